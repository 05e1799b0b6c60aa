/*
 * Binds the bottom_sheet_add_contact_info layout, whose root is a ConstraintLayout, and exposes
 * eight children as final public fields. Callers can inflate the layout through either inflate
 * method or pass an existing tree to bind. Either way, bind resolves every child by id before it
 * builds the object, so a caller holding an instance can use each field without null checks. One
 * missing child stops the whole bind with an exception that names the absent id.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class BottomSheetAddContactInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivEmailIcon;

  @NonNull
  public final AppCompatImageView ivPhoneIcon;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final AppCompatTextView tvAddEmail;

  @NonNull
  public final AppCompatTextView tvPhonemail;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BottomSheetAddContactInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull AppCompatImageView ivEmailIcon,
      @NonNull AppCompatImageView ivPhoneIcon, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llPhone, @NonNull AppCompatTextView tvAddEmail,
      @NonNull AppCompatTextView tvPhonemail, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivEmailIcon = ivEmailIcon;
    this.ivPhoneIcon = ivPhoneIcon;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.tvAddEmail = tvAddEmail;
    this.tvPhonemail = tvPhonemail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root the binding was built from, so callers show this view rather than
    // inflating the layout again.
    return rootView;
  }

  @NonNull
  public static BottomSheetAddContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params until some container
    // assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_add_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump past the constructor call straight to the error path. id
    // is assigned before each lookup, so at the jump it holds the id that failed. The lookups run
    // in this order, so if several children are missing, divider is reported before ivEmailIcon,
    // and so on.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivEmailIcon;
      AppCompatImageView ivEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoneIcon;
      AppCompatImageView ivPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneIcon == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tvAddEmail;
      AppCompatTextView tvAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEmail == null) {
        break missingId;
      }

      id = R.id.tvPhonemail;
      AppCompatTextView tvPhonemail = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonemail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new BottomSheetAddContactInfoBinding((ConstraintLayout) rootView, divider, ivEmailIcon,
          ivPhoneIcon, llEmail, llPhone, tvAddEmail, tvPhonemail, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; a missing tvTitle, for example, gives a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
