/*
 * Binds the video screen's layout, a FrameLayout root holding an exit button, a progress bar and a
 * VideoView. It uses the same inflate-then-bind flow: bind looks up the three children by id and
 * throws a NullPointerException naming the first one missing.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnVideoExit;

  @NonNull
  public final FrameLayout flVideoRoot;

  @NonNull
  public final ProgressBar pbVideo;

  @NonNull
  public final VideoView vvVideo;

  private ActivityVideoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnVideoExit, @NonNull FrameLayout flVideoRoot,
      @NonNull ProgressBar pbVideo, @NonNull VideoView vvVideo) {
    this.rootView = rootView;
    this.btnVideoExit = btnVideoExit;
    this.flVideoRoot = flVideoRoot;
    this.pbVideo = pbVideo;
    this.vvVideo = vvVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's own root. The parent, if given,
    // only supplies layout parameters, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnVideoExit;
      AppCompatImageButton btnVideoExit = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoExit == null) {
        break missingId;
      }

      // flVideoRoot is the root itself, cast rather than looked up. A root of another type throws
      // ClassCastException here, after the exit button was found.
      FrameLayout flVideoRoot = (FrameLayout) rootView;

      id = R.id.pbVideo;
      ProgressBar pbVideo = ViewBindings.findChildViewById(rootView, id);
      if (pbVideo == null) {
        break missingId;
      }

      id = R.id.vvVideo;
      VideoView vvVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvVideo == null) {
        break missingId;
      }

      return new ActivityVideoBinding((FrameLayout) rootView, btnVideoExit, flVideoRoot, pbVideo,
          vvVideo);
    }
    // Reached only through a break, with id naming the lookup that returned null, such as the
    // pbVideo id when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
