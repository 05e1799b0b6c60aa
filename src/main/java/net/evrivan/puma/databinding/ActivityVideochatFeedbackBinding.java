/*
 * Binds the video-chat feedback layout, whose LinearLayout root contains an app bar, a toolbar,
 * quality and send buttons, a don't-ask-again button, audio and video checkboxes and several text
 * views. inflate builds the tree from activity_videochat_feedback and passes the root to bind.
 * bind resolves fifteen child views by id in declaration order and hands them, with the root, to
 * the private constructor. No public field refers to the root itself; it is reachable only through
 * getRoot.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.evrivan.puma.R;

/**
 * Every public field is non-null once construction succeeds, because bind refuses to build the
 * object if any lookup returns null.
 */
public final class ActivityVideochatFeedbackBinding implements ViewBinding {
  /**
   * The only reference to the LinearLayout root; none of the public fields is the root, so callers
   * use getRoot for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablVideochatFeedback;

  @NonNull
  public final AppCompatButton btnDontAskAgain;

  @NonNull
  public final AppCompatButton btnVideochatFeedbackQualityBad;

  @NonNull
  public final AppCompatButton btnVideochatFeedbackQualityGood;

  @NonNull
  public final AppCompatButton btnVideochatFeedbackQualityOkay;

  @NonNull
  public final AppCompatButton btnVideochatFeedbackSend;

  /**
   * A second send button, separate from btnVideochatFeedbackSend. bind requires both to exist, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatButton btnVideochatFeedbackToolbarSend;

  @NonNull
  public final AppCompatCheckBox cbVideochatFeedbackQualityAudio;

  @NonNull
  public final AppCompatCheckBox cbVideochatFeedbackQualityVideo;

  @NonNull
  public final LinearLayoutCompat llVideochatFeedbackQuality;

  @NonNull
  public final Toolbar tbVideochatFeedback;

  @NonNull
  public final AppCompatTextView tvVideochatFeedbackImprovement;

  @NonNull
  public final AppCompatTextView tvVideochatFeedbackPromptQuality;

  @NonNull
  public final AppCompatTextView tvVideochatFeedbackQualityAudio;

  @NonNull
  public final AppCompatTextView tvVideochatFeedbackQualityVideo;

  /**
   * Only bind calls this. It stores the views without checking them, so the non-null guarantee
   * rests entirely on bind.
   */
  private ActivityVideochatFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablVideochatFeedback, @NonNull AppCompatButton btnDontAskAgain,
      @NonNull AppCompatButton btnVideochatFeedbackQualityBad,
      @NonNull AppCompatButton btnVideochatFeedbackQualityGood,
      @NonNull AppCompatButton btnVideochatFeedbackQualityOkay,
      @NonNull AppCompatButton btnVideochatFeedbackSend,
      @NonNull AppCompatButton btnVideochatFeedbackToolbarSend,
      @NonNull AppCompatCheckBox cbVideochatFeedbackQualityAudio,
      @NonNull AppCompatCheckBox cbVideochatFeedbackQualityVideo,
      @NonNull LinearLayoutCompat llVideochatFeedbackQuality, @NonNull Toolbar tbVideochatFeedback,
      @NonNull AppCompatTextView tvVideochatFeedbackImprovement,
      @NonNull AppCompatTextView tvVideochatFeedbackPromptQuality,
      @NonNull AppCompatTextView tvVideochatFeedbackQualityAudio,
      @NonNull AppCompatTextView tvVideochatFeedbackQualityVideo) {
    this.rootView = rootView;
    this.ablVideochatFeedback = ablVideochatFeedback;
    this.btnDontAskAgain = btnDontAskAgain;
    this.btnVideochatFeedbackQualityBad = btnVideochatFeedbackQualityBad;
    this.btnVideochatFeedbackQualityGood = btnVideochatFeedbackQualityGood;
    this.btnVideochatFeedbackQualityOkay = btnVideochatFeedbackQualityOkay;
    this.btnVideochatFeedbackSend = btnVideochatFeedbackSend;
    this.btnVideochatFeedbackToolbarSend = btnVideochatFeedbackToolbarSend;
    this.cbVideochatFeedbackQualityAudio = cbVideochatFeedbackQualityAudio;
    this.cbVideochatFeedbackQualityVideo = cbVideochatFeedbackQualityVideo;
    this.llVideochatFeedbackQuality = llVideochatFeedbackQuality;
    this.tbVideochatFeedback = tbVideochatFeedback;
    this.tvVideochatFeedbackImprovement = tvVideochatFeedbackImprovement;
    this.tvVideochatFeedbackPromptQuality = tvVideochatFeedbackPromptQuality;
    this.tvVideochatFeedbackQualityAudio = tvVideochatFeedbackQualityAudio;
    this.tvVideochatFeedbackQualityVideo = tvVideochatFeedbackQualityVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, the view a caller sets as content or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityVideochatFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideochatFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this returns the layout's own root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_videochat_feedback, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call, so a
      // parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideochatFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw below, with id holding
    // that lookup's id. Falling through to the return means all fifteen were found.
    missingId: {
      // Unlike the video and user-info bindings, nothing is cast before the lookups. The root is
      // cast only in the constructor call, so a wrong root type is detected after all fifteen
      // lookups succeed.
      id = R.id.ablVideochatFeedback;
      AppBarLayout ablVideochatFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ablVideochatFeedback == null) {
        break missingId;
      }

      id = R.id.btnDontAskAgain;
      AppCompatButton btnDontAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnDontAskAgain == null) {
        break missingId;
      }

      id = R.id.btnVideochatFeedbackQualityBad;
      AppCompatButton btnVideochatFeedbackQualityBad = ViewBindings.findChildViewById(rootView, id);
      if (btnVideochatFeedbackQualityBad == null) {
        break missingId;
      }

      id = R.id.btnVideochatFeedbackQualityGood;
      AppCompatButton btnVideochatFeedbackQualityGood = ViewBindings.findChildViewById(rootView, id);
      if (btnVideochatFeedbackQualityGood == null) {
        break missingId;
      }

      id = R.id.btnVideochatFeedbackQualityOkay;
      AppCompatButton btnVideochatFeedbackQualityOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnVideochatFeedbackQualityOkay == null) {
        break missingId;
      }

      id = R.id.btnVideochatFeedbackSend;
      AppCompatButton btnVideochatFeedbackSend = ViewBindings.findChildViewById(rootView, id);
      if (btnVideochatFeedbackSend == null) {
        break missingId;
      }

      id = R.id.btnVideochatFeedbackToolbarSend;
      AppCompatButton btnVideochatFeedbackToolbarSend = ViewBindings.findChildViewById(rootView, id);
      if (btnVideochatFeedbackToolbarSend == null) {
        break missingId;
      }

      // Order matters only for error reporting: with both checkboxes missing, the audio one is
      // reported because it is searched first.
      id = R.id.cbVideochatFeedbackQualityAudio;
      AppCompatCheckBox cbVideochatFeedbackQualityAudio = ViewBindings.findChildViewById(rootView, id);
      if (cbVideochatFeedbackQualityAudio == null) {
        break missingId;
      }

      id = R.id.cbVideochatFeedbackQualityVideo;
      AppCompatCheckBox cbVideochatFeedbackQualityVideo = ViewBindings.findChildViewById(rootView, id);
      if (cbVideochatFeedbackQualityVideo == null) {
        break missingId;
      }

      id = R.id.llVideochatFeedbackQuality;
      LinearLayoutCompat llVideochatFeedbackQuality = ViewBindings.findChildViewById(rootView, id);
      if (llVideochatFeedbackQuality == null) {
        break missingId;
      }

      id = R.id.tbVideochatFeedback;
      Toolbar tbVideochatFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tbVideochatFeedback == null) {
        break missingId;
      }

      id = R.id.tvVideochatFeedbackImprovement;
      AppCompatTextView tvVideochatFeedbackImprovement = ViewBindings.findChildViewById(rootView, id);
      if (tvVideochatFeedbackImprovement == null) {
        break missingId;
      }

      id = R.id.tvVideochatFeedbackPromptQuality;
      AppCompatTextView tvVideochatFeedbackPromptQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvVideochatFeedbackPromptQuality == null) {
        break missingId;
      }

      id = R.id.tvVideochatFeedbackQualityAudio;
      AppCompatTextView tvVideochatFeedbackQualityAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvVideochatFeedbackQualityAudio == null) {
        break missingId;
      }

      id = R.id.tvVideochatFeedbackQualityVideo;
      AppCompatTextView tvVideochatFeedbackQualityVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideochatFeedbackQualityVideo == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only type check on the root. A root of another type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityVideochatFeedbackBinding((LinearLayout) rootView, ablVideochatFeedback,
          btnDontAskAgain, btnVideochatFeedbackQualityBad, btnVideochatFeedbackQualityGood,
          btnVideochatFeedbackQualityOkay, btnVideochatFeedbackSend,
          btnVideochatFeedbackToolbarSend, cbVideochatFeedbackQualityAudio,
          cbVideochatFeedbackQualityVideo, llVideochatFeedbackQuality, tbVideochatFeedback,
          tvVideochatFeedbackImprovement, tvVideochatFeedbackPromptQuality,
          tvVideochatFeedbackQualityAudio, tvVideochatFeedbackQualityVideo);
    }
    // Turns the id of the first missing view into its package:type/entry name, for example ending
    // in :id/tbVideochatFeedback when the toolbar is absent. An id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
