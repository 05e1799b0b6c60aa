/*
 * Gives typed access to the activity_resources layout, a LinearLayout root that holds one required
 * RecyclerView child. The inflate overloads build the tree and call bind. bind checks for the
 * child and builds the binding, or throws a NullPointerException naming the missing id.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ActivityResourcesBinding
    implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvResources;

    private ActivityResourcesBinding(@NonNull LinearLayout rootView,
        @NonNull RecyclerView rvResources) {
      this.rootView = rootView;
      this.rvResources = rvResources;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityResourcesBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResourcesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_resources, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Looks up the RecyclerView first and casts the root only when building the result. A missing
     * rvResources is therefore reported as a NullPointerException even if the root is also not a
     * LinearLayout.
     */
    @NonNull
    public static ActivityResourcesBinding bind(@NonNull View rootView) {
      int id = R.id.rvResources;
      RecyclerView rvResources = ViewBindings.findChildViewById(rootView, id);
      if (rvResources == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      return new ActivityResourcesBinding((LinearLayout) rootView, rvResources);
    }
}
