/*
 * Binds the activity_edit_location layout: a CoordinatorLayout root, a RecyclerView and a
 * TextInput. bind casts the root first, then fetches the two children by id and either returns a
 * binding or throws NullPointerException naming the first missing one.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.input.TextInput;

public final class ActivityEditLocationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Alias of rootView; bind passes the root for both parameters.
   */
  @NonNull
  public final CoordinatorLayout clEditLocationRoot;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final TextInput tiEditLocation;

  private ActivityEditLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clEditLocationRoot, @NonNull RecyclerView rvLocations,
      @NonNull TextInput tiEditLocation) {
    this.rootView = rootView;
    this.clEditLocationRoot = clEditLocationRoot;
    this.rvLocations = rvLocations;
    this.tiEditLocation = tiEditLocation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditLocationBinding bind(@NonNull View rootView) {
    // Runs before the lookups, so a root of another type throws ClassCastException even when both
    // children exist.
    CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // rvLocations is checked first. If it is present and tiEditLocation is absent, id holds
    // R.id.tiEditLocation at the throw.
    missingId: {
      id = R.id.rvLocations;
      RecyclerView rvLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvLocations == null) {
        break missingId;
      }

      id = R.id.tiEditLocation;
      TextInput tiEditLocation = ViewBindings.findChildViewById(rootView, id);
      if (tiEditLocation == null) {
        break missingId;
      }

      return new ActivityEditLocationBinding(rootView2, rootView2, rvLocations, tiEditLocation);
    }
    // Converts the failed id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
