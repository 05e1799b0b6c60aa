/*
 * Binds item_feed_feedback, a CardView root with eight child views exposed as final fields: three
 * guidelines, four LinearLayouts and a title text view. Inflate builds the tree, and bind resolves
 * the eight children once in a fixed order, throwing on the first absent one. The root is reached
 * only through getRoot(), with no separate field for it.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ItemFeedFeedbackBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); no public field refers to the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline gHorizontalBottomHalf;

  @NonNull
  public final Guideline gVerticalEndHalf;

  @NonNull
  public final Guideline gVerticalStartHalf;

  @NonNull
  public final LinearLayout llDismissAction;

  @NonNull
  public final LinearLayout llFeedbackBottomAction;

  @NonNull
  public final LinearLayout llFeedbackMiddleAction;

  @NonNull
  public final LinearLayout llFeedbackTopAction;

  @NonNull
  public final AppCompatTextView tvFeedbackTitle;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private ItemFeedFeedbackBinding(@NonNull CardView rootView,
      @NonNull Guideline gHorizontalBottomHalf, @NonNull Guideline gVerticalEndHalf,
      @NonNull Guideline gVerticalStartHalf, @NonNull LinearLayout llDismissAction,
      @NonNull LinearLayout llFeedbackBottomAction,
      @NonNull LinearLayout llFeedbackMiddleAction, @NonNull LinearLayout llFeedbackTopAction,
      @NonNull AppCompatTextView tvFeedbackTitle) {
    this.rootView = rootView;
    this.gHorizontalBottomHalf = gHorizontalBottomHalf;
    this.gVerticalEndHalf = gVerticalEndHalf;
    this.gVerticalStartHalf = gVerticalStartHalf;
    this.llDismissAction = llDismissAction;
    this.llFeedbackBottomAction = llFeedbackBottomAction;
    this.llFeedbackMiddleAction = llFeedbackMiddleAction;
    this.llFeedbackTopAction = llFeedbackTopAction;
    this.tvFeedbackTitle = tvFeedbackTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_feed_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFeedbackBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The three guidelines are checked first; this order decides which ID the error names when
      // several views are absent.
      id = R.id.gHorizontalBottomHalf;
      Guideline gHorizontalBottomHalf = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalBottomHalf == null) {
        break missingId;
      }

      id = R.id.gVerticalEndHalf;
      Guideline gVerticalEndHalf = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalEndHalf == null) {
        break missingId;
      }

      id = R.id.gVerticalStartHalf;
      Guideline gVerticalStartHalf = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStartHalf == null) {
        break missingId;
      }

      id = R.id.ll_dismiss_action;
      // findChildViewById searches below rootView, so an ID on the root itself would not match.
      LinearLayout llDismissAction = ViewBindings.findChildViewById(rootView, id);
      if (llDismissAction == null) {
        break missingId;
      }

      id = R.id.ll_feedback_bottom_action;
      LinearLayout llFeedbackBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackBottomAction == null) {
        break missingId;
      }

      id = R.id.ll_feedback_middle_action;
      LinearLayout llFeedbackMiddleAction = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackMiddleAction == null) {
        break missingId;
      }

      id = R.id.ll_feedback_top_action;
      LinearLayout llFeedbackTopAction = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackTopAction == null) {
        break missingId;
      }

      id = R.id.tv_feedback_title;
      AppCompatTextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so missing views are reported
      // before a wrong root type.
      return new ItemFeedFeedbackBinding((CardView) rootView, gHorizontalBottomHalf,
          gVerticalEndHalf, gVerticalStartHalf, llDismissAction, llFeedbackBottomAction,
          llFeedbackMiddleAction, llFeedbackTopAction, tvFeedbackTitle);
    }
    // id holds the ID of the failed lookup. For example, if only ll_feedback_top_action is absent,
    // six lookups pass before it, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
