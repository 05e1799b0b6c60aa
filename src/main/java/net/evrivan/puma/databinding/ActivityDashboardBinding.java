/*
 * Binds the activity_dashboard layout: the ConstraintLayout root plus three required children, a
 * GrandmaSelectorView, a ProgressBar and a WebView, looked up by id in bind. bind either returns a
 * full binding or throws naming the first missing id.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.GrandmaSelectorView;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout clDashboardMain;

  @NonNull
  public final GrandmaSelectorView gsvDashboard;

  @NonNull
  public final ProgressBar pbDashboard;

  @NonNull
  public final WebView wvDashboard;

  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDashboardMain, @NonNull GrandmaSelectorView gsvDashboard,
      @NonNull ProgressBar pbDashboard, @NonNull WebView wvDashboard) {
    this.rootView = rootView;
    this.clDashboardMain = clDashboardMain;
    this.gsvDashboard = gsvDashboard;
    this.pbDashboard = pbDashboard;
    this.wvDashboard = wvDashboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then adds it to parent
    // only when asked.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even if all children exist.
    ConstraintLayout rootView2 = (ConstraintLayout) rootView;

    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is gsvDashboard, pbDashboard, wvDashboard. If only the WebView is absent, id ends
    // as R.id.wvDashboard and the message names it.
    missingId: {
      id = R.id.gsvDashboard;
      GrandmaSelectorView gsvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (gsvDashboard == null) {
        break missingId;
      }

      id = R.id.pbDashboard;
      ProgressBar pbDashboard = ViewBindings.findChildViewById(rootView, id);
      if (pbDashboard == null) {
        break missingId;
      }

      id = R.id.wvDashboard;
      WebView wvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (wvDashboard == null) {
        break missingId;
      }

      return new ActivityDashboardBinding(rootView2, rootView2, gsvDashboard, pbDashboard,
          wvDashboard);
    }
    // Reached only through a break, so id is the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
