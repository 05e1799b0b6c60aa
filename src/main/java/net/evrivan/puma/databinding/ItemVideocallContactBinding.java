/*
 * Binds the item_videocall_contact layout: a card root whose inner constraint layout, four
 * guidelines, contact photo, selection background and three text views are resolved once and
 * exposed as fields. Either inflate overload produces the root and hands it to bind. bind checks
 * the nine child IDs in a fixed order, stops at the first missing one, and uses the root itself
 * for the card field.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.RoundImageView;

public final class ItemVideocallContactBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clContactItemRoot;

  /**
   * This is the same object as rootView, because bind fills both from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final CardView cvContactItemRoot;

  /**
   * The four Guideline fields are invisible ConstraintLayout positioning helpers. Holding them
   * lets callers read or move their positions at runtime.
   */
  @NonNull
  public final Guideline gHorizontalBottom;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  /**
   * Typed as the project's RoundImageView, so the child with this ID must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivContactPhoto;

  @NonNull
  public final ImageView ivSelectedBg;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final AppCompatTextView tvStatus;

  private ItemVideocallContactBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clContactItemRoot, @NonNull CardView cvContactItemRoot,
      @NonNull Guideline gHorizontalBottom, @NonNull Guideline gHorizontalTop,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull RoundImageView ivContactPhoto, @NonNull ImageView ivSelectedBg,
      @NonNull AppCompatTextView tvContactName, @NonNull AppCompatTextView tvSelect,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.clContactItemRoot = clContactItemRoot;
    this.cvContactItemRoot = cvContactItemRoot;
    this.gHorizontalBottom = gHorizontalBottom;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivContactPhoto = ivContactPhoto;
    this.ivSelectedBg = ivSelectedBg;
    this.tvContactName = tvContactName;
    this.tvSelect = tvSelect;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideocallContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideocallContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the card take layout params from the
    // container without being added twice when attachToParent adds it below.
    View root = inflater.inflate(R.layout.item_videocall_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideocallContactBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before every lookup, so after a break it holds the ID whose lookup
    // returned null. The check order here decides which missing view is reported when several are
    // absent.
    missingId: {
      id = R.id.clContactItemRoot;
      ConstraintLayout clContactItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (clContactItemRoot == null) {
        break missingId;
      }

      // The card is taken from the root directly instead of by a lookup. This cast throws
      // ClassCastException if the root is not a CardView, before any guideline is checked.
      CardView cvContactItemRoot = (CardView) rootView;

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

      id = R.id.ivContactPhoto;
      RoundImageView ivContactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivContactPhoto == null) {
        break missingId;
      }

      id = R.id.ivSelectedBg;
      ImageView ivSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedBg == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      AppCompatTextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // cvContactItemRoot is passed twice, once as rootView and once as its public field, so
      // getRoot and that field return the same card.
      return new ItemVideocallContactBinding(cvContactItemRoot, clContactItemRoot,
          cvContactItemRoot, gHorizontalBottom, gHorizontalTop, gVerticalEnd, gVerticalStart,
          ivContactPhoto, ivSelectedBg, tvContactName, tvSelect, tvStatus);
    }
    // Example: if only tvStatus is absent, all eight earlier lookups pass and the message names
    // the tvStatus ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
