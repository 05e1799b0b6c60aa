/*
 * Binds item_feed_header, a FrameLayout root with one text view kept as a final field. Inflate
 * builds the tree, and bind finds the text view once and throws if it is absent, so a binding
 * never holds a null header view.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ItemFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up below the root by R.id.tv_feed_header, never the root itself.
   */
  @NonNull
  public final AppCompatTextView tvFeedHeader;

  private ItemFeedHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvFeedHeader) {
    this.rootView = rootView;
    this.tvFeedHeader = tvFeedHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedHeaderBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_feed_header;
      AppCompatTextView tvFeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedHeader == null) {
        break missingId;
      }

      // The cast runs only after the header text view is found, so a missing view is reported
      // first.
      return new ItemFeedHeaderBinding((FrameLayout) rootView, tvFeedHeader);
    }
    // Only one ID is searched, so the message always names tv_feed_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
