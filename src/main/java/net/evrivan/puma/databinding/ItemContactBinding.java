/*
 * Wraps an inflated item_contact layout so callers reach its card root and nine child views
 * through typed final fields instead of repeated ID lookups: four guidelines, a round photo, a
 * weather icon and three text views. Either inflate overload builds the view tree and passes it to
 * bind, which resolves every child once and throws if any is absent. bind can also be called
 * directly on a tree inflated elsewhere. All fields are set once in the private constructor, so a
 * binding holds the views that were present at bind time.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.RoundImageView;

public final class ItemContactBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is the very same object as cvContactItemRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not a child view: bind assigns it the root itself cast to CardView, so this field and
   * getRoot() return one object.
   */
  @NonNull
  public final CardView cvContactItemRoot;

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
  public final AppCompatImageView ivContactWeather;

  @NonNull
  public final AppCompatTextView tvContactLocation;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final AppCompatTextView tvContactWeather;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private ItemContactBinding(@NonNull CardView rootView, @NonNull CardView cvContactItemRoot,
      @NonNull Guideline gHorizontalBottom, @NonNull Guideline gHorizontalTop,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull RoundImageView ivContactPhoto, @NonNull AppCompatImageView ivContactWeather,
      @NonNull AppCompatTextView tvContactLocation, @NonNull AppCompatTextView tvContactName,
      @NonNull AppCompatTextView tvContactWeather) {
    this.rootView = rootView;
    this.cvContactItemRoot = cvContactItemRoot;
    this.gHorizontalBottom = gHorizontalBottom;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivContactPhoto = ivContactPhoto;
    this.ivContactWeather = ivContactWeather;
    this.tvContactLocation = tvContactLocation;
    this.tvContactName = tvContactName;
    this.tvContactWeather = tvContactWeather;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // for the root from it, and attaching is done separately by addView. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails even when all children
      // exist.
      CardView cvContactItemRoot = (CardView) rootView;

      id = R.id.gHorizontalBottom;
      // findChildViewById searches below rootView, so an ID carried by the root itself is not
      // matched here.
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

      id = R.id.iv_contact_weather;
      AppCompatImageView ivContactWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivContactWeather == null) {
        break missingId;
      }

      id = R.id.tv_contact_location;
      AppCompatTextView tvContactLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLocation == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      AppCompatTextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_weather;
      AppCompatTextView tvContactWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvContactWeather == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as cvContactItemRoot.
      return new ItemContactBinding((CardView) rootView, cvContactItemRoot, gHorizontalBottom,
          gHorizontalTop, gVerticalEnd, gVerticalStart, ivContactPhoto, ivContactWeather,
          tvContactLocation, tvContactName, tvContactWeather);
    }
    // id still holds the ID of the failed lookup, because each step assigns it just before
    // searching; getResourceName turns it into the full package:type/name form for the message.
    // For example, if only tv_contact_name is absent, the first seven lookups pass and the message
    // names tv_contact_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
