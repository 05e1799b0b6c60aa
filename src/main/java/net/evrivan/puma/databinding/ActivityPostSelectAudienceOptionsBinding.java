/*
 * Gives typed access to the activity_post_select_audience_options layout. inflate builds the
 * hierarchy and hands its root to bind, which requires the fabNewPost button and the rvAudience
 * list below a CoordinatorLayout root. The root also fills clSelectPostOptionsRoot, so that field
 * and getRoot return the same object. If both children are missing, the exception names fabNewPost
 * because it is checked first.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ActivityPostSelectAudienceOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clSelectPostOptionsRoot;

  @NonNull
  public final AppCompatButton fabNewPost;

  @NonNull
  public final RecyclerView rvAudience;

  private ActivityPostSelectAudienceOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clSelectPostOptionsRoot, @NonNull AppCompatButton fabNewPost,
      @NonNull RecyclerView rvAudience) {
    this.rootView = rootView;
    this.clSelectPostOptionsRoot = clSelectPostOptionsRoot;
    this.fabNewPost = fabNewPost;
    this.rvAudience = rvAudience;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostSelectAudienceOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostSelectAudienceOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is done by hand below, so a true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_post_select_audience_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostSelectAudienceOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view exception.
      CoordinatorLayout clSelectPostOptionsRoot = (CoordinatorLayout) rootView;

      id = R.id.fabNewPost;
      AppCompatButton fabNewPost = ViewBindings.findChildViewById(rootView, id);
      if (fabNewPost == null) {
        break missingId;
      }

      id = R.id.rvAudience;
      RecyclerView rvAudience = ViewBindings.findChildViewById(rootView, id);
      if (rvAudience == null) {
        break missingId;
      }

      return new ActivityPostSelectAudienceOptionsBinding((CoordinatorLayout) rootView,
          clSelectPostOptionsRoot, fabNewPost, rvAudience);
    }
    // Reached only after a failed lookup; id names that view, as in
    // net.evrivan.puma:id/rvAudience.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
