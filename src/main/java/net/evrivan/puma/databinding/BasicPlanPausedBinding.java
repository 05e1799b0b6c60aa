/*
 * Gives typed access to the two buttons of the basic_plan_paused layout, so callers don't need
 * their own findViewById calls. Both inflate overloads hand their tree to bind. bind looks up each
 * required child and throws if one is absent. Otherwise it returns an instance whose fields never
 * change afterwards.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class BasicPlanPausedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCallMemberExperience;

  @NonNull
  public final Button btnLogout;

  /**
   * Private, so bind is the only way to get an instance; it therefore holds only views already
   * found to be present.
   */
  private BasicPlanPausedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCallMemberExperience, @NonNull Button btnLogout) {
    this.rootView = rootView;
    this.btnCallMemberExperience = btnCallMemberExperience;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicPlanPausedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicPlanPausedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater still uses parent to build the root's layout params
    // without adding it to parent. The add happens below only when asked for. A true flag with a
    // null parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.basic_plan_paused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicPlanPausedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCallMemberExperience;
      Button btnCallMemberExperience = ViewBindings.findChildViewById(rootView, id);
      if (btnCallMemberExperience == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      return new BasicPlanPausedBinding((LinearLayout) rootView, btnCallMemberExperience,
          btnLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
