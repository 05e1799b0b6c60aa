/*
 * Binds the activity_usage layout, whose root is a LinearLayout, to two UsageCalendarView
 * children, a GrandmaSelectorView and the root itself. inflate builds the tree and passes its root
 * to bind. bind finds the three children by id in a fixed order and throws a NullPointerException
 * naming the first one that is missing.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.GrandmaSelectorView;
import net.evrivan.puma.ui.UsageCalendarView;

public final class ActivityUsageBinding {
  /**
   * The same object as llUsageMain, since both come from casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UsageCalendarView cvCurrentMonth;

  @NonNull
  public final UsageCalendarView cvLastMonth;

  @NonNull
  public final GrandmaSelectorView gsvUsage;

  @NonNull
  public final LinearLayout llUsageMain;

  private ActivityUsageBinding(@NonNull LinearLayout rootView,
      @NonNull UsageCalendarView cvCurrentMonth, @NonNull UsageCalendarView cvLastMonth,
      @NonNull GrandmaSelectorView gsvUsage, @NonNull LinearLayout llUsageMain) {
    this.rootView = rootView;
    this.cvCurrentMonth = cvCurrentMonth;
    this.cvLastMonth = cvLastMonth;
    this.gsvUsage = gsvUsage;
    this.llUsageMain = llUsageMain;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the new root, not parent, reaches bind. parent
    // still lends layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvCurrentMonth;
      UsageCalendarView cvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.cvLastMonth;
      UsageCalendarView cvLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (cvLastMonth == null) {
        break missingId;
      }

      id = R.id.gsvUsage;
      GrandmaSelectorView gsvUsage = ViewBindings.findChildViewById(rootView, id);
      if (gsvUsage == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById does not match rootView
      // itself. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llUsageMain = (LinearLayout) rootView;

      return new ActivityUsageBinding((LinearLayout) rootView, cvCurrentMonth, cvLastMonth,
          gsvUsage, llUsageMain);
    }
    // id still holds the failed lookup. For example, a missing gsvUsage gives "Missing required
    // view with ID: <package>:id/gsvUsage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
