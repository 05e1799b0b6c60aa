/*
 * Wraps the usage-days card layout so callers get typed, non-null references to its calendar,
 * loading panel, labels and separator instead of repeated lookups. Both inflate overloads build
 * the view tree from R.layout.partial_usage_days and pass its root to bind. bind finds each child
 * by id, stops at the first one absent, and either builds the holder or throws. The root CardView
 * is stored twice, as rootView for getRoot and as cvConnectSleepRoot, so both names refer to one
 * object. Every field is final and set once in the constructor.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import net.evrivan.puma.R;

public final class PartialUsageDaysBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot; it is the very view bind received, cast
   * to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final ConstraintLayout clCalendar;

  @NonNull
  public final ConstraintLayout clUsageDaysLoading;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CardView cvConnectSleepRoot;

  @NonNull
  public final ProgressBar pbUsageDaysLoading;

  @NonNull
  public final AppCompatTextView tvTotalUsage;

  @NonNull
  public final AppCompatTextView tvUsageDaysLoading;

  @NonNull
  public final AppCompatTextView tvUsageMonth;

  @NonNull
  public final View vUsageSeparator;

  private PartialUsageDaysBinding(@NonNull CardView rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull ConstraintLayout clCalendar,
      @NonNull ConstraintLayout clUsageDaysLoading, @NonNull CardView cvConnectSleepRoot,
      @NonNull ProgressBar pbUsageDaysLoading, @NonNull AppCompatTextView tvTotalUsage,
      @NonNull AppCompatTextView tvUsageDaysLoading, @NonNull AppCompatTextView tvUsageMonth,
      @NonNull View vUsageSeparator) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.clCalendar = clCalendar;
    this.clUsageDaysLoading = clUsageDaysLoading;
    this.cvConnectSleepRoot = cvConnectSleepRoot;
    this.pbUsageDaysLoading = pbUsageDaysLoading;
    this.tvTotalUsage = tvTotalUsage;
    this.tvUsageDaysLoading = tvUsageDaysLoading;
    this.tvUsageMonth = tvUsageMonth;
    this.vUsageSeparator = vUsageSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialUsageDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to create layout parameters from, so layout_
    // attributes on the layout's root element are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialUsageDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than the
    // parent; the parent still shapes the layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.partial_usage_days, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialUsageDaysBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Labelled block: any missing view breaks out to the error path after it and skips the
    // constructor, so a partly found set of views never yields a binding.
    missingId: {
      id = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.clCalendar;
      ConstraintLayout clCalendar = ViewBindings.findChildViewById(rootView, id);
      if (clCalendar == null) {
        break missingId;
      }

      id = R.id.clUsageDaysLoading;
      ConstraintLayout clUsageDaysLoading = ViewBindings.findChildViewById(rootView, id);
      if (clUsageDaysLoading == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because findChildViewById searches the root's
      // children and never matches the root itself; a root that is not a CardView throws
      // ClassCastException here.
      CardView cvConnectSleepRoot = (CardView) rootView;

      id = R.id.pbUsageDaysLoading;
      ProgressBar pbUsageDaysLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbUsageDaysLoading == null) {
        break missingId;
      }

      // Lookups run in field order, so with both tvTotalUsage and tvUsageMonth absent the error
      // names tvTotalUsage, the first one checked.
      id = R.id.tvTotalUsage;
      AppCompatTextView tvTotalUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUsage == null) {
        break missingId;
      }

      id = R.id.tvUsageDaysLoading;
      AppCompatTextView tvUsageDaysLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageDaysLoading == null) {
        break missingId;
      }

      id = R.id.tvUsageMonth;
      AppCompatTextView tvUsageMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageMonth == null) {
        break missingId;
      }

      id = R.id.vUsageSeparator;
      View vUsageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vUsageSeparator == null) {
        break missingId;
      }

      return new PartialUsageDaysBinding((CardView) rootView, calendarView, clCalendar,
          clUsageDaysLoading, cvConnectSleepRoot, pbUsageDaysLoading, tvTotalUsage,
          tvUsageDaysLoading, tvUsageMonth, vUsageSeparator);
    }
    // Reached only through a break; getResourceName turns the failing id into its full
    // package:type/name form for the message, and an id the resources do not know would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
