/*
 * Binds the login layout (R.layout.activity_login). It requires one child, flLoginContainer, and
 * exposes the CoordinatorLayout root as both getRoot() and clLoginRoot. If the child is absent,
 * bind throws a NullPointerException naming its id.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ActivityLoginBinding implements ViewBinding {

  /**
   * Root of the tree; the same object as clLoginRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clLoginRoot;

  @NonNull
  public final FrameLayout flLoginContainer;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clLoginRoot, @NonNull FrameLayout flLoginContainer) {
    this.rootView = rootView;
    this.clLoginRoot = clLoginRoot;
    this.flLoginContainer = flLoginContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root; attaching, if asked, is done below with
    // addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Cast outside the labeled block, so a root of another type fails here before any lookup.
    CoordinatorLayout clLoginRoot = (CoordinatorLayout) rootView;

    int id;
    // Guards the single required child. If it is missing, id still holds R.id.flLoginContainer
    // when the block is left.
    missingId: {
      id = R.id.flLoginContainer;
      FrameLayout flLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLoginContainer == null) {
        break missingId;
      }

      return new ActivityLoginBinding((CoordinatorLayout) rootView, clLoginRoot, flLoginContainer);
    }
    // Reached only on a break; resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
