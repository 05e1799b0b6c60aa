/*
 * Holds typed references to the views of the landscape video-call layout, so callers look each one
 * up once instead of calling findViewById repeatedly. The inflate overloads build the view tree
 * from R.layout.activity_twilio_video_call_landscape, attach it to a parent if asked, and hand the
 * root to bind. bind can also be called directly on a tree that is already inflated. It looks up
 * each child by its R.id in a fixed order, then either builds the binding through the private
 * constructor or throws NullPointerException naming the first ID it could not find. Every field is
 * final and set once, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.RoundImageView;

/**
 * Implements ViewBinding so that code written against that interface can get the root view. The
 * constructor is private, so instances come only from the static inflate and bind factories. The
 * public final fields give direct access to the child views and, through clVideoCallRoot, to the
 * root again.
 */
public final class ActivityTwilioVideoCallLandscapeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as clVideoCallRoot, because
   * bind passes the cast root view for both of those constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Floating action buttons for the call controls. Like every field here they are final, so
   * inflating the layout again needs a new binding; the fields cannot be pointed at the new views.
   */
  @NonNull
  public final FloatingActionButton btnInvite;

  @NonNull
  public final FloatingActionButton btnLeaveCall;

  @NonNull
  public final FloatingActionButton btnMicToggle;

  @NonNull
  public final FloatingActionButton btnPlayTogether;

  @NonNull
  public final FloatingActionButton btnRecordCall;

  @NonNull
  public final FloatingActionButton btnSwitchCamera;

  @NonNull
  public final FloatingActionButton btnToggleCamera;

  @NonNull
  public final FloatingActionButton btnVideoSubmenu;

  /**
   * LinearLayouts for the per-participant label areas plus the self label. Each is found by ID
   * anywhere below the root, not only among its direct children.
   */
  @NonNull
  public final LinearLayout cLabelParticipant1;

  @NonNull
  public final LinearLayout cLabelParticipant2;

  @NonNull
  public final LinearLayout cLabelParticipant3;

  @NonNull
  public final LinearLayout cSelfLabelBottom;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clVideoCallRoot;

  /**
   * FrameLayouts holding the three numbered participant slots and the self slot. The numbered
   * fields line up by suffix with the imgMuted, imgProfile, tvLabel and videoParticipant fields of
   * the same number.
   */
  @NonNull
  public final FrameLayout containerParticipant1;

  @NonNull
  public final FrameLayout containerParticipant2;

  @NonNull
  public final FrameLayout containerParticipant3;

  @NonNull
  public final FrameLayout containerSelf;

  @NonNull
  public final TextView endCallLabel;

  @NonNull
  public final ImageView flipCameraBtnBackground;

  /**
   * ConstraintLayout Guideline helpers that other children can be constrained against. Although
   * they draw nothing, bind still requires both to be present and fails if either ID is absent.
   */
  @NonNull
  public final Guideline gHorizontal;

  @NonNull
  public final Guideline gVertical;

  /**
   * Image views whose suffixes 1, 2, 3 and Self match the containers above. Changing the number of
   * slots means adding or removing a field in each of these groups, plus the matching constructor
   * parameter and bind lookup.
   */
  @NonNull
  public final ImageView imgMuted1;

  @NonNull
  public final ImageView imgMuted2;

  @NonNull
  public final ImageView imgMuted3;

  @NonNull
  public final ImageView imgMutedSelf;

  @NonNull
  public final ImageView imgProfile1;

  @NonNull
  public final ImageView imgProfile2;

  @NonNull
  public final ImageView imgProfile3;

  @NonNull
  public final ImageView imgProfileSelf;

  @NonNull
  public final ImageView inviteBtnBackground;

  @NonNull
  public final TextView inviteButtonLabel;

  /**
   * Typed as the app's own RoundImageView. The view found for this ID must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView ivCallee;

  @NonNull
  public final ImageView leaveCallBtnBackground;

  /**
   * Row and submenu layouts that group the buttons. The buttons inside them are still bound
   * individually, so callers never need to search these containers.
   */
  @NonNull
  public final LinearLayout llCallButtonsBottom;

  @NonNull
  public final LinearLayout llCallButtonsTop;

  @NonNull
  public final LinearLayout llCallControlsSubmenu;

  @NonNull
  public final LinearLayout llNoVideo;

  @NonNull
  public final ImageView playTogetherBtnBackground;

  @NonNull
  public final TextView playTogetherLabel;

  @NonNull
  public final ImageView recordBtnBackground;

  @NonNull
  public final TextView recordButtonLabel;

  /**
   * RelativeLayout wrappers, one per button. Each groups a FloatingActionButton with its
   * background ImageView and, for most, a TextView label, all of which are bound as separate
   * fields.
   */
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
  public final RelativeLayout rlSwitchCameraButton;

  @NonNull
  public final RelativeLayout rlVideoSubmenuButton;

  /**
   * Declared as a plain View because bind asks for no narrower type for this ID. Only View methods
   * are available on it without a cast.
   */
  @NonNull
  public final View submenuBackground;

  @NonNull
  public final ImageView toggleCameraBtnBackground;

  @NonNull
  public final TextView toggleCameraLabel;

  @NonNull
  public final ImageView toggleMicBtnBackground;

  @NonNull
  public final TextView toggleMicLabel;

  @NonNull
  public final TextView tvCalleeName;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabelSelf;

  /**
   * VideoView from the Twilio Video SDK, referenced by its fully qualified name and not imported.
   * The binding only holds these views; nothing here attaches video to them.
   */
  @NonNull
  public final com.twilio.video.VideoView videoParticipant1;

  @NonNull
  public final com.twilio.video.VideoView videoParticipant2;

  @NonNull
  public final com.twilio.video.VideoView videoParticipant3;

  @NonNull
  public final com.twilio.video.VideoView videoSelf;

  @NonNull
  public final ImageView videoSubmenuBtnBackground;

  private ActivityTwilioVideoCallLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnInvite, @NonNull FloatingActionButton btnLeaveCall,
      @NonNull FloatingActionButton btnMicToggle, @NonNull FloatingActionButton btnPlayTogether,
      @NonNull FloatingActionButton btnRecordCall, @NonNull FloatingActionButton btnSwitchCamera,
      @NonNull FloatingActionButton btnToggleCamera, @NonNull FloatingActionButton btnVideoSubmenu,
      @NonNull LinearLayout cLabelParticipant1, @NonNull LinearLayout cLabelParticipant2,
      @NonNull LinearLayout cLabelParticipant3, @NonNull LinearLayout cSelfLabelBottom,
      @NonNull ConstraintLayout clVideoCallRoot, @NonNull FrameLayout containerParticipant1,
      @NonNull FrameLayout containerParticipant2, @NonNull FrameLayout containerParticipant3,
      @NonNull FrameLayout containerSelf, @NonNull TextView endCallLabel,
      @NonNull ImageView flipCameraBtnBackground, @NonNull Guideline gHorizontal,
      @NonNull Guideline gVertical, @NonNull ImageView imgMuted1, @NonNull ImageView imgMuted2,
      @NonNull ImageView imgMuted3, @NonNull ImageView imgMutedSelf, @NonNull ImageView imgProfile1,
      @NonNull ImageView imgProfile2, @NonNull ImageView imgProfile3,
      @NonNull ImageView imgProfileSelf, @NonNull ImageView inviteBtnBackground,
      @NonNull TextView inviteButtonLabel, @NonNull RoundImageView ivCallee,
      @NonNull ImageView leaveCallBtnBackground, @NonNull LinearLayout llCallButtonsBottom,
      @NonNull LinearLayout llCallButtonsTop, @NonNull LinearLayout llCallControlsSubmenu,
      @NonNull LinearLayout llNoVideo, @NonNull ImageView playTogetherBtnBackground,
      @NonNull TextView playTogetherLabel, @NonNull ImageView recordBtnBackground,
      @NonNull TextView recordButtonLabel, @NonNull RelativeLayout rlCameraToggleButton,
      @NonNull RelativeLayout rlInviteButton, @NonNull RelativeLayout rlLeaveCallButton,
      @NonNull RelativeLayout rlMicToggleButton, @NonNull RelativeLayout rlPlayTogetherButton,
      @NonNull RelativeLayout rlRecordCallButton, @NonNull RelativeLayout rlSwitchCameraButton,
      @NonNull RelativeLayout rlVideoSubmenuButton, @NonNull View submenuBackground,
      @NonNull ImageView toggleCameraBtnBackground, @NonNull TextView toggleCameraLabel,
      @NonNull ImageView toggleMicBtnBackground, @NonNull TextView toggleMicLabel,
      @NonNull TextView tvCalleeName, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvLabelSelf,
      @NonNull com.twilio.video.VideoView videoParticipant1,
      @NonNull com.twilio.video.VideoView videoParticipant2,
      @NonNull com.twilio.video.VideoView videoParticipant3,
      @NonNull com.twilio.video.VideoView videoSelf, @NonNull ImageView videoSubmenuBtnBackground) {
    // Plain one-to-one assignments, with no checks or copies; the fields refer to the same view
    // objects that bind found.
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.btnLeaveCall = btnLeaveCall;
    this.btnMicToggle = btnMicToggle;
    this.btnPlayTogether = btnPlayTogether;
    this.btnRecordCall = btnRecordCall;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnToggleCamera = btnToggleCamera;
    this.btnVideoSubmenu = btnVideoSubmenu;
    this.cLabelParticipant1 = cLabelParticipant1;
    this.cLabelParticipant2 = cLabelParticipant2;
    this.cLabelParticipant3 = cLabelParticipant3;
    this.cSelfLabelBottom = cSelfLabelBottom;
    this.clVideoCallRoot = clVideoCallRoot;
    this.containerParticipant1 = containerParticipant1;
    this.containerParticipant2 = containerParticipant2;
    this.containerParticipant3 = containerParticipant3;
    this.containerSelf = containerSelf;
    this.endCallLabel = endCallLabel;
    this.flipCameraBtnBackground = flipCameraBtnBackground;
    this.gHorizontal = gHorizontal;
    this.gVertical = gVertical;
    this.imgMuted1 = imgMuted1;
    this.imgMuted2 = imgMuted2;
    this.imgMuted3 = imgMuted3;
    this.imgMutedSelf = imgMutedSelf;
    this.imgProfile1 = imgProfile1;
    this.imgProfile2 = imgProfile2;
    this.imgProfile3 = imgProfile3;
    this.imgProfileSelf = imgProfileSelf;
    this.inviteBtnBackground = inviteBtnBackground;
    this.inviteButtonLabel = inviteButtonLabel;
    this.ivCallee = ivCallee;
    this.leaveCallBtnBackground = leaveCallBtnBackground;
    this.llCallButtonsBottom = llCallButtonsBottom;
    this.llCallButtonsTop = llCallButtonsTop;
    this.llCallControlsSubmenu = llCallControlsSubmenu;
    this.llNoVideo = llNoVideo;
    this.playTogetherBtnBackground = playTogetherBtnBackground;
    this.playTogetherLabel = playTogetherLabel;
    this.recordBtnBackground = recordBtnBackground;
    this.recordButtonLabel = recordButtonLabel;
    this.rlCameraToggleButton = rlCameraToggleButton;
    this.rlInviteButton = rlInviteButton;
    this.rlLeaveCallButton = rlLeaveCallButton;
    this.rlMicToggleButton = rlMicToggleButton;
    this.rlPlayTogetherButton = rlPlayTogetherButton;
    this.rlRecordCallButton = rlRecordCallButton;
    this.rlSwitchCameraButton = rlSwitchCameraButton;
    this.rlVideoSubmenuButton = rlVideoSubmenuButton;
    this.submenuBackground = submenuBackground;
    this.toggleCameraBtnBackground = toggleCameraBtnBackground;
    this.toggleCameraLabel = toggleCameraLabel;
    this.toggleMicBtnBackground = toggleMicBtnBackground;
    this.toggleMicLabel = toggleMicLabel;
    this.tvCalleeName = tvCalleeName;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabelSelf = tvLabelSelf;
    this.videoParticipant1 = videoParticipant1;
    this.videoParticipant2 = videoParticipant2;
    this.videoParticipant3 = videoParticipant3;
    this.videoSelf = videoSelf;
    this.videoSubmenuBtnBackground = videoSubmenuBtnBackground;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers get
   * the layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater then has no parent to build
   * LayoutParams from, so the layout_* attributes on the root element are not turned into
   * LayoutParams until a container applies its own.
   */
  @NonNull
  public static ActivityTwilioVideoCallLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since addView is then called on it; a null
   * parent is accepted only together with false.
   */
  @NonNull
  public static ActivityTwilioVideoCallLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater. When attaching, LayoutInflater.inflate returns the
    // parent instead of the new root, so this keeps root pointing at the layout's own root. The
    // parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_twilio_video_call_landscape, parent, false);
    // Attaching after inflation gives the same result in the view tree as inflating with
    // attachToRoot true, while bind still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing ID throws only once the new tree is already
    // attached to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. ViewBindings.findChildViewById searches below
   * rootView, not rootView itself, which is why the root is obtained by a cast further down.
   */
  @NonNull
  public static ActivityTwilioVideoCallLandscapeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Each step first stores the ID in id and then looks it up, so when a lookup returns null,
      // id still holds the ID that failed. For example, if btnInvite is found but btnLeaveCall is
      // not, the break leaves id equal to R.id.btnLeaveCall, and that name is what ends up in the
      // exception message.
      id = R.id.btnInvite;
      // findChildViewById is generic, so the result is cast to the declared local type. A view of
      // another class under this ID throws ClassCastException here instead of breaking out to the
      // NullPointerException below.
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
      FloatingActionButton btnPlayTogether = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.btnVideoSubmenu;
      FloatingActionButton btnVideoSubmenu = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoSubmenu == null) {
        break missingId;
      }

      id = R.id.cLabelParticipant1;
      LinearLayout cLabelParticipant1 = ViewBindings.findChildViewById(rootView, id);
      if (cLabelParticipant1 == null) {
        break missingId;
      }

      id = R.id.cLabelParticipant2;
      LinearLayout cLabelParticipant2 = ViewBindings.findChildViewById(rootView, id);
      if (cLabelParticipant2 == null) {
        break missingId;
      }

      id = R.id.cLabelParticipant3;
      LinearLayout cLabelParticipant3 = ViewBindings.findChildViewById(rootView, id);
      if (cLabelParticipant3 == null) {
        break missingId;
      }

      id = R.id.cSelfLabelBottom;
      LinearLayout cSelfLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (cSelfLabelBottom == null) {
        break missingId;
      }

      // Placed between the lookups in field order. This cast throws ClassCastException if rootView
      // is not a ConstraintLayout, even when every earlier ID was found.
      ConstraintLayout clVideoCallRoot = (ConstraintLayout) rootView;

      id = R.id.containerParticipant1;
      FrameLayout containerParticipant1 = ViewBindings.findChildViewById(rootView, id);
      if (containerParticipant1 == null) {
        break missingId;
      }

      id = R.id.containerParticipant2;
      FrameLayout containerParticipant2 = ViewBindings.findChildViewById(rootView, id);
      if (containerParticipant2 == null) {
        break missingId;
      }

      id = R.id.containerParticipant3;
      FrameLayout containerParticipant3 = ViewBindings.findChildViewById(rootView, id);
      if (containerParticipant3 == null) {
        break missingId;
      }

      id = R.id.containerSelf;
      FrameLayout containerSelf = ViewBindings.findChildViewById(rootView, id);
      if (containerSelf == null) {
        break missingId;
      }

      id = R.id.endCallLabel;
      TextView endCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (endCallLabel == null) {
        break missingId;
      }

      id = R.id.flipCameraBtnBackground;
      ImageView flipCameraBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (flipCameraBtnBackground == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child; they are not exempt from the missing-view
      // check.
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

      id = R.id.imgMuted1;
      ImageView imgMuted1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMuted1 == null) {
        break missingId;
      }

      id = R.id.imgMuted2;
      ImageView imgMuted2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMuted2 == null) {
        break missingId;
      }

      id = R.id.imgMuted3;
      ImageView imgMuted3 = ViewBindings.findChildViewById(rootView, id);
      if (imgMuted3 == null) {
        break missingId;
      }

      id = R.id.imgMutedSelf;
      ImageView imgMutedSelf = ViewBindings.findChildViewById(rootView, id);
      if (imgMutedSelf == null) {
        break missingId;
      }

      id = R.id.imgProfile1;
      ImageView imgProfile1 = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile1 == null) {
        break missingId;
      }

      id = R.id.imgProfile2;
      ImageView imgProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile2 == null) {
        break missingId;
      }

      id = R.id.imgProfile3;
      ImageView imgProfile3 = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile3 == null) {
        break missingId;
      }

      id = R.id.imgProfileSelf;
      ImageView imgProfileSelf = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileSelf == null) {
        break missingId;
      }

      id = R.id.inviteBtnBackground;
      ImageView inviteBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtnBackground == null) {
        break missingId;
      }

      id = R.id.inviteButtonLabel;
      TextView inviteButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (inviteButtonLabel == null) {
        break missingId;
      }

      // The first lookup typed with a class from the app itself rather than from the platform or a
      // library.
      id = R.id.ivCallee;
      RoundImageView ivCallee = ViewBindings.findChildViewById(rootView, id);
      if (ivCallee == null) {
        break missingId;
      }

      id = R.id.leaveCallBtnBackground;
      ImageView leaveCallBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (leaveCallBtnBackground == null) {
        break missingId;
      }

      id = R.id.llCallButtonsBottom;
      LinearLayout llCallButtonsBottom = ViewBindings.findChildViewById(rootView, id);
      if (llCallButtonsBottom == null) {
        break missingId;
      }

      id = R.id.llCallButtonsTop;
      LinearLayout llCallButtonsTop = ViewBindings.findChildViewById(rootView, id);
      if (llCallButtonsTop == null) {
        break missingId;
      }

      id = R.id.llCallControlsSubmenu;
      LinearLayout llCallControlsSubmenu = ViewBindings.findChildViewById(rootView, id);
      if (llCallControlsSubmenu == null) {
        break missingId;
      }

      id = R.id.llNoVideo;
      LinearLayout llNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (llNoVideo == null) {
        break missingId;
      }

      id = R.id.playTogetherBtnBackground;
      ImageView playTogetherBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (playTogetherBtnBackground == null) {
        break missingId;
      }

      id = R.id.playTogetherLabel;
      TextView playTogetherLabel = ViewBindings.findChildViewById(rootView, id);
      if (playTogetherLabel == null) {
        break missingId;
      }

      id = R.id.recordBtnBackground;
      ImageView recordBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (recordBtnBackground == null) {
        break missingId;
      }

      id = R.id.recordButtonLabel;
      TextView recordButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordButtonLabel == null) {
        break missingId;
      }

      id = R.id.rlCameraToggleButton;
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

      id = R.id.rlSwitchCameraButton;
      RelativeLayout rlSwitchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchCameraButton == null) {
        break missingId;
      }

      id = R.id.rlVideoSubmenuButton;
      RelativeLayout rlVideoSubmenuButton = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoSubmenuButton == null) {
        break missingId;
      }

      // The lookup still requires a non-null result; the broad View type only loosens the class
      // check, not the presence check.
      id = R.id.submenuBackground;
      View submenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (submenuBackground == null) {
        break missingId;
      }

      id = R.id.toggleCameraBtnBackground;
      ImageView toggleCameraBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (toggleCameraBtnBackground == null) {
        break missingId;
      }

      id = R.id.toggleCameraLabel;
      TextView toggleCameraLabel = ViewBindings.findChildViewById(rootView, id);
      if (toggleCameraLabel == null) {
        break missingId;
      }

      id = R.id.toggleMicBtnBackground;
      ImageView toggleMicBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (toggleMicBtnBackground == null) {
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

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvLabelSelf;
      TextView tvLabelSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSelf == null) {
        break missingId;
      }

      // Four lookups return the Twilio VideoView type, three numbered and one self. The type must
      // match for each, as with every other lookup.
      id = R.id.videoParticipant1;
      com.twilio.video.VideoView videoParticipant1 = ViewBindings.findChildViewById(rootView, id);
      if (videoParticipant1 == null) {
        break missingId;
      }

      id = R.id.videoParticipant2;
      com.twilio.video.VideoView videoParticipant2 = ViewBindings.findChildViewById(rootView, id);
      if (videoParticipant2 == null) {
        break missingId;
      }

      id = R.id.videoParticipant3;
      com.twilio.video.VideoView videoParticipant3 = ViewBindings.findChildViewById(rootView, id);
      if (videoParticipant3 == null) {
        break missingId;
      }

      id = R.id.videoSelf;
      com.twilio.video.VideoView videoSelf = ViewBindings.findChildViewById(rootView, id);
      if (videoSelf == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every ID in the chain resolved to a non-null
      // view of the declared type.
      id = R.id.videoSubmenuBtnBackground;
      ImageView videoSubmenuBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoSubmenuBtnBackground == null) {
        break missingId;
      }

      // The cast root appears twice, as rootView and as clVideoCallRoot, so both fields reference
      // one object. The argument order follows the constructor's parameter list.
      return new ActivityTwilioVideoCallLandscapeBinding((ConstraintLayout) rootView, btnInvite,
          btnLeaveCall, btnMicToggle, btnPlayTogether, btnRecordCall, btnSwitchCamera,
          btnToggleCamera, btnVideoSubmenu, cLabelParticipant1, cLabelParticipant2,
          cLabelParticipant3, cSelfLabelBottom, clVideoCallRoot, containerParticipant1,
          containerParticipant2, containerParticipant3, containerSelf, endCallLabel,
          flipCameraBtnBackground, gHorizontal, gVertical, imgMuted1, imgMuted2, imgMuted3,
          imgMutedSelf, imgProfile1, imgProfile2, imgProfile3, imgProfileSelf, inviteBtnBackground,
          inviteButtonLabel, ivCallee, leaveCallBtnBackground, llCallButtonsBottom,
          llCallButtonsTop, llCallControlsSubmenu, llNoVideo, playTogetherBtnBackground,
          playTogetherLabel, recordBtnBackground, recordButtonLabel, rlCameraToggleButton,
          rlInviteButton, rlLeaveCallButton, rlMicToggleButton, rlPlayTogetherButton,
          rlRecordCallButton, rlSwitchCameraButton, rlVideoSubmenuButton, submenuBackground,
          toggleCameraBtnBackground, toggleCameraLabel, toggleMicBtnBackground, toggleMicLabel,
          tvCalleeName, tvLabel1, tvLabel2, tvLabel3, tvLabelSelf, videoParticipant1,
          videoParticipant2, videoParticipant3, videoSelf, videoSubmenuBtnBackground);
    }
    // Reached only through a break, with id set to the first ID that was not found.
    // getResourceName turns it into a full "package:type/entry" string, which makes the message
    // readable without looking up numeric IDs.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name so a layout that lacks a view fails at
    // bind time with a clear cause, instead of failing later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
