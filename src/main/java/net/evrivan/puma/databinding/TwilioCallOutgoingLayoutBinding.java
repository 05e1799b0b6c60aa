/*
 * Wraps the outgoing call layout, exposing a frame container for the local participant, a
 * RoundImageView for the receiver's photo and two text views, under a ConstraintLayout root. The
 * inflate overloads build R.layout.twilio_call_outgoing_layout and hand its root to bind. bind
 * looks up the four children by id in field order and throws at the first one absent. The root is
 * kept both as rootView and as outgoingCallLayout, which refer to the same object.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.RoundImageView;

public final class TwilioCallOutgoingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLocalParticipant;

  @NonNull
  public final RoundImageView ivReceiverProfilePhoto;

  /**
   * Not found by id: bind sets it to the root itself, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout outgoingCallLayout;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvVideoCalling;

  private TwilioCallOutgoingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLocalParticipant,
      @NonNull RoundImageView ivReceiverProfilePhoto,
      @NonNull ConstraintLayout outgoingCallLayout, @NonNull TextView tvReceiverName,
      @NonNull TextView tvVideoCalling) {
    this.rootView = rootView;
    this.flLocalParticipant = flLocalParticipant;
    this.ivReceiverProfilePhoto = ivReceiverProfilePhoto;
    this.outgoingCallLayout = outgoingCallLayout;
    this.tvReceiverName = tvReceiverName;
    this.tvVideoCalling = tvVideoCalling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwilioCallOutgoingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwilioCallOutgoingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root; the parent only supplies
    // layout parameters, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.twilio_call_outgoing_layout, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwilioCallOutgoingLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Any break jumps past the constructor to the error path, so a binding exists only when all
    // four looked-up children are present.
    missingId: {
      id = R.id.flLocalParticipant;
      FrameLayout flLocalParticipant = ViewBindings.findChildViewById(rootView, id);
      if (flLocalParticipant == null) {
        break missingId;
      }

      id = R.id.ivReceiverProfilePhoto;
      RoundImageView ivReceiverProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiverProfilePhoto == null) {
        break missingId;
      }

      // The cast sits between the lookups but checks nothing by id, since findChildViewById
      // searches only the root's children; a non-ConstraintLayout root throws ClassCastException
      // here.
      ConstraintLayout outgoingCallLayout = (ConstraintLayout) rootView;

      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tvVideoCalling;
      TextView tvVideoCalling = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCalling == null) {
        break missingId;
      }

      // The root is passed both as rootView and as outgoingCallLayout, so the holder stores one
      // view under two names.
      return new TwilioCallOutgoingLayoutBinding((ConstraintLayout) rootView,
          flLocalParticipant, ivReceiverProfilePhoto, outgoingCallLayout, tvReceiverName,
          tvVideoCalling);
    }
    // id still holds the lookup that failed; with tvReceiverName and tvVideoCalling both absent it
    // names tvReceiverName, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
