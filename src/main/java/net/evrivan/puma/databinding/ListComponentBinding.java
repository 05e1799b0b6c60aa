/*
 * Gives typed access to a list_component row: a constraint-layout root with three guidelines, an
 * icon, a label, a text view of the project's SkeletonTextView type and a divider view. The
 * inflate overloads build the view tree and feed it into bind, which resolves the seven children
 * in a fixed order. Any missing child stops binding with an exception that names it.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.SkeletonTextView;

public final class ListComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final AppCompatImageView ivListComponentIcon;

  @NonNull
  public final AppCompatTextView tvListComponentLabel;

  /**
   * Typed as the project's SkeletonTextView, so the child with this ID must be of that class, or
   * bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final SkeletonTextView tvListComponentText;

  /**
   * Declared as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View vListComponentDivider;

  /**
   * Private, so holders exist only after bind has found all seven views and no field is ever null.
   */
  private ListComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gHorizontalTop, @NonNull Guideline gVerticalEnd,
      @NonNull Guideline gVerticalStart, @NonNull AppCompatImageView ivListComponentIcon,
      @NonNull AppCompatTextView tvListComponentLabel,
      @NonNull SkeletonTextView tvListComponentText, @NonNull View vListComponentDivider) {
    this.rootView = rootView;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivListComponentIcon = ivListComponentIcon;
    this.tvListComponentLabel = tvListComponentLabel;
    this.tvListComponentText = tvListComponentText;
    this.vListComponentDivider = vListComponentDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_component, parent, false);
    // Adding the root after inflating with attach false makes this the only place it joins the
    // parent. attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListComponentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order top guideline, end guideline, start guideline, icon, label, text,
    // divider. The first null one ends the block with id still holding its ID.
    missingId: {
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

      id = R.id.ivListComponentIcon;
      AppCompatImageView ivListComponentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListComponentIcon == null) {
        break missingId;
      }

      id = R.id.tvListComponentLabel;
      AppCompatTextView tvListComponentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvListComponentLabel == null) {
        break missingId;
      }

      id = R.id.tvListComponentText;
      SkeletonTextView tvListComponentText = ViewBindings.findChildViewById(rootView, id);
      if (tvListComponentText == null) {
        break missingId;
      }

      id = R.id.vListComponentDivider;
      View vListComponentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vListComponentDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here even
      // though every child was found.
      return new ListComponentBinding((ConstraintLayout) rootView, gHorizontalTop, gVerticalEnd,
          gVerticalStart, ivListComponentIcon, tvListComponentLabel, tvListComponentText,
          vListComponentDivider);
    }
    // The error path turns the numeric ID into its resource name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
