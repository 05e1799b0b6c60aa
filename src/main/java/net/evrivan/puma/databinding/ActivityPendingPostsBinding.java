/*
 * Binds the activity_pending_posts layout. inflate builds it and passes the root to bind. bind
 * casts the root to ConstraintLayout, finds rvPendingPosts and tvPendingPostsEmpty under it by id,
 * and returns a binding only if both exist. The root is stored as both rootView and
 * clPendingPostsRoot.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ActivityPendingPostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPendingPostsRoot;

  @NonNull
  public final RecyclerView rvPendingPosts;

  @NonNull
  public final AppCompatTextView tvPendingPostsEmpty;

  private ActivityPendingPostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPendingPostsRoot, @NonNull RecyclerView rvPendingPosts,
      @NonNull AppCompatTextView tvPendingPostsEmpty) {
    this.rootView = rootView;
    this.clPendingPostsRoot = clPendingPostsRoot;
    this.rvPendingPosts = rvPendingPosts;
    this.tvPendingPostsEmpty = tvPendingPostsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendingPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPendingPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching is left to addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pending_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendingPostsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id in "id".
    int id;
    missingId: {
      // The root is cast instead of looked up; a root of any other class throws a
      // ClassCastException here, before either lookup runs.
      ConstraintLayout clPendingPostsRoot = (ConstraintLayout) rootView;

      id = R.id.rvPendingPosts;
      RecyclerView rvPendingPosts = ViewBindings.findChildViewById(rootView, id);
      if (rvPendingPosts == null) {
        break missingId;
      }

      // Checked after rvPendingPosts, so if both views are missing the error names rvPendingPosts.
      id = R.id.tvPendingPostsEmpty;
      AppCompatTextView tvPendingPostsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPostsEmpty == null) {
        break missingId;
      }

      return new ActivityPendingPostsBinding((ConstraintLayout) rootView, clPendingPostsRoot,
          rvPendingPosts, tvPendingPostsEmpty);
    }
    // Only reached through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
