/*
 * Wraps one inflated feed-post card so callers reach its child views through typed final fields
 * instead of repeated lookups. Either inflate overload turns the item_feed_post layout into a view
 * tree and hands the root to bind. bind fetches each required child by id in a fixed order and
 * passes them all to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. The two comment-preview sections are wrapped in their own
 * PartialCommentPreviewBinding objects rather than exposed as raw views.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.CascadeLayout;
import net.evrivan.puma.ui.RoundImageView;

/**
 * Instances exist only through bind, since the constructor is private. Every field is final, so
 * the view references stay fixed for the life of the binding, and a different tree needs a new
 * binding.
 */
public final class ItemFeedPostBinding implements ViewBinding {
  /**
   * The same object as the public root card field below, kept private so getRoot can return it as
   * the ViewBinding root.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it and getRoot() refer
   * to one object.
   */
  @NonNull
  public final CardView appiumTestPost;

  @NonNull
  public final CascadeLayout clCommentAuthors;

  @NonNull
  public final Guideline gHorizontalBottom;

  @NonNull
  public final Guideline gHorizontalBottomHalf;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalEndHalf;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final Guideline gVerticalStartHalf;

  @NonNull
  public final AppCompatImageButton ivFeedShare;

  @NonNull
  public final AppCompatImageView ivPost;

  @NonNull
  public final RoundImageView ivPostAuthor;

  /**
   * Holds a nested binding for an included preview section, not the section's view; reach that
   * section's view through the nested binding's own getRoot.
   */
  @NonNull
  public final PartialCommentPreviewBinding lCommentPreview1;

  @NonNull
  public final PartialCommentPreviewBinding lCommentPreview2;

  @NonNull
  public final LinearLayout llCommentAction;

  @NonNull
  public final LinearLayoutCompat llPostPlayOverlay;

  @NonNull
  public final AppCompatTextView tvPostAuthor;

  @NonNull
  public final AppCompatTextView tvPostText;

  @NonNull
  public final AppCompatTextView tvPostTime;

  @NonNull
  public final AppCompatTextView tvViewComments;

  /**
   * Stores the references as given; all checking for missing views happens in bind before this is
   * called.
   */
  private ItemFeedPostBinding(@NonNull CardView rootView, @NonNull CardView appiumTestPost,
      @NonNull CascadeLayout clCommentAuthors, @NonNull Guideline gHorizontalBottom,
      @NonNull Guideline gHorizontalBottomHalf, @NonNull Guideline gHorizontalTop,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalEndHalf,
      @NonNull Guideline gVerticalStart, @NonNull Guideline gVerticalStartHalf,
      @NonNull AppCompatImageButton ivFeedShare, @NonNull AppCompatImageView ivPost,
      @NonNull RoundImageView ivPostAuthor, @NonNull PartialCommentPreviewBinding lCommentPreview1,
      @NonNull PartialCommentPreviewBinding lCommentPreview2, @NonNull LinearLayout llCommentAction,
      @NonNull LinearLayoutCompat llPostPlayOverlay, @NonNull AppCompatTextView tvPostAuthor,
      @NonNull AppCompatTextView tvPostText, @NonNull AppCompatTextView tvPostTime,
      @NonNull AppCompatTextView tvViewComments) {
    this.rootView = rootView;
    this.appiumTestPost = appiumTestPost;
    this.clCommentAuthors = clCommentAuthors;
    this.gHorizontalBottom = gHorizontalBottom;
    this.gHorizontalBottomHalf = gHorizontalBottomHalf;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalEndHalf = gVerticalEndHalf;
    this.gVerticalStart = gVerticalStart;
    this.gVerticalStartHalf = gVerticalStartHalf;
    this.ivFeedShare = ivFeedShare;
    this.ivPost = ivPost;
    this.ivPostAuthor = ivPostAuthor;
    this.lCommentPreview1 = lCommentPreview1;
    this.lCommentPreview2 = lCommentPreview2;
    this.llCommentAction = llCommentAction;
    this.llPostPlayOverlay = llPostPlayOverlay;
    this.tvPostAuthor = tvPostAuthor;
    this.tvPostText = tvPostText;
    this.tvPostTime = tvPostTime;
    this.tvViewComments = tvViewComments;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater builds no layout parameters for the
   * root and the container that later adds it decides them.
   */
  @NonNull
  public static ItemFeedPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's layout parameters, because the inflater is
   * never asked to attach. If attachToParent is true, parent must be non-null, or parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ItemFeedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_post, parent, false);
    // Passing false to inflate keeps its return value the card root rather than the parent, which
    // is what bind needs; adding the view here afterwards gives the same attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a CardView and that holds every listed id below that root; it
   * inflates nothing. Each lookup assigns id first, so when a lookup returns null the labelled
   * break leaves id naming that view. For example, if the first three guidelines exist but
   * gHorizontalTop does not, the block exits with id equal to R.id.gHorizontalTop and the later
   * ids are never searched.
   */
  @NonNull
  public static ItemFeedPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      CardView appiumTestPost = (CardView) rootView;

