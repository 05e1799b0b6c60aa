/*
 * Binds the audio comment player layout, whose ConstraintLayout root contains a nested
 * ConstraintLayout, two image views, a progress bar, a text view and a plain View. inflate builds
 * the tree from audio_comment_player, and bind resolves all six children by id. bind throws a
 * NullPointerException naming the first one missing. The root is cast only when the binding is
 * constructed.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class AudioCommentPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by id, distinct from rootView even though both share the type.
   */
  @NonNull
  public final ConstraintLayout clCommentAudioButton;

  @NonNull
  public final AppCompatImageView ivCommentAudioButton;

  @NonNull
  public final AppCompatImageView ivCommentAudioWave;

  @NonNull
  public final ProgressBar pbCommentAudio;

  @NonNull
  public final AppCompatTextView tvCommentAudioTime;

  @NonNull
  public final View vCommentAudioBackground;

  private AudioCommentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommentAudioButton,
      @NonNull AppCompatImageView ivCommentAudioButton,
      @NonNull AppCompatImageView ivCommentAudioWave, @NonNull ProgressBar pbCommentAudio,
      @NonNull AppCompatTextView tvCommentAudioTime, @NonNull View vCommentAudioBackground) {
    this.rootView = rootView;
    this.clCommentAudioButton = clCommentAudioButton;
    this.ivCommentAudioButton = ivCommentAudioButton;
    this.ivCommentAudioWave = ivCommentAudioWave;
    this.pbCommentAudio = pbCommentAudio;
    this.tvCommentAudioTime = tvCommentAudioTime;
    this.vCommentAudioBackground = vCommentAudioBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioCommentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioCommentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root rather than the parent;
    // a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.audio_comment_player, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioCommentPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // No cast precedes the lookups here. A root that is not a ConstraintLayout is rejected only
      // by the cast in the return, after all six views were found.
      id = R.id.clCommentAudioButton;
      ConstraintLayout clCommentAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (clCommentAudioButton == null) {
        break missingId;
      }

      id = R.id.ivCommentAudioButton;
      AppCompatImageView ivCommentAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAudioButton == null) {
        break missingId;
      }

      id = R.id.ivCommentAudioWave;
      AppCompatImageView ivCommentAudioWave = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAudioWave == null) {
        break missingId;
      }

      id = R.id.pbCommentAudio;
      ProgressBar pbCommentAudio = ViewBindings.findChildViewById(rootView, id);
      if (pbCommentAudio == null) {
        break missingId;
      }

      id = R.id.tvCommentAudioTime;
      AppCompatTextView tvCommentAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAudioTime == null) {
        break missingId;
      }

      id = R.id.vCommentAudioBackground;
      // Typed as plain View, so any view class under this id satisfies the lookup; only a missing
      // id breaks out.
      View vCommentAudioBackground = ViewBindings.findChildViewById(rootView, id);
      if (vCommentAudioBackground == null) {
        break missingId;
      }

      // The root goes only to the private rootView field, so getRoot is the one way to reach it.
      return new AudioCommentPlayerBinding((ConstraintLayout) rootView, clCommentAudioButton,
          ivCommentAudioButton, ivCommentAudioWave, pbCommentAudio, tvCommentAudioTime,
          vCommentAudioBackground);
    }
    // Names the first view that was missing, for example ending in :id/pbCommentAudio if the
    // progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
