/*
 * Gives typed access to the activity_register layout, whose CoordinatorLayout root holds one
 * required FrameLayout child. inflate builds the tree and calls bind. bind casts the root, looks
 * up the child and throws a NullPointerException naming the id if it is absent.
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

/**
 * Instances are made only by bind, which rejects a missing child view.
 */
public final class ActivityRegisterBinding
    implements ViewBinding
{
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout clRegisterRoot;

    @NonNull
    public final FrameLayout flRegisterContent;

    private ActivityRegisterBinding(@NonNull CoordinatorLayout rootView,
        @NonNull CoordinatorLayout clRegisterRoot, @NonNull FrameLayout flRegisterContent) {
      this.rootView = rootView;
      this.clRegisterRoot = clRegisterRoot;
      this.flRegisterContent = flRegisterContent;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_register, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
      // The cast comes before the lookup, so a root of the wrong class fails with a
      // ClassCastException before the child is searched for.
      CoordinatorLayout clRegisterRoot = (CoordinatorLayout) rootView;

      int id = R.id.flRegisterContent;
      FrameLayout flRegisterContent = ViewBindings.findChildViewById(rootView, id);
      if (flRegisterContent == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The same root object is stored both as rootView and as clRegisterRoot.
      return new ActivityRegisterBinding((CoordinatorLayout) rootView, clRegisterRoot,
          flRegisterContent);
    }
}
