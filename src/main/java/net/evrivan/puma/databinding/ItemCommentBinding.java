/*
 * Binds the item_comment layout, with a ConstraintLayout root, to eleven named views, among them a
 * custom audio player, a round author image, three SkeletonTextView fields, a divider and four
 * guidelines. inflate creates the tree and calls bind, which looks up ten of the views by id in
 * order and throws at the first one it cannot find. The eleventh, appiumTestComment, is not looked
 * up: it is the root itself, so it and getRoot return the same object. Fields are final and set
 * once by the private constructor.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.AudioCommentPlayer;
import net.evrivan.puma.ui.RoundImageView;
import net.evrivan.puma.ui.SkeletonTextView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioCommentPlayer acpCommentPlayer;

  /**
   * Always the same object as rootView, because bind fills it by casting the root instead of
   * searching below it.
   */
  @NonNull
  public final ConstraintLayout appiumTestComment;

  @NonNull
  public final Guideline gHorizontalBottom;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final RoundImageView ivCommentAuthor;

  @NonNull
  public final SkeletonTextView tvCommentAuthor;

  @NonNull
  public final SkeletonTextView tvCommentText;

  @NonNull
  public final SkeletonTextView tvCommentTime;

  @NonNull
  public final View vCommentDivider;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioCommentPlayer acpCommentPlayer,
      @NonNull ConstraintLayout appiumTestComment, @NonNull Guideline gHorizontalBottom,
      @NonNull Guideline gHorizontalTop, @NonNull Guideline gVerticalEnd,
      @NonNull Guideline gVerticalStart, @NonNull RoundImageView ivCommentAuthor,
      @NonNull SkeletonTextView tvCommentAuthor, @NonNull SkeletonTextView tvCommentText,
      @NonNull SkeletonTextView tvCommentTime, @NonNull View vCommentDivider) {
    this.rootView = rootView;
    this.acpCommentPlayer = acpCommentPlayer;
    this.appiumTestComment = appiumTestComment;
    this.gHorizontalBottom = gHorizontalBottom;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivCommentAuthor = ivCommentAuthor;
    this.tvCommentAuthor = tvCommentAuthor;
    this.tvCommentText = tvCommentText;
    this.tvCommentTime = tvCommentTime;
    this.vCommentDivider = vCommentDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and no attaching; the caller adds the root where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null so the
    // addView below can run.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten ids are checked in order, and the first absent one ends the search. For example, if both
   * iv_comment_author and vCommentDivider are missing, only iv_comment_author is reported.
   */
  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.acpCommentPlayer;
      AudioCommentPlayer acpCommentPlayer = ViewBindings.findChildViewById(rootView, id);
      if (acpCommentPlayer == null) {
        break missingId;
      }

      // Taken by casting the root rather than by an id lookup, so it cannot be missing and does
      // not change id. A root that is not a ConstraintLayout throws ClassCastException here, after
      // only acpCommentPlayer has been checked, earlier than in the other bindings.
      ConstraintLayout appiumTestComment = (ConstraintLayout) rootView;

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

      id = R.id.iv_comment_author;
      RoundImageView ivCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment_author;
      SkeletonTextView tvCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment_text;
      SkeletonTextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      SkeletonTextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.vCommentDivider;
      // Declared as a plain View, so any view class with this id passes.
      View vCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCommentDivider == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as appiumTestComment, which gives two
      // fields that refer to one view.
      return new ItemCommentBinding((ConstraintLayout) rootView, acpCommentPlayer,
          appiumTestComment, gHorizontalBottom, gHorizontalTop, gVerticalEnd, gVerticalStart,
          ivCommentAuthor, tvCommentAuthor, tvCommentText, tvCommentTime, vCommentDivider);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
