/*
 * Holds typed references to the photo view and play overlay of one inflated item_photo layout, so
 * callers skip repeated lookups. Both inflate overloads inflate the layout without attaching it,
 * add it to the parent when asked, then pass the root to bind. bind finds each child by ID and
 * either builds the holder or throws, naming the first ID it could not find.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import net.evrivan.puma.R;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView ivPhotoView;

  @NonNull
  public final LinearLayoutCompat llPhotoViewPlayOverlay;

  private ItemPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView ivPhotoView,
      @NonNull LinearLayoutCompat llPhotoViewPlayOverlay) {
    this.rootView = rootView;
    this.ivPhotoView = ivPhotoView;
    this.llPhotoViewPlayOverlay = llPhotoViewPlayOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens
    // separately below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id holding the view that was not found.
    missingId: {
      id = R.id.ivPhotoView;
      PhotoView ivPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoView == null) {
        break missingId;
      }

      id = R.id.llPhotoViewPlayOverlay;
      LinearLayoutCompat llPhotoViewPlayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoViewPlayOverlay == null) {
        break missingId;
      }

      return new ItemPhotoBinding((ConstraintLayout) rootView, ivPhotoView, llPhotoViewPlayOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
