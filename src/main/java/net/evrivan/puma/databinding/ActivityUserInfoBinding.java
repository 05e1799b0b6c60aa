/*
 * Binds the user-info screen's layout to typed view references. inflate builds the view tree from
 * the activity_user_info layout and hands its root to bind, which looks up each required child by
 * id; the private constructor then stores the results in final fields. bind stops at the first
 * view it cannot find and throws a NullPointerException naming that id, so a binding object exists
 * only when every listed view was found. The root is exposed twice, through getRoot and through
 * clUserInfoRoot, and both hold the same CoordinatorLayout.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.ListComponent;
import net.evrivan.puma.ui.RoundImageView;

/**
 * Each field is assigned once in the constructor and is final, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same object as clUserInfoRoot because bind passes the cast root for
   * both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnUserInfoEdit;

  @NonNull
  public final CoordinatorLayout clUserInfoRoot;

  @NonNull
  public final CardView cvUserInfoContact;

  @NonNull
  public final CardView cvUserInfoProfile;

  @NonNull
  public final Guideline gHorizontalTopContact;

  @NonNull
  public final Guideline gHorizontalTopProfile;

  @NonNull
  public final Guideline gVerticalStartContact;

  @NonNull
  public final Guideline gVerticalStartProfile;

  @NonNull
  public final RoundImageView ivUserInfoImage;

  @NonNull
  public final ListComponent lcBirthday;

  @NonNull
  public final ListComponent lcFirstName;

  @NonNull
  public final ListComponent lcGender;

  @NonNull
  public final ListComponent lcLastName;

  @NonNull
  public final ListComponent lcLocation;

  @NonNull
  public final RecyclerView rvUserInfo;

  @NonNull
  public final AppCompatTextView tvUserInfoContact;

  @NonNull
  public final AppCompatTextView tvUserInfoProfile;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing.
   */
  private ActivityUserInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnUserInfoEdit, @NonNull CoordinatorLayout clUserInfoRoot,
      @NonNull CardView cvUserInfoContact, @NonNull CardView cvUserInfoProfile,
      @NonNull Guideline gHorizontalTopContact, @NonNull Guideline gHorizontalTopProfile,
      @NonNull Guideline gVerticalStartContact, @NonNull Guideline gVerticalStartProfile,
      @NonNull RoundImageView ivUserInfoImage, @NonNull ListComponent lcBirthday,
      @NonNull ListComponent lcFirstName, @NonNull ListComponent lcGender,
      @NonNull ListComponent lcLastName, @NonNull ListComponent lcLocation,
      @NonNull RecyclerView rvUserInfo, @NonNull AppCompatTextView tvUserInfoContact,
      @NonNull AppCompatTextView tvUserInfoProfile) {
    this.rootView = rootView;
    this.btnUserInfoEdit = btnUserInfoEdit;
    this.clUserInfoRoot = clUserInfoRoot;
    this.cvUserInfoContact = cvUserInfoContact;
    this.cvUserInfoProfile = cvUserInfoProfile;
    this.gHorizontalTopContact = gHorizontalTopContact;
    this.gHorizontalTopProfile = gHorizontalTopProfile;
    this.gVerticalStartContact = gVerticalStartContact;
    this.gVerticalStartProfile = gVerticalStartProfile;
    this.ivUserInfoImage = ivUserInfoImage;
    this.lcBirthday = lcBirthday;
    this.lcFirstName = lcFirstName;
    this.lcGender = lcGender;
    this.lcLastName = lcLastName;
    this.lcLocation = lcLocation;
    this.rvUserInfo = rvUserInfo;
    this.tvUserInfoContact = tvUserInfoContact;
    this.tvUserInfoProfile = tvUserInfoProfile;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the top of the inflated tree, the view a caller sets as content or adds to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the layout gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a non-null parent only supplies
    // layout parameters. This way bind receives the layout's own root rather than the parent,
    // which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Passing attachToParent as true requires a non-null parent; a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as its root is a CoordinatorLayout
   * and every required id is found beneath it.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, with id still holding the
    // id of the missing view. Reaching the return inside means every lookup succeeded.
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing only
      // the first in this order is reported.
      id = R.id.btnUserInfoEdit;
      AppCompatButton btnUserInfoEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnUserInfoEdit == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here instead of the missing-view exception, and only after btnUserInfoEdit was found.
      CoordinatorLayout clUserInfoRoot = (CoordinatorLayout) rootView;

      id = R.id.cvUserInfoContact;
      CardView cvUserInfoContact = ViewBindings.findChildViewById(rootView, id);
      if (cvUserInfoContact == null) {
        break missingId;
      }

      id = R.id.cvUserInfoProfile;
      CardView cvUserInfoProfile = ViewBindings.findChildViewById(rootView, id);
      if (cvUserInfoProfile == null) {
        break missingId;
      }

      id = R.id.gHorizontalTopContact;
      Guideline gHorizontalTopContact = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalTopContact == null) {
        break missingId;
      }

      id = R.id.gHorizontalTopProfile;
      Guideline gHorizontalTopProfile = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalTopProfile == null) {
        break missingId;
      }

      id = R.id.gVerticalStartContact;
      Guideline gVerticalStartContact = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStartContact == null) {
        break missingId;
      }

      id = R.id.gVerticalStartProfile;
      Guideline gVerticalStartProfile = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStartProfile == null) {
        break missingId;
      }

      id = R.id.ivUserInfoImage;
      RoundImageView ivUserInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoImage == null) {
        break missingId;
      }

      id = R.id.lcBirthday;
      ListComponent lcBirthday = ViewBindings.findChildViewById(rootView, id);
      if (lcBirthday == null) {
        break missingId;
      }

      id = R.id.lcFirstName;
      ListComponent lcFirstName = ViewBindings.findChildViewById(rootView, id);
      if (lcFirstName == null) {
        break missingId;
      }

      id = R.id.lcGender;
      ListComponent lcGender = ViewBindings.findChildViewById(rootView, id);
      if (lcGender == null) {
        break missingId;
      }

      id = R.id.lcLastName;
      ListComponent lcLastName = ViewBindings.findChildViewById(rootView, id);
      if (lcLastName == null) {
        break missingId;
      }

      id = R.id.lcLocation;
      ListComponent lcLocation = ViewBindings.findChildViewById(rootView, id);
      if (lcLocation == null) {
        break missingId;
      }

      id = R.id.rvUserInfo;
      RecyclerView rvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvUserInfoContact;
      AppCompatTextView tvUserInfoContact = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoContact == null) {
        break missingId;
      }

      id = R.id.tvUserInfoProfile;
      AppCompatTextView tvUserInfoProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoProfile == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so getRoot and clUserInfoRoot
      // return the same object.
      return new ActivityUserInfoBinding((CoordinatorLayout) rootView, btnUserInfoEdit,
          clUserInfoRoot, cvUserInfoContact, cvUserInfoProfile, gHorizontalTopContact,
          gHorizontalTopProfile, gVerticalStartContact, gVerticalStartProfile, ivUserInfoImage,
          lcBirthday, lcFirstName, lcGender, lcLastName, lcLocation, rvUserInfo, tvUserInfoContact,
          tvUserInfoProfile);
    }
    // getResourceName gives the full package:type/entry form of the id, so a missing lcGender is
    // reported as the package followed by :id/lcGender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
