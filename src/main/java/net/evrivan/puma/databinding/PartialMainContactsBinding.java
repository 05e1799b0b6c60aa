/*
 * Binds the partial_main_contacts layout, a ConstraintLayout root, to ten typed final fields.
 * These cover an AppBarLayout, a Toolbar, a RecyclerView, a ColoredSwipeRefreshLayout, a
 * ConstraintLayout with image, text and ProgressBar views, and two Guidelines. Either inflate
 * overload passes the new root to bind. bind searches the root's descendants for each ID in a
 * fixed order and throws on the first one missing. The binding holds nothing beyond these
 * references and the root.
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

public final class PartialMainContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablMainContacts;

  /**
   * clContactsEmpty is found below the root; it is not the root itself. Unlike the other bindings
   * in this package, the root has no public field of its own, only rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout clContactsEmpty;

  /**
   * Guidelines are invisible positioning helpers. gVerticalEnd is looked up before gVerticalStart,
   * which matters only for which ID is reported when both are missing.
   */
  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final AppCompatImageView ivContactsEmpty;

  /**
   * A plain ProgressBar, unlike the ContentLoadingProgressBar used in the new-post card.
   * Visibility changes on it take effect immediately, with no minimum delay or display time.
   */
  @NonNull
  public final ProgressBar pbContactsEmpty;

  @NonNull
  public final RecyclerView rvContacts;

  /**
   * Its type is declared in the app's ui package. A view with this ID but of a different class
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ColoredSwipeRefreshLayout srlContacts;

  @NonNull
  public final Toolbar tbMainContacts;

  @NonNull
  public final AppCompatTextView tvContactsEmpty;

  private PartialMainContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablMainContacts, @NonNull ConstraintLayout clContactsEmpty,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull AppCompatImageView ivContactsEmpty, @NonNull ProgressBar pbContactsEmpty,
      @NonNull RecyclerView rvContacts, @NonNull ColoredSwipeRefreshLayout srlContacts,
      @NonNull Toolbar tbMainContacts, @NonNull AppCompatTextView tvContactsEmpty) {
    this.rootView = rootView;
    this.ablMainContacts = ablMainContacts;
    this.clContactsEmpty = clContactsEmpty;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivContactsEmpty = ivContactsEmpty;
    this.pbContactsEmpty = pbContactsEmpty;
    this.rvContacts = rvContacts;
    this.srlContacts = srlContacts;
    this.tbMainContacts = tbMainContacts;
    this.tvContactsEmpty = tvContactsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialMainContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialMainContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root for bind. A true attachToParent
    // is honoured through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.partial_main_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: given a tree with every view except srlContacts, the first seven lookups succeed and
   * id becomes R.id.srlContacts. The null result then breaks out, and the thrown message names
   * that entry; tbMainContacts and tvContactsEmpty are never searched.
   */
  @NonNull
  public static PartialMainContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ablMainContacts;
      // findChildViewById never checks the root itself, so none of these IDs can match the
      // ConstraintLayout root.
      AppBarLayout ablMainContacts = ViewBindings.findChildViewById(rootView, id);
      if (ablMainContacts == null) {
        break missingId;
      }

      id = R.id.clContactsEmpty;
      ConstraintLayout clContactsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clContactsEmpty == null) {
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

      id = R.id.ivContactsEmpty;
      AppCompatImageView ivContactsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsEmpty == null) {
        break missingId;
      }

      id = R.id.pbContactsEmpty;
      ProgressBar pbContactsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (pbContactsEmpty == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.srlContacts;
      ColoredSwipeRefreshLayout srlContacts = ViewBindings.findChildViewById(rootView, id);
      if (srlContacts == null) {
        break missingId;
      }

      id = R.id.tbMainContacts;
      Toolbar tbMainContacts = ViewBindings.findChildViewById(rootView, id);
      if (tbMainContacts == null) {
        break missingId;
      }

      id = R.id.tvContactsEmpty;
      AppCompatTextView tvContactsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsEmpty == null) {
        break missingId;
      }

      // The root is cast last, after every descendant is found. A root of another class throws
      // ClassCastException here.
      return new PartialMainContactsBinding((ConstraintLayout) rootView, ablMainContacts,
          clContactsEmpty, gVerticalEnd, gVerticalStart, ivContactsEmpty, pbContactsEmpty,
          rvContacts, srlContacts, tbMainContacts, tvContactsEmpty);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
