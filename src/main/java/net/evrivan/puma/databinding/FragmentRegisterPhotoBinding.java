/*
 * Turns the fragment_register_photo layout into a holder of eighteen named views under a
 * ScrollView root, so callers reach each view through a field instead of looking it up by id. Both
 * inflate methods build the view tree and pass it to bind, and bind can also be called directly on
 * a tree that already exists. bind looks up each child id in a fixed order and stops at the first
 * one it cannot find, so a binding object exists only when every view was found. After
 * construction the fields never change, and all of them point into the tree that getRoot returns.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.RoundImageView;

public final class FragmentRegisterPhotoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same View object that bind received, cast
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and non-null once bind returns, and points at a view found below
   * the root by its layout id; callers may change a view's state but cannot swap the view for
   * another.
   */
  @NonNull
  public final AppBarLayout ablRegisterPhoto;

  @NonNull
  public final AppCompatButton btnRegisterPhotoChoose;

  @NonNull
  public final AppCompatButton btnRegisterPhotoChooseAnother;

  @NonNull
  public final AppCompatButton btnRegisterPhotoFinish;

  @NonNull
  public final AppCompatButton btnRegisterPhotoTake;

  @NonNull
  public final AppCompatButton btnRegisterPhotoTakeAnother;

  @NonNull
  public final ConstraintLayout clRegisterPhoto;

  @NonNull
  public final ConstraintLayout clRegisterPhotoConfirm;

  @NonNull
  public final ConstraintLayout clRegisterPhotoSelect;

  @NonNull
  public final Guideline gHorizontalBottom;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final RoundImageView ivRegisterPhoto;

  @NonNull
  public final RoundImageView ivRegisterPhotoOverlay;

  @NonNull
  public final ProgressBar pbRegisterPhoto;

  @NonNull
  public final Toolbar tbRegisterPhoto;

  @NonNull
  public final AppCompatTextView tvRegisterPhotoChoose;

  @NonNull
  public final AppCompatTextView tvRegisterPhotoSkip;

  /**
   * Only stores its arguments and checks nothing itself, so bind must have found every view before
   * calling it.
   */
  private FragmentRegisterPhotoBinding(@NonNull ScrollView rootView,
      @NonNull AppBarLayout ablRegisterPhoto, @NonNull AppCompatButton btnRegisterPhotoChoose,
      @NonNull AppCompatButton btnRegisterPhotoChooseAnother,
      @NonNull AppCompatButton btnRegisterPhotoFinish, @NonNull AppCompatButton btnRegisterPhotoTake,
      @NonNull AppCompatButton btnRegisterPhotoTakeAnother,
      @NonNull ConstraintLayout clRegisterPhoto,
      @NonNull ConstraintLayout clRegisterPhotoConfirm,
      @NonNull ConstraintLayout clRegisterPhotoSelect, @NonNull Guideline gHorizontalBottom,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull RoundImageView ivRegisterPhoto, @NonNull RoundImageView ivRegisterPhotoOverlay,
      @NonNull ProgressBar pbRegisterPhoto, @NonNull Toolbar tbRegisterPhoto,
      @NonNull AppCompatTextView tvRegisterPhotoChoose,
      @NonNull AppCompatTextView tvRegisterPhotoSkip) {
    this.rootView = rootView;
    this.ablRegisterPhoto = ablRegisterPhoto;
    this.btnRegisterPhotoChoose = btnRegisterPhotoChoose;
    this.btnRegisterPhotoChooseAnother = btnRegisterPhotoChooseAnother;
    this.btnRegisterPhotoFinish = btnRegisterPhotoFinish;
    this.btnRegisterPhotoTake = btnRegisterPhotoTake;
    this.btnRegisterPhotoTakeAnother = btnRegisterPhotoTakeAnother;
    this.clRegisterPhoto = clRegisterPhoto;
    this.clRegisterPhotoConfirm = clRegisterPhotoConfirm;
    this.clRegisterPhotoSelect = clRegisterPhotoSelect;
    this.gHorizontalBottom = gHorizontalBottom;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivRegisterPhoto = ivRegisterPhoto;
    this.ivRegisterPhotoOverlay = ivRegisterPhotoOverlay;
    this.pbRegisterPhoto = pbRegisterPhoto;
    this.tbRegisterPhoto = tbRegisterPhoto;
    this.tvRegisterPhotoChoose = tvRegisterPhotoChoose;
    this.tvRegisterPhotoSkip = tvRegisterPhotoSkip;
  }

  /**
   * For the inflate paths this is the top of the freshly inflated layout.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root's layout_ attributes get no parent to build
   * layout params from, and the caller must add the root to a parent itself.
   */
  @NonNull
  public static FragmentRegisterPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly; with a null parent and false this behaves like the one-argument form.
   */
  @NonNull
  public static FragmentRegisterPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is
    // passed so the root's layout attributes become layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_register_photo, parent, false);
    if (attachToParent) {
      // The tree is added after inflation but before bind runs, so if bind throws, the new tree
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ScrollView holding all eighteen ids, and the order of the
   * checks below decides which id is reported when several are absent. For example, if both
   * btn_register_photo_take and tv_register_photo_skip are missing, id stops at
   * btn_register_photo_take, and only that name appears in the exception.
   */
  @NonNull
  public static FragmentRegisterPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A successful pass returns from inside this block, so control reaches the code after it only
    // through a break, and id then always names a missing view.
    missingId: {
      id = R.id.ablRegisterPhoto;
      AppBarLayout ablRegisterPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ablRegisterPhoto == null) {
        break missingId;
      }

      id = R.id.btn_register_photo_choose;
      AppCompatButton btnRegisterPhotoChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterPhotoChoose == null) {
        break missingId;
      }

      id = R.id.btn_register_photo_choose_another;
      AppCompatButton btnRegisterPhotoChooseAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterPhotoChooseAnother == null) {
        break missingId;
      }

      id = R.id.btn_register_photo_finish;
      AppCompatButton btnRegisterPhotoFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterPhotoFinish == null) {
        break missingId;
      }

      id = R.id.btn_register_photo_take;
      AppCompatButton btnRegisterPhotoTake = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterPhotoTake == null) {
        break missingId;
      }

      id = R.id.btn_register_photo_take_another;
      AppCompatButton btnRegisterPhotoTakeAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterPhotoTakeAnother == null) {
        break missingId;
      }

      id = R.id.cl_register_photo;
      ConstraintLayout clRegisterPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clRegisterPhoto == null) {
        break missingId;
      }

      id = R.id.cl_register_photo_confirm;
      ConstraintLayout clRegisterPhotoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (clRegisterPhotoConfirm == null) {
        break missingId;
      }

      id = R.id.cl_register_photo_select;
      ConstraintLayout clRegisterPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (clRegisterPhotoSelect == null) {
        break missingId;
      }

      id = R.id.gHorizontalBottom;
      Guideline gHorizontalBottom = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalBottom == null) {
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

      id = R.id.iv_register_photo;
      RoundImageView ivRegisterPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterPhoto == null) {
        break missingId;
      }

      id = R.id.iv_register_photo_overlay;
      RoundImageView ivRegisterPhotoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterPhotoOverlay == null) {
        break missingId;
      }

      id = R.id.pb_register_photo;
      ProgressBar pbRegisterPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pbRegisterPhoto == null) {
        break missingId;
      }

      id = R.id.tbRegisterPhoto;
      Toolbar tbRegisterPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tbRegisterPhoto == null) {
        break missingId;
      }

      id = R.id.tvRegisterPhotoChoose;
      AppCompatTextView tvRegisterPhotoChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterPhotoChoose == null) {
        break missingId;
      }

      id = R.id.tv_register_photo_skip;
      AppCompatTextView tvRegisterPhotoSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterPhotoSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, and it runs only after
      // all eighteen lookups have succeeded.
      return new FragmentRegisterPhotoBinding((ScrollView) rootView, ablRegisterPhoto,
          btnRegisterPhotoChoose, btnRegisterPhotoChooseAnother, btnRegisterPhotoFinish,
          btnRegisterPhotoTake, btnRegisterPhotoTakeAnother, clRegisterPhoto,
          clRegisterPhotoConfirm, clRegisterPhotoSelect, gHorizontalBottom, gVerticalEnd,
          gVerticalStart, ivRegisterPhoto, ivRegisterPhotoOverlay, pbRegisterPhoto, tbRegisterPhoto,
          tvRegisterPhotoChoose, tvRegisterPhotoSkip);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the exact
    // view; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
