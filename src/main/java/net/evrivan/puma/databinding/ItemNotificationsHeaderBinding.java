/*
 * Wraps the header row of a notification list, holding four guidelines, a progress bar and two
 * text views under a ConstraintLayout root. Inflating goes through item_notifications_header and
 * ends in bind. bind resolves every child by id and either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

/**
 * Only bind creates instances, so a binding never holds a partly filled set of views.
 */
public final class ItemNotificationsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gHorizontalBottom;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final ProgressBar pbNotificationsHeader;

  @NonNull
  public final AppCompatTextView tvNotificationsHeaderMarkAsSeen;

  @NonNull
  public final AppCompatTextView tvNotificationsHeaderNew;

  /**
   * Each argument is stored unchanged; because the constructor is private, only bind supplies
   * them, after checking each for null.
   */
  private ItemNotificationsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gHorizontalBottom, @NonNull Guideline gHorizontalTop,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull ProgressBar pbNotificationsHeader,
      @NonNull AppCompatTextView tvNotificationsHeaderMarkAsSeen,
      @NonNull AppCompatTextView tvNotificationsHeaderNew) {
    this.rootView = rootView;
    this.gHorizontalBottom = gHorizontalBottom;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.pbNotificationsHeader = pbNotificationsHeader;
    this.tvNotificationsHeaderMarkAsSeen = tvNotificationsHeaderMarkAsSeen;
    this.tvNotificationsHeaderNew = tvNotificationsHeaderNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent or attachment.
   */
  @NonNull
  public static ItemNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies layout parameters only; attaching happens by addView, so the tree
   * handed to bind is the header root. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notifications_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The guidelines are checked first, then the progress bar and the texts. If, say,
    // pbNotificationsHeader is missing, id still holds R.id.pbNotificationsHeader at the break,
    // and the two text views are never looked up.
    missingId: {
      id = R.id.gHorizontalBottom;
      Guideline gHorizontalBottom = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalBottom == null) {
        break missingId;
      }

      id = R.id.gHorizontalTop;
      Guideline gHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalTop == null) {
        break missingId;
      }

      id = R.id.gVerticalEnd;
      Guideline gVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalEnd == null) {
        break missingId;
      }

      id = R.id.gVerticalStart;
      Guideline gVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStart == null) {
        break missingId;
      }

      id = R.id.pbNotificationsHeader;
      ProgressBar pbNotificationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (pbNotificationsHeader == null) {
        break missingId;
      }

      id = R.id.tvNotificationsHeaderMarkAsSeen;
      AppCompatTextView tvNotificationsHeaderMarkAsSeen = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsHeaderMarkAsSeen == null) {
        break missingId;
      }

      id = R.id.tvNotificationsHeaderNew;
      AppCompatTextView tvNotificationsHeaderNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsHeaderNew == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // but has all its children fails with ClassCastException instead of the missing-view
      // message.
      return new ItemNotificationsHeaderBinding((ConstraintLayout) rootView, gHorizontalBottom,
          gHorizontalTop, gVerticalEnd, gVerticalStart, pbNotificationsHeader,
          tvNotificationsHeaderMarkAsSeen, tvNotificationsHeaderNew);
    }
    // Only reached through a break, when id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
