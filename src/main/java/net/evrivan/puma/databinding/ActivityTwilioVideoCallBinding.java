/*
 * Binds the activity_twilio_video_call layout, whose root is a ConstraintLayout, to typed
 * references for the views of the call screen: buttons, labels, containers, guidelines and a
 * VideocallDisplay. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up 34 children by id and builds the binding through the private constructor. Because bind
 * stops at the first child it cannot find, it either returns a binding whose fields are all
 * non-null or throws. The root is exposed through getRoot and also through clVideoCallRoot, and
 * both hold the same object.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.evrivan.puma.R;
import net.evrivan.puma.call.twilio.PlayTogetherButton;
import net.evrivan.puma.call.twilio.views.VideocallDisplay;
import net.evrivan.puma.ui.RoundImageView;

public final class ActivityTwilioVideoCallBinding {
  /**
   * Held as a ConstraintLayout because bind casts the root, so getRoot returns it with that type
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnInvite;

  @NonNull
  public final FloatingActionButton btnLeaveCall;

  @NonNull
  public final FloatingActionButton btnMicToggle;

  @NonNull
  public final PlayTogetherButton btnPlayTogether;

  @NonNull
  public final FloatingActionButton btnRecordCall;

  @NonNull
  public final FloatingActionButton btnSwitchCamera;

  @NonNull
  public final FloatingActionButton btnToggleCamera;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clVideoCallRoot;

  @NonNull
  public final TextView endCallLabel;

  /**
   * Guidelines are bound like any other child, so removing one from the layout makes bind throw
   * just as a missing button would.
   */
  @NonNull
  public final Guideline gHorizontal;

  @NonNull
  public final Guideline gVertical;

  @NonNull
  public final TextView inviteButtonLabel;

  @NonNull
  public final RoundImageView ivCallee;

  @NonNull
  public final LinearLayout llCallButtonsBottom;

  @NonNull
  public final ImageView llCallButtonsBottomBg;

  @NonNull
  public final LinearLayout llCallButtonsTop;

  @NonNull
  public final ImageView llCallButtonsTopBg;

  @NonNull
  public final LinearLayout llConnecting;

  @NonNull
  public final LinearLayout llNoVideo;

  @NonNull
  public final ProgressBar pbLoadingContact;

  @NonNull
  public final TextView playTogetherLabel;

  @NonNull
  public final TextView recordButtonLabel;

  @NonNull
  public final TextView recordingBarLabel;

  @NonNull
  public final RelativeLayout rlCameraToggleButton;

  @NonNull
  public final RelativeLayout rlInviteButton;

  @NonNull
  public final RelativeLayout rlLeaveCallButton;

  @NonNull
  public final RelativeLayout rlMicToggleButton;

  @NonNull
  public final RelativeLayout rlPlayTogetherButton;

  @NonNull
  public final RelativeLayout rlRecordCallButton;

  @NonNull
  public final RelativeLayout rlRecordingBar;

  @NonNull
  public final RelativeLayout rlSwitchCameraButton;

  @NonNull
  public final TextView toggleCameraLabel;

  @NonNull
  public final TextView toggleMicLabel;

  @NonNull
  public final TextView tvCalleeName;

  @NonNull
  public final VideocallDisplay videocallDisplay;

  /**
   * Private, so bind is the only way to build a binding, and every argument has already passed a
   * null check there.
   */
  private ActivityTwilioVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnInvite, @NonNull FloatingActionButton btnLeaveCall,
      @NonNull FloatingActionButton btnMicToggle, @NonNull PlayTogetherButton btnPlayTogether,
      @NonNull FloatingActionButton btnRecordCall, @NonNull FloatingActionButton btnSwitchCamera,
      @NonNull FloatingActionButton btnToggleCamera,
      @NonNull ConstraintLayout clVideoCallRoot, @NonNull TextView endCallLabel,
      @NonNull Guideline gHorizontal, @NonNull Guideline gVertical,
      @NonNull TextView inviteButtonLabel, @NonNull RoundImageView ivCallee,
      @NonNull LinearLayout llCallButtonsBottom, @NonNull ImageView llCallButtonsBottomBg,
      @NonNull LinearLayout llCallButtonsTop, @NonNull ImageView llCallButtonsTopBg,
      @NonNull LinearLayout llConnecting, @NonNull LinearLayout llNoVideo,
      @NonNull ProgressBar pbLoadingContact, @NonNull TextView playTogetherLabel,
      @NonNull TextView recordButtonLabel, @NonNull TextView recordingBarLabel,
      @NonNull RelativeLayout rlCameraToggleButton, @NonNull RelativeLayout rlInviteButton,
      @NonNull RelativeLayout rlLeaveCallButton, @NonNull RelativeLayout rlMicToggleButton,
      @NonNull RelativeLayout rlPlayTogetherButton, @NonNull RelativeLayout rlRecordCallButton,
      @NonNull RelativeLayout rlRecordingBar, @NonNull RelativeLayout rlSwitchCameraButton,
      @NonNull TextView toggleCameraLabel, @NonNull TextView toggleMicLabel,
      @NonNull TextView tvCalleeName, @NonNull VideocallDisplay videocallDisplay) {
    // Each field is final and assigned once, so a binding never changes which view it points to.
    // To bind a new tree, call bind or inflate again.
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.btnLeaveCall = btnLeaveCall;
    this.btnMicToggle = btnMicToggle;
    this.btnPlayTogether = btnPlayTogether;
    this.btnRecordCall = btnRecordCall;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnToggleCamera = btnToggleCamera;
    this.clVideoCallRoot = clVideoCallRoot;
    this.endCallLabel = endCallLabel;
    this.gHorizontal = gHorizontal;
    this.gVertical = gVertical;
    this.inviteButtonLabel = inviteButtonLabel;
    this.ivCallee = ivCallee;
    this.llCallButtonsBottom = llCallButtonsBottom;
    this.llCallButtonsBottomBg = llCallButtonsBottomBg;
    this.llCallButtonsTop = llCallButtonsTop;
    this.llCallButtonsTopBg = llCallButtonsTopBg;
    this.llConnecting = llConnecting;
    this.llNoVideo = llNoVideo;
    this.pbLoadingContact = pbLoadingContact;
    this.playTogetherLabel = playTogetherLabel;
    this.recordButtonLabel = recordButtonLabel;
    this.recordingBarLabel = recordingBarLabel;
    this.rlCameraToggleButton = rlCameraToggleButton;
    this.rlInviteButton = rlInviteButton;
    this.rlLeaveCallButton = rlLeaveCallButton;
    this.rlMicToggleButton = rlMicToggleButton;
    this.rlPlayTogetherButton = rlPlayTogetherButton;
    this.rlRecordCallButton = rlRecordCallButton;
    this.rlRecordingBar = rlRecordingBar;
    this.rlSwitchCameraButton = rlSwitchCameraButton;
    this.toggleCameraLabel = toggleCameraLabel;
    this.toggleMicLabel = toggleMicLabel;
    this.tvCalleeName = tvCalleeName;
    this.videocallDisplay = videocallDisplay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was given to bind, which is the same object as clVideoCallRoot.
    return rootView;
  }

  @NonNull
  public static ActivityTwilioVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent gives the inflater no container to build layout params from, so the root's
    // layout_ attributes are not applied. The caller attaches the root itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwilioVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, because inflating with true would
    // return parent instead of the new root, and bind needs the root. parent still supplies layout
    // params, and addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.activity_twilio_video_call, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception leaves the root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, provided its root is a ConstraintLayout that holds
   * every required id.
   */
  @NonNull
  public static ActivityTwilioVideoCallBinding bind(@NonNull View rootView) {
    // id tracks the resource being looked up. After a break it still names the view that was not
    // found, and the error path below turns it into the message.
    int id;
    // Lookups run in alphabetical order of field name and stop at the first miss, so only one
    // missing view is reported per failure. If llNoVideo and tvCalleeName were both absent, the
    // message would name llNoVideo.
    missingId: {
      id = R.id.btnInvite;
      // findChildViewById searches rootView's descendants but not rootView itself, and its generic
      // result is cast to the declared type. A view with this id but of another class throws
      // ClassCastException rather than reaching the missing-view path.
      FloatingActionButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btnLeaveCall;
      FloatingActionButton btnLeaveCall = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveCall == null) {
        break missingId;
      }

      id = R.id.btnMicToggle;
      FloatingActionButton btnMicToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnMicToggle == null) {
        break missingId;
      }

      id = R.id.btnPlayTogether;
      // PlayTogetherButton is an app class, so the layout must put this id on a view of that type
      // or a subclass for the cast to succeed.
      PlayTogetherButton btnPlayTogether = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayTogether == null) {
        break missingId;
      }

      id = R.id.btnRecordCall;
      FloatingActionButton btnRecordCall = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordCall == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      FloatingActionButton btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btnToggleCamera;
      FloatingActionButton btnToggleCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleCamera == null) {
        break missingId;
      }

      // The root is taken by a cast instead of a lookup because findChildViewById skips rootView
      // itself. If rootView is not a ConstraintLayout, this throws ClassCastException before any
      // later view is checked.
      ConstraintLayout clVideoCallRoot = (ConstraintLayout) rootView;

      id = R.id.endCallLabel;
      // endCallLabel is looked up after the root cast, but the cast does not change the tree being
      // searched. Position in this sequence only affects which missing id gets reported.
      TextView endCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (endCallLabel == null) {
        break missingId;
      }

      id = R.id.gHorizontal;
      Guideline gHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontal == null) {
        break missingId;
      }

      id = R.id.gVertical;
      Guideline gVertical = ViewBindings.findChildViewById(rootView, id);
      if (gVertical == null) {
        break missingId;
      }

      id = R.id.inviteButtonLabel;
      TextView inviteButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (inviteButtonLabel == null) {
        break missingId;
      }

      id = R.id.ivCallee;
      RoundImageView ivCallee = ViewBindings.findChildViewById(rootView, id);
      if (ivCallee == null) {
        break missingId;
      }

      id = R.id.llCallButtonsBottom;
      LinearLayout llCallButtonsBottom = ViewBindings.findChildViewById(rootView, id);
      if (llCallButtonsBottom == null) {
        break missingId;
      }

      id = R.id.llCallButtonsBottomBg;
      ImageView llCallButtonsBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (llCallButtonsBottomBg == null) {
        break missingId;
      }

      id = R.id.llCallButtonsTop;
      LinearLayout llCallButtonsTop = ViewBindings.findChildViewById(rootView, id);
      if (llCallButtonsTop == null) {
        break missingId;
      }

      id = R.id.llCallButtonsTopBg;
      ImageView llCallButtonsTopBg = ViewBindings.findChildViewById(rootView, id);
      if (llCallButtonsTopBg == null) {
        break missingId;
      }

      id = R.id.llConnecting;
      LinearLayout llConnecting = ViewBindings.findChildViewById(rootView, id);
      if (llConnecting == null) {
        break missingId;
      }

      id = R.id.llNoVideo;
      LinearLayout llNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (llNoVideo == null) {
        break missingId;
      }

      id = R.id.pbLoadingContact;
      // The ProgressBar is required like every other view. bind has no optional entries, so each
      // id here must exist under rootView.
      ProgressBar pbLoadingContact = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingContact == null) {
        break missingId;
      }

      id = R.id.playTogetherLabel;
      TextView playTogetherLabel = ViewBindings.findChildViewById(rootView, id);
      if (playTogetherLabel == null) {
        break missingId;
      }

      id = R.id.recordButtonLabel;
      TextView recordButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordButtonLabel == null) {
        break missingId;
      }

      id = R.id.recordingBarLabel;
      TextView recordingBarLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordingBarLabel == null) {
        break missingId;
      }

      id = R.id.rlCameraToggleButton;
      // Each RelativeLayout lookup expects its id under rootView on a RelativeLayout or a
      // subclass. Changing the view type in the XML without changing the declared type here leads
      // to ClassCastException.
      RelativeLayout rlCameraToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraToggleButton == null) {
        break missingId;
      }

      id = R.id.rlInviteButton;
      RelativeLayout rlInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (rlInviteButton == null) {
        break missingId;
      }

      id = R.id.rlLeaveCallButton;
      RelativeLayout rlLeaveCallButton = ViewBindings.findChildViewById(rootView, id);
      if (rlLeaveCallButton == null) {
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

      id = R.id.rlRecordCallButton;
      RelativeLayout rlRecordCallButton = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordCallButton == null) {
        break missingId;
      }

      id = R.id.rlRecordingBar;
      RelativeLayout rlRecordingBar = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordingBar == null) {
        break missingId;
      }

      id = R.id.rlSwitchCameraButton;
      RelativeLayout rlSwitchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchCameraButton == null) {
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

      id = R.id.videocallDisplay;
      // videocallDisplay is the last lookup, so reaching the constructor below means all 34
      // lookups returned non-null.
      VideocallDisplay videocallDisplay = ViewBindings.findChildViewById(rootView, id);
      if (videocallDisplay == null) {
        break missingId;
      }

      return new ActivityTwilioVideoCallBinding((ConstraintLayout) rootView, btnInvite,
          btnLeaveCall, btnMicToggle, btnPlayTogether, btnRecordCall, btnSwitchCamera,
          btnToggleCamera, clVideoCallRoot, endCallLabel, gHorizontal, gVertical, inviteButtonLabel,
          ivCallee, llCallButtonsBottom, llCallButtonsBottomBg, llCallButtonsTop, llCallButtonsTopBg,
          llConnecting, llNoVideo, pbLoadingContact, playTogetherLabel, recordButtonLabel,
          recordingBarLabel, rlCameraToggleButton, rlInviteButton, rlLeaveCallButton,
          rlMicToggleButton, rlPlayTogetherButton, rlRecordCallButton, rlRecordingBar,
          rlSwitchCameraButton, toggleCameraLabel, toggleMicLabel, tvCalleeName, videocallDisplay);
    }
    // getResourceName renders the failed id as "package:type/name". For example, a missing
    // btnInvite yields "Missing required view with ID: <package>:id/btnInvite".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException that carries the resource name, and no partial binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
