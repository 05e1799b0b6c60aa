/*
 * Binds the activity_twilio_call_participant_media_view layout by attaching it to a parent
 * supplied by the caller and then resolving three required children from that parent: an
 * ImageView, a VideoTextureView and a MaterialCardView. inflate builds the layout, while bind
 * alone can wrap a parent that already holds these children. A missing child ends the call with a
 * NullPointerException that names its resource.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.twilio.video.VideoTextureView;

import net.evrivan.puma.R;

public final class ActivityTwilioCallParticipantMediaViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final VideoTextureView videoView;

  @NonNull
  public final MaterialCardView videoViewContainer;

  private ActivityTwilioCallParticipantMediaViewBinding(@NonNull View rootView,
      @NonNull ImageView ivProfileImage, @NonNull VideoTextureView videoView,
      @NonNull MaterialCardView videoViewContainer) {
    this.rootView = rootView;
    this.ivProfileImage = ivProfileImage;
    this.videoView = videoView;
    this.videoViewContainer = videoViewContainer;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwilioCallParticipantMediaViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, and parent itself is handed to bind
    // rather than the inflated result. The binding's root is therefore the caller's ViewGroup.
    inflater.inflate(R.layout.activity_twilio_call_participant_media_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityTwilioCallParticipantMediaViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. Views are
    // checked in this order, so only the first missing one is reported.
    missingId: {
      id = R.id.ivProfileImage;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoTextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      MaterialCardView videoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      return new ActivityTwilioCallParticipantMediaViewBinding(rootView, ivProfileImage, videoView,
          videoViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
