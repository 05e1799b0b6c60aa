/*
 * Binds the new_post_photo_view layout, whose root is a ConstraintLayout, to four typed final
 * fields. Either inflate overload inflates the layout and passes the root to bind. bind casts the
 * root, looks up the three child IDs in order, and throws naming the first one that is absent.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class NewPostPhotoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSlideshowRoot;

  @NonNull
  public final ImageView ivPreviewImage;

  @NonNull
  public final LinearLayoutCompat llPostPlayOverlay;

  @NonNull
  public final AppCompatTextView tvVideoDuration;

  private NewPostPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSlideshowRoot, @NonNull ImageView ivPreviewImage,
      @NonNull LinearLayoutCompat llPostPlayOverlay, @NonNull AppCompatTextView tvVideoDuration) {
    this.rootView = rootView;
    this.clSlideshowRoot = clSlideshowRoot;
    this.ivPreviewImage = ivPreviewImage;
    this.llPostPlayOverlay = llPostPlayOverlay;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPostPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPostPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, which bind needs; any attach
    // happens through addView instead. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.new_post_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPostPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clSlideshowRoot, so that field and getRoot() return one object. A root
      // of another class throws ClassCastException here, before any lookup runs.
      ConstraintLayout clSlideshowRoot = (ConstraintLayout) rootView;

      id = R.id.ivPreviewImage;
      // findChildViewById only searches below the root. A view with this ID but of another class
      // throws ClassCastException at this assignment.
      ImageView ivPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImage == null) {
        break missingId;
      }

      id = R.id.llPostPlayOverlay;
      LinearLayoutCompat llPostPlayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llPostPlayOverlay == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      AppCompatTextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new NewPostPhotoViewBinding((ConstraintLayout) rootView, clSlideshowRoot,
          ivPreviewImage, llPostPlayOverlay, tvVideoDuration);
    }
    // Only reached by a break, with id holding the ID that failed. For example, when only the
    // duration text is absent, id is R.id.tvVideoDuration and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
