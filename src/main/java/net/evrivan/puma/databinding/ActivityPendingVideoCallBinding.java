/*
 * Binds the activity_pending_video_call layout; its root ConstraintLayout is stored as both
 * rootView and clVideoCallRoot. inflate builds the layout, may add it to a parent, then calls
 * bind. bind finds llConnecting and then pbLoadingContact under the root and throws, naming the
 * first one that is missing.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ActivityPendingVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoCallRoot;

  @NonNull
  public final LinearLayout llConnecting;

  @NonNull
  public final ProgressBar pbLoadingContact;

  private ActivityPendingVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoCallRoot, @NonNull LinearLayout llConnecting,
      @NonNull ProgressBar pbLoadingContact) {
    this.rootView = rootView;
    this.clVideoCallRoot = clVideoCallRoot;
    this.llConnecting = llConnecting;
    this.pbLoadingContact = pbLoadingContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendingVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPendingVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_pending_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendingVideoCallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id in "id".
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clVideoCallRoot = (ConstraintLayout) rootView;

      id = R.id.llConnecting;
      LinearLayout llConnecting = ViewBindings.findChildViewById(rootView, id);
      if (llConnecting == null) {
        break missingId;
      }

      id = R.id.pbLoadingContact;
      ProgressBar pbLoadingContact = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingContact == null) {
        break missingId;
      }

      // rootView and clVideoCallRoot receive the same cast object.
      return new ActivityPendingVideoCallBinding((ConstraintLayout) rootView, clVideoCallRoot,
          llConnecting, pbLoadingContact);
    }
    // Only a break reaches this, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
