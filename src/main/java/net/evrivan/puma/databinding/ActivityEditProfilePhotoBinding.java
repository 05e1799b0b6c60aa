/*
 * Binds the activity_edit_profile_photo layout: a CoordinatorLayout root with three
 * AppCompatButtons, three Guidelines, two RoundImageViews and a ProgressBar. bind looks up those
 * nine children by id in a fixed order, stops at the first one that is absent and throws
 * NullPointerException naming it. When all exist, it returns a binding whose fields are all
 * non-null. The inflate overloads create the view tree and hand it to bind.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.RoundImageView;

public final class ActivityEditProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnEditProfilePhotoChoose;

  @NonNull
  public final AppCompatButton btnEditProfilePhotoSave;

  @NonNull
  public final AppCompatButton btnEditProfilePhotoTake;

  /**
   * The root itself, not a child; bind casts the root into this field.
   */
  @NonNull
  public final CoordinatorLayout clEditProfilePhotoRoot;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final RoundImageView ivEditProfilePhoto;

  @NonNull
  public final RoundImageView ivEditProfilePhotoOverlay;

  @NonNull
  public final ProgressBar pbEditProfilePhoto;

  /**
   * Private, so every instance comes from bind with all eleven arguments either found or cast.
   */
  private ActivityEditProfilePhotoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnEditProfilePhotoChoose,
      @NonNull AppCompatButton btnEditProfilePhotoSave,
      @NonNull AppCompatButton btnEditProfilePhotoTake,
      @NonNull CoordinatorLayout clEditProfilePhotoRoot, @NonNull Guideline gHorizontalTop,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull RoundImageView ivEditProfilePhoto,
      @NonNull RoundImageView ivEditProfilePhotoOverlay, @NonNull ProgressBar pbEditProfilePhoto) {
    this.rootView = rootView;
    this.btnEditProfilePhotoChoose = btnEditProfilePhotoChoose;
    this.btnEditProfilePhotoSave = btnEditProfilePhotoSave;
    this.btnEditProfilePhotoTake = btnEditProfilePhotoTake;
    this.clEditProfilePhotoRoot = clEditProfilePhotoRoot;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivEditProfilePhoto = ivEditProfilePhoto;
    this.ivEditProfilePhotoOverlay = ivEditProfilePhotoOverlay;
    this.pbEditProfilePhoto = pbEditProfilePhoto;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind requires; attaching to
    // parent is a separate step.
    View root = inflater.inflate(R.layout.activity_edit_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfilePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The three buttons are checked first. The first null breaks out with id still set to that
    // lookup, skipping the constructor.
    missingId: {
      id = R.id.btnEditProfilePhotoChoose;
      AppCompatButton btnEditProfilePhotoChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfilePhotoChoose == null) {
        break missingId;
      }

      id = R.id.btnEditProfilePhotoSave;
      AppCompatButton btnEditProfilePhotoSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfilePhotoSave == null) {
        break missingId;
      }

      id = R.id.btnEditProfilePhotoTake;
      AppCompatButton btnEditProfilePhotoTake = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfilePhotoTake == null) {
        break missingId;
      }

      // The cast is placed after the buttons. If all three buttons are present but the root is not
      // a CoordinatorLayout, ClassCastException is thrown before the guidelines and images are
      // checked.
      CoordinatorLayout clEditProfilePhotoRoot = (CoordinatorLayout) rootView;

      id = R.id.gHorizontalTop;
      Guideline gHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalTop == null) {
        break missingId;
      }

      id = R.id.gVerticalEnd;
      Guideline gVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalEnd == null) {
        break missingId;
      }

      id = R.id.gVerticalStart;
      Guideline gVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStart == null) {
        break missingId;
      }

      // The photo and its overlay are separate ids of the same type, and either one missing fails
      // the bind.
      id = R.id.ivEditProfilePhoto;
      RoundImageView ivEditProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProfilePhoto == null) {
        break missingId;
      }

      id = R.id.ivEditProfilePhotoOverlay;
      RoundImageView ivEditProfilePhotoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProfilePhotoOverlay == null) {
        break missingId;
      }

      id = R.id.pbEditProfilePhoto;
      ProgressBar pbEditProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (pbEditProfilePhoto == null) {
        break missingId;
      }

      // Casts the root again; this and clEditProfilePhotoRoot are the same object.
      return new ActivityEditProfilePhotoBinding((CoordinatorLayout) rootView,
          btnEditProfilePhotoChoose, btnEditProfilePhotoSave, btnEditProfilePhotoTake,
          clEditProfilePhotoRoot, gHorizontalTop, gVerticalEnd, gVerticalStart, ivEditProfilePhoto,
          ivEditProfilePhotoOverlay, pbEditProfilePhoto);
    }
    // Example: if every view up to ivEditProfilePhoto exists but ivEditProfilePhotoOverlay does
    // not, id is R.id.ivEditProfilePhotoOverlay here and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