      id = R.id.cl_comment_authors;
      // findChildViewById searches below rootView and returns null, not an exception, when the id
      // is absent, which is what the break relies on.
      CascadeLayout clCommentAuthors = ViewBindings.findChildViewById(rootView, id);
      if (clCommentAuthors == null) {
        break missingId;
      }

      id = R.id.gHorizontalBottom;
      Guideline gHorizontalBottom = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalBottom == null) {
        break missingId;
      }

      id = R.id.gHorizontalBottomHalf;
      Guideline gHorizontalBottomHalf = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalBottomHalf == null) {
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

      id = R.id.gVerticalEndHalf;
      Guideline gVerticalEndHalf = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalEndHalf == null) {
        break missingId;
      }

      id = R.id.gVerticalStart;
      Guideline gVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStart == null) {
        break missingId;
      }

      id = R.id.gVerticalStartHalf;
      Guideline gVerticalStartHalf = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStartHalf == null) {
        break missingId;
      }

      id = R.id.ivFeedShare;
      AppCompatImageButton ivFeedShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedShare == null) {
        break missingId;
      }

      id = R.id.ivPost;
      AppCompatImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.ivPostAuthor;
      RoundImageView ivPostAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivPostAuthor == null) {
        break missingId;
      }

      id = R.id.lCommentPreview1;
      // Fetched as a plain View because the included section is wrapped by its own binding on the
      // next step, not by a widget type.
      View lCommentPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (lCommentPreview1 == null) {
        break missingId;
      }
      // The nested binding is created only after the section's view was found, so its bind always
      // receives a non-null view.
      PartialCommentPreviewBinding binlCommentPreview1 = PartialCommentPreviewBinding.bind(lCommentPreview1);

      id = R.id.lCommentPreview2;
      View lCommentPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (lCommentPreview2 == null) {
        break missingId;
      }
      PartialCommentPreviewBinding binlCommentPreview2 = PartialCommentPreviewBinding.bind(lCommentPreview2);

      id = R.id.llCommentAction;
      LinearLayout llCommentAction = ViewBindings.findChildViewById(rootView, id);
      if (llCommentAction == null) {
        break missingId;
      }

      id = R.id.llPostPlayOverlay;
      LinearLayoutCompat llPostPlayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llPostPlayOverlay == null) {
        break missingId;
      }

      id = R.id.tvPostAuthor;
      AppCompatTextView tvPostAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvPostAuthor == null) {
        break missingId;
      }

      id = R.id.tvPostText;
      AppCompatTextView tvPostText = ViewBindings.findChildViewById(rootView, id);
      if (tvPostText == null) {
        break missingId;
      }

      id = R.id.tvPostTime;
      AppCompatTextView tvPostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTime == null) {
        break missingId;
      }

      id = R.id.tvViewComments;
      AppCompatTextView tvViewComments = ViewBindings.findChildViewById(rootView, id);
      if (tvViewComments == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field, which ends up equal to the public root card field.
      return new ItemFeedPostBinding((CardView) rootView, appiumTestPost, clCommentAuthors,
          gHorizontalBottom, gHorizontalBottomHalf, gHorizontalTop, gVerticalEnd, gVerticalEndHalf,
          gVerticalStart, gVerticalStartHalf, ivFeedShare, ivPost, ivPostAuthor, binlCommentPreview1,
          binlCommentPreview2, llCommentAction, llPostPlayOverlay, tvPostAuthor, tvPostText,
          tvPostTime, tvViewComments);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException. The layout's ids and the
    // lookups in this method must agree, or binding fails at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
