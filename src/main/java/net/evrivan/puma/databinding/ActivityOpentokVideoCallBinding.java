/*
 * Wraps the activity_opentok_video_call layout in one object whose public final fields hold its
 * views, so callers reach them through fields instead of repeated lookups. Either inflate overload
 * builds the layout and may add it to a parent, then calls bind. bind finds 25 views under the
 * root by id and also keeps the root itself as clVideoCallRoot. bind either returns a binding with
 * every field filled or throws on the first view it cannot find, so no field of an existing
 * instance is null.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.DraggableRelativeLayout;
import net.evrivan.puma.ui.RoundImageView;

/**
 * Instances come only from bind, since the constructor is private; the fields are set once and
 * never reassigned, so they keep pointing at the views found at bind time.
 */
public final class ActivityOpentokVideoCallBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind stores this same object in clVideoCallRoot too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnEndCall;

  @NonNull
  public final FloatingActionButton btnMicToggle;

  @NonNull
  public final FloatingActionButton btnPlayTogether;

  @NonNull
  public final AppCompatButton btnRecordCall;

  @NonNull
  public final FloatingActionButton btnRotateCamera;

  @NonNull
  public final FloatingActionButton btnVideoToggle;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clVideoCallRoot;

  @NonNull
  public final DraggableRelativeLayout dlPublisher;

  @NonNull
  public final TextView endCallLabel;

  @NonNull
  public final FrameLayout flSubscriber;

  @NonNull
  public final RoundImageView ivCallee;

  @NonNull
  public final LinearLayout llCallButtons;

  @NonNull
  public final LinearLayout llNoVideo;

  @NonNull
  public final LinearLayout llRecordingIndicator;

  @NonNull
  public final LinearLayout llWaitingForConsent;

  @NonNull
  public final ProgressBar pbLoadingContact;

  @NonNull
  public final TextView playTogetherLabel;

  @NonNull
  public final RelativeLayout rlEndCallButton;

  @NonNull
  public final RelativeLayout rlMicToggleButton;

  @NonNull
  public final RelativeLayout rlPlayTogetherButton;

  @NonNull
  public final RelativeLayout rlRotateButton;

  @NonNull
  public final RelativeLayout rlVideoToggleButton;

  @NonNull
  public final TextView rotateButtonLabel;

  @NonNull
  public final TextView toggleCameraLabel;

  @NonNull
  public final TextView toggleMicLabel;

  @NonNull
  public final TextView tvCalleeName;

  /**
   * Only bind calls this; it copies each argument into its field without checks, relying on bind
   * to have rejected every null first.
   */
  private ActivityOpentokVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnEndCall, @NonNull FloatingActionButton btnMicToggle,
      @NonNull FloatingActionButton btnPlayTogether, @NonNull AppCompatButton btnRecordCall,
      @NonNull FloatingActionButton btnRotateCamera, @NonNull FloatingActionButton btnVideoToggle,
      @NonNull ConstraintLayout clVideoCallRoot, @NonNull DraggableRelativeLayout dlPublisher,
      @NonNull TextView endCallLabel, @NonNull FrameLayout flSubscriber,
      @NonNull RoundImageView ivCallee, @NonNull LinearLayout llCallButtons,
      @NonNull LinearLayout llNoVideo, @NonNull LinearLayout llRecordingIndicator,
      @NonNull LinearLayout llWaitingForConsent, @NonNull ProgressBar pbLoadingContact,
      @NonNull TextView playTogetherLabel, @NonNull RelativeLayout rlEndCallButton,
      @NonNull RelativeLayout rlMicToggleButton, @NonNull RelativeLayout rlPlayTogetherButton,
      @NonNull RelativeLayout rlRotateButton, @NonNull RelativeLayout rlVideoToggleButton,
      @NonNull TextView rotateButtonLabel, @NonNull TextView toggleCameraLabel,
      @NonNull TextView toggleMicLabel, @NonNull TextView tvCalleeName) {
    this.rootView = rootView;
    this.btnEndCall = btnEndCall;
    this.btnMicToggle = btnMicToggle;
    this.btnPlayTogether = btnPlayTogether;
    this.btnRecordCall = btnRecordCall;
    this.btnRotateCamera = btnRotateCamera;
    this.btnVideoToggle = btnVideoToggle;
    this.clVideoCallRoot = clVideoCallRoot;
    this.dlPublisher = dlPublisher;
    this.endCallLabel = endCallLabel;
    this.flSubscriber = flSubscriber;
    this.ivCallee = ivCallee;
    this.llCallButtons = llCallButtons;
    this.llNoVideo = llNoVideo;
    this.llRecordingIndicator = llRecordingIndicator;
    this.llWaitingForConsent = llWaitingForConsent;
    this.pbLoadingContact = pbLoadingContact;
    this.playTogetherLabel = playTogetherLabel;
    this.rlEndCallButton = rlEndCallButton;
    this.rlMicToggleButton = rlMicToggleButton;
    this.rlPlayTogetherButton = rlPlayTogetherButton;
    this.rlRotateButton = rlRotateButton;
    this.rlVideoToggleButton = rlVideoToggleButton;
    this.rotateButtonLabel = rotateButtonLabel;
    this.toggleCameraLabel = toggleCameraLabel;
    this.toggleMicLabel = toggleMicLabel;
    this.tvCalleeName = tvCalleeName;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are built from the root's layout_* attributes and
   * the result is not attached anywhere.
   */
  @NonNull
  public static ActivityOpentokVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView
   * below throws a NullPointerException.
   */
  @NonNull
  public static ActivityOpentokVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attachToRoot stays
    // false so inflate returns the layout root rather than the parent it returns when attaching.
    View root = inflater.inflate(R.layout.activity_opentok_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only under root, so attaching first does not change which views it finds.
    return bind(root);
  }

  /**
   * Checks views in the order below and stops at the first missing one, so when several are absent
   * only the earliest is named. If only tvCalleeName is absent, all 24 earlier checks pass, id
   * ends as R.id.tvCalleeName, and the message ends with a name of the form
   * package:id/tvCalleeName.
   */
  @NonNull
  public static ActivityOpentokVideoCallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id in "id".
    int id;
    // The block ends normally only through the return at its end; any break skips that return and
    // falls through to the error code after the block.
    missingId: {
      id = R.id.btnEndCall;
      // findChildViewById searches the views under rootView for this id; null means the layout has
      // no such view.
      FloatingActionButton btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.btnMicToggle;
      FloatingActionButton btnMicToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnMicToggle == null) {
        break missingId;
      }

      id = R.id.btnPlayTogether;
      FloatingActionButton btnPlayTogether = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayTogether == null) {
        break missingId;
      }

      id = R.id.btnRecordCall;
      // The result is assigned straight to the field's type, so a view with this id but of an
      // unrelated class fails here with a ClassCastException instead of the missing-view error.
      AppCompatButton btnRecordCall = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordCall == null) {
        break missingId;
      }

      id = R.id.btnRotateCamera;
      FloatingActionButton btnRotateCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateCamera == null) {
        break missingId;
      }

      id = R.id.btnVideoToggle;
      FloatingActionButton btnVideoToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoToggle == null) {
        break missingId;
      }

      // The root needs no lookup and leaves id unchanged; a root that is not a ConstraintLayout
      // throws a ClassCastException here, but only after the six lookups above have passed.
      ConstraintLayout clVideoCallRoot = (ConstraintLayout) rootView;

      id = R.id.dlPublisher;
      DraggableRelativeLayout dlPublisher = ViewBindings.findChildViewById(rootView, id);
      if (dlPublisher == null) {
        break missingId;
      }

      id = R.id.endCallLabel;
      TextView endCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (endCallLabel == null) {
        break missingId;
      }

      id = R.id.flSubscriber;
      FrameLayout flSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (flSubscriber == null) {
        break missingId;
      }

      id = R.id.ivCallee;
      RoundImageView ivCallee = ViewBindings.findChildViewById(rootView, id);
      if (ivCallee == null) {
        break missingId;
      }

      id = R.id.llCallButtons;
      LinearLayout llCallButtons = ViewBindings.findChildViewById(rootView, id);
      if (llCallButtons == null) {
        break missingId;
      }

      id = R.id.llNoVideo;
      LinearLayout llNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (llNoVideo == null) {
        break missingId;
      }

      id = R.id.llRecordingIndicator;
      LinearLayout llRecordingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingIndicator == null) {
        break missingId;
      }

      id = R.id.llWaitingForConsent;
      LinearLayout llWaitingForConsent = ViewBindings.findChildViewById(rootView, id);
      if (llWaitingForConsent == null) {
        break missingId;
      }

      id = R.id.pbLoadingContact;
      ProgressBar pbLoadingContact = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingContact == null) {
        break missingId;
      }

      id = R.id.playTogetherLabel;
      TextView playTogetherLabel = ViewBindings.findChildViewById(rootView, id);
      if (playTogetherLabel == null) {
        break missingId;
      }

      id = R.id.rlEndCallButton;
      RelativeLayout rlEndCallButton = ViewBindings.findChildViewById(rootView, id);
      if (rlEndCallButton == null) {
        break missingId;
      }

      id = R.id.rlMicToggleButton;
      RelativeLayout rlMicToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (rlMicToggleButton == null) {
        break missingId;
      }

      id = R.id.rlPlayTogetherButton;
      RelativeLayout rlPlayTogetherButton = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayTogetherButton == null) {
        break missingId;
      }

      id = R.id.rlRotateButton;
      RelativeLayout rlRotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rlRotateButton == null) {
        break missingId;
      }

      id = R.id.rlVideoToggleButton;
      RelativeLayout rlVideoToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoToggleButton == null) {
        break missingId;
      }

      id = R.id.rotateButtonLabel;
      TextView rotateButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (rotateButtonLabel == null) {
        break missingId;
      }

      id = R.id.toggleCameraLabel;
      TextView toggleCameraLabel = ViewBindings.findChildViewById(rootView, id);
      if (toggleCameraLabel == null) {
        break missingId;
      }

      id = R.id.toggleMicLabel;
      TextView toggleMicLabel = ViewBindings.findChildViewById(rootView, id);
      if (toggleMicLabel == null) {
        break missingId;
      }

      id = R.id.tvCalleeName;
      TextView tvCalleeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalleeName == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and clVideoCallRoot are one
      // object.
      return new ActivityOpentokVideoCallBinding((ConstraintLayout) rootView, btnEndCall,
          btnMicToggle, btnPlayTogether, btnRecordCall, btnRotateCamera, btnVideoToggle,
          clVideoCallRoot, dlPublisher, endCallLabel, flSubscriber, ivCallee, llCallButtons,
          llNoVideo, llRecordingIndicator, llWaitingForConsent, pbLoadingContact, playTogetherLabel,
          rlEndCallButton, rlMicToggleButton, rlPlayTogetherButton, rlRotateButton,
          rlVideoToggleButton, rotateButtonLabel, toggleCameraLabel, toggleMicLabel, tvCalleeName);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception naming the resource and nothing is returned, so
    // callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
