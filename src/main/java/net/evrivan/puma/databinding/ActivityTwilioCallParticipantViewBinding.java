/*
 * Binds the activity_twilio_call_participant_view layout into a parent supplied by the caller and
 * resolves four required children from that parent, one of them a ParticipantMediaView. inflate
 * attaches the layout and passes parent on to bind, which stops with a NullPointerException naming
 * the first child it cannot find. Every field is set once in the private constructor, so a
 * returned binding holds only non-null views.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import net.evrivan.puma.R;
import net.evrivan.puma.call.twilio.views.ParticipantMediaView;

public final class ActivityTwilioCallParticipantViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMuted;

  @NonNull
  public final LinearLayout llLabelContainer;

  @NonNull
  public final ParticipantMediaView mediaView;

  @NonNull
  public final MaterialTextView tvParticipantName;

  private ActivityTwilioCallParticipantViewBinding(@NonNull View rootView,
      @NonNull ImageView ivMuted, @NonNull LinearLayout llLabelContainer,
      @NonNull ParticipantMediaView mediaView, @NonNull MaterialTextView tvParticipantName) {
    this.rootView = rootView;
    this.ivMuted = ivMuted;
    this.llLabelContainer = llLabelContainer;
    this.mediaView = mediaView;
    this.tvParticipantName = tvParticipantName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwilioCallParticipantViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because parent is both the target of the attach and the
    // view handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_twilio_call_participant_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityTwilioCallParticipantViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMuted;
      ImageView ivMuted = ViewBindings.findChildViewById(rootView, id);
      if (ivMuted == null) {
        break missingId;
      }

      id = R.id.llLabelContainer;
      LinearLayout llLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLabelContainer == null) {
        break missingId;
      }

      id = R.id.mediaView;
      // findChildViewById casts its result to the declared type. A view with this id but of
      // another class therefore throws ClassCastException instead of reaching the missing-view
      // message.
      ParticipantMediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.tvParticipantName;
      MaterialTextView tvParticipantName = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantName == null) {
        break missingId;
      }

      return new ActivityTwilioCallParticipantViewBinding(rootView, ivMuted, llLabelContainer,
          mediaView, tvParticipantName);
    }
    // getResourceName turns the failed id into a "package:id/name" string. For example, a missing
    // tvParticipantName gives "Missing required view with ID: <package>:id/tvParticipantName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
