/*
 * Gives typed access to the ten required views of the partial_main_notifications layout, whose
 * root is a ConstraintLayout. The inflate overloads inflate R.layout.partial_main_notifications
 * and pass its root to bind. bind looks up each view by id and calls the private constructor only
 * when all of them are found. Otherwise it throws for the first one missing, so a returned binding
 * has no null fields.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.ColoredSwipeRefreshLayout;

/**
 * Holds view references only; each binding is tied to the tree it was bound to and has no other
 * state.
 */
public final class PartialMainNotificationsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to ConstraintLayout, so a layout with another
   * root type cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablMainNotifications;

  @NonNull
  public final ConstraintLayout clNotificationsEmpty;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final AppCompatImageView ivNotificationsEmpty;

  @NonNull
  public final ProgressBar pbNotificationsEmpty;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final ColoredSwipeRefreshLayout srlNotifications;

  /**
   * Typed as the AppCompat Toolbar, so the layout must use that class or a subclass for the lookup
   * in bind to succeed.
   */
  @NonNull
  public final Toolbar tbMainNotifications;

  @NonNull
  public final AppCompatTextView tvNotificationsEmpty;

  private PartialMainNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablMainNotifications, @NonNull ConstraintLayout clNotificationsEmpty,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull AppCompatImageView ivNotificationsEmpty, @NonNull ProgressBar pbNotificationsEmpty,
      @NonNull RecyclerView rvNotifications, @NonNull ColoredSwipeRefreshLayout srlNotifications,
      @NonNull Toolbar tbMainNotifications, @NonNull AppCompatTextView tvNotificationsEmpty) {
    this.rootView = rootView;
    this.ablMainNotifications = ablMainNotifications;
    this.clNotificationsEmpty = clNotificationsEmpty;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivNotificationsEmpty = ivNotificationsEmpty;
    this.pbNotificationsEmpty = pbNotificationsEmpty;
    this.rvNotifications = rvNotifications;
    this.srlNotifications = srlNotifications;
    this.tbMainNotifications = tbMainNotifications;
    this.tvNotificationsEmpty = tvNotificationsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent, so the root comes back detached and its
   * XML layout params are not resolved against a container.
   */
  @NonNull
  public static PartialMainNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent ends in a NullPointerException from addView.
   */
  @NonNull
  public static PartialMainNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.partial_main_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children carry these ids; the search starts at rootView's children, so
   * an id on rootView itself is not matched.
   */
  @NonNull
  public static PartialMainNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if the first six lookups succeed and rvNotifications is missing, the break leaves
    // id at R.id.rvNotifications and the last three lookups never run.
    missingId: {
      id = R.id.ablMainNotifications;
      AppBarLayout ablMainNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ablMainNotifications == null) {
        break missingId;
      }

      id = R.id.clNotificationsEmpty;
      ConstraintLayout clNotificationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationsEmpty == null) {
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

      id = R.id.ivNotificationsEmpty;
      AppCompatImageView ivNotificationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationsEmpty == null) {
        break missingId;
      }

      id = R.id.pbNotificationsEmpty;
      ProgressBar pbNotificationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (pbNotificationsEmpty == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.srlNotifications;
      ColoredSwipeRefreshLayout srlNotifications = ViewBindings.findChildViewById(rootView, id);
      if (srlNotifications == null) {
        break missingId;
      }

      id = R.id.tbMainNotifications;
      // A view with this id but an incompatible class fails with ClassCastException on assignment,
      // not with the missing-view message.
      Toolbar tbMainNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tbMainNotifications == null) {
        break missingId;
      }

      id = R.id.tvNotificationsEmpty;
      AppCompatTextView tvNotificationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsEmpty == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new PartialMainNotificationsBinding((ConstraintLayout) rootView, ablMainNotifications,
          clNotificationsEmpty, gVerticalEnd, gVerticalStart, ivNotificationsEmpty,
          pbNotificationsEmpty, rvNotifications, srlNotifications, tbMainNotifications,
          tvNotificationsEmpty);
    }
    // Turns id into a readable name such as "net.evrivan.puma:id/rvNotifications" for the
    // message; only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time, so a dropped or renamed id shows up before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
