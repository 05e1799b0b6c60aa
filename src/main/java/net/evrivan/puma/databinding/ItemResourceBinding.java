/*
 * Holds typed references to the card root, image and three text views of the item_resource layout.
 * Inflation runs through the layout inflater without attaching, adds the root to the given parent
 * when asked, and always ends in bind. bind resolves the four children by ID in a fixed order and
 * throws as soon as one is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ItemResourceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivResourceImage;

  @NonNull
  public final AppCompatTextView tvResourceDescription;

  @NonNull
  public final AppCompatTextView tvResourceLink;

  @NonNull
  public final AppCompatTextView tvResourceTitle;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private ItemResourceBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivResourceImage,
      @NonNull AppCompatTextView tvResourceDescription, @NonNull AppCompatTextView tvResourceLink,
      @NonNull AppCompatTextView tvResourceTitle) {
    this.rootView = rootView;
    this.ivResourceImage = ivResourceImage;
    this.tvResourceDescription = tvResourceDescription;
    this.tvResourceLink = tvResourceLink;
    this.tvResourceTitle = tvResourceTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container to build its layout params from, and the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is set
    // before each lookup, it names the first missing view in the order image, description, link,
    // title.
    missingId: {
      id = R.id.ivResourceImage;
      AppCompatImageView ivResourceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceImage == null) {
        break missingId;
      }

      id = R.id.tvResourceDescription;
      AppCompatTextView tvResourceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceDescription == null) {
        break missingId;
      }

      id = R.id.tvResourceLink;
      AppCompatTextView tvResourceLink = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceLink == null) {
        break missingId;
      }

      id = R.id.tvResourceTitle;
      AppCompatTextView tvResourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ItemResourceBinding((CardView) rootView, ivResourceImage, tvResourceDescription,
          tvResourceLink, tvResourceTitle);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing
    // tvResourceLink yields a message ending in id/tvResourceLink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
