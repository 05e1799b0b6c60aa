/*
 * Holds typed references into the bottom_sheet_permission layout: a Guideline, an icon and four
 * text views under a ConstraintLayout root. bind is the single place that checks the view tree.
 * The inflate overloads only build a tree and pass it on, so the same checks apply whether the
 * layout was just inflated or came from elsewhere. Nothing in an instance changes after
 * construction.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class BottomSheetPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final AppCompatImageView ivPermissionIcon;

  @NonNull
  public final AppCompatTextView tvPermissionAccept;

  @NonNull
  public final AppCompatTextView tvPermissionCancel;

  @NonNull
  public final AppCompatTextView tvPermissionExplanation;

  @NonNull
  public final AppCompatTextView tvPermissionTitle;

  private BottomSheetPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gVerticalEnd, @NonNull AppCompatImageView ivPermissionIcon,
      @NonNull AppCompatTextView tvPermissionAccept, @NonNull AppCompatTextView tvPermissionCancel,
      @NonNull AppCompatTextView tvPermissionExplanation,
      @NonNull AppCompatTextView tvPermissionTitle) {
    this.rootView = rootView;
    this.gVerticalEnd = gVerticalEnd;
    this.ivPermissionIcon = ivPermissionIcon;
    this.tvPermissionAccept = tvPermissionAccept;
    this.tvPermissionCancel = tvPermissionCancel;
    this.tvPermissionExplanation = tvPermissionExplanation;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_permission, parent, false);
    // The view is added here instead of being attached by the inflater so that the value kept is
    // the layout's own root. inflate with attachToRoot true would return parent instead, which
    // bind could not use.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order, and a break leaves id at the first absent child. For
    // example, if both tvPermissionCancel and tvPermissionTitle are missing, the error names
    // tvPermissionCancel.
    missingId: {
      id = R.id.gVerticalEnd;
      // The declared type on the left sets the generic lookup's inferred type. A view with this id
      // that is not a Guideline therefore fails with ClassCastException at this assignment instead
      // of yielding null.
      Guideline gVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalEnd == null) {
        break missingId;
      }

      id = R.id.ivPermissionIcon;
      AppCompatImageView ivPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionIcon == null) {
        break missingId;
      }

      id = R.id.tvPermissionAccept;
      AppCompatTextView tvPermissionAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionAccept == null) {
        break missingId;
      }

      id = R.id.tvPermissionCancel;
      AppCompatTextView tvPermissionCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionCancel == null) {
        break missingId;
      }

      id = R.id.tvPermissionExplanation;
      AppCompatTextView tvPermissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionExplanation == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      AppCompatTextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      return new BottomSheetPermissionBinding((ConstraintLayout) rootView, gVerticalEnd,
          ivPermissionIcon, tvPermissionAccept, tvPermissionCancel, tvPermissionExplanation,
          tvPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
