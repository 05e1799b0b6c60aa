/*
 * Binds the item_family_post_share layout, a CardView root with eleven child views held in final
 * fields: a checkbox, an inner ConstraintLayout, a divider, four guidelines, a round photo, a
 * LinearLayout and two text views. Either inflate overload builds the tree and passes it to bind.
 * bind resolves every child once in a fixed order and throws on the first one it cannot find.
 * cvContactItemRoot is not a child but the root itself, so it and getRoot() return one object.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.RoundImageView;

public final class ItemFamilyPostShareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox cbItemSelected;

  @NonNull
  public final ConstraintLayout clContactItemRoot;

  /**
   * Same object as rootView; assigned from the root cast in bind, not looked up by ID.
   */
  @NonNull
  public final CardView cvContactItemRoot;

  /**
   * Typed as a plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final Guideline gHorizontalBottom;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final RoundImageView ivContactPhoto;

  @NonNull
  public final LinearLayout textNameAndHelper;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final AppCompatTextView tvHelptext;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private ItemFamilyPostShareBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox cbItemSelected, @NonNull ConstraintLayout clContactItemRoot,
      @NonNull CardView cvContactItemRoot, @NonNull View dividerBottom,
      @NonNull Guideline gHorizontalBottom, @NonNull Guideline gHorizontalTop,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull RoundImageView ivContactPhoto, @NonNull LinearLayout textNameAndHelper,
      @NonNull AppCompatTextView tvContactName, @NonNull AppCompatTextView tvHelptext) {
    this.rootView = rootView;
    this.cbItemSelected = cbItemSelected;
    this.clContactItemRoot = clContactItemRoot;
    this.cvContactItemRoot = cvContactItemRoot;
    this.dividerBottom = dividerBottom;
    this.gHorizontalBottom = gHorizontalBottom;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivContactPhoto = ivContactPhoto;
    this.textNameAndHelper = textNameAndHelper;
    this.tvContactName = tvContactName;
    this.tvHelptext = tvHelptext;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyPostShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyPostShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_family_post_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyPostShareBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The checkbox is checked first, so if it and later views are all missing, the message names
      // cb_item_selected.
      id = R.id.cb_item_selected;
      AppCompatCheckBox cbItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbItemSelected == null) {
        break missingId;
      }

      id = R.id.cl_contact_item_root;
      ConstraintLayout clContactItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (clContactItemRoot == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a CardView fails here only if the
      // checkbox and inner layout were found; if either was missing, the missing-view error comes
      // first.
      CardView cvContactItemRoot = (CardView) rootView;

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.gHorizontalBottom;
      Guideline gHorizontalBottom = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalBottom == null) {
        break missingId;
      }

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

      id = R.id.iv_contact_photo;
      RoundImageView ivContactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivContactPhoto == null) {
        break missingId;
      }

      id = R.id.textNameAndHelper;
      LinearLayout textNameAndHelper = ViewBindings.findChildViewById(rootView, id);
      if (textNameAndHelper == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      AppCompatTextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_helptext;
      AppCompatTextView tvHelptext = ViewBindings.findChildViewById(rootView, id);
      if (tvHelptext == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as the already-cast cvContactItemRoot.
      return new ItemFamilyPostShareBinding((CardView) rootView, cbItemSelected, clContactItemRoot,
          cvContactItemRoot, dividerBottom, gHorizontalBottom, gHorizontalTop, gVerticalEnd,
          gVerticalStart, ivContactPhoto, textNameAndHelper, tvContactName, tvHelptext);
    }
    // id holds the last assigned ID, which is the one whose lookup failed. For example, if only
    // tv_helptext is absent, ten lookups succeed and the message names tv_helptext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
