/*
 * Gives typed access to the views of the activity_post_detail layout so callers never look them up
 * by ID themselves. Either inflate overload builds the hierarchy and passes its root to bind. bind
 * finds each required child by ID below that root and calls the private constructor only when
 * every lookup succeeds; otherwise it throws, naming the first missing ID. The root must be a
 * CoordinatorLayout, because bind casts it and stores it twice, as rootView and as
 * clPostDetailRoot. All fields are final and set once, so a binding always refers to the views
 * that existed when bind ran.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.RoundImageView;
import net.evrivan.puma.ui.SkeletonTextView;

/**
 * Only bind creates instances, because the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class ActivityPostDetailBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it holds the same object as clPostDetailRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablPostDetail;

  @NonNull
  public final ConstraintLayout clPostDetailContent;

  @NonNull
  public final ConstraintLayout clPostDetailPost;

  /**
   * Not found by ID: bind passes the root view itself here, because findChildViewById searches
   * only below the root.
   */
  @NonNull
  public final CoordinatorLayout clPostDetailRoot;

  @NonNull
  public final ConstraintLayout clPostDetailTopBar;

  @NonNull
  public final AppCompatButton fabPostDetail;

  /**
   * Guidelines are still required by bind, so removing any of them from the layout makes bind
   * throw, even if no caller reads the field.
   */
  @NonNull
  public final Guideline gHorizontalBottomHalf;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalEnd2;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final Guideline gVerticalStart2;

  @NonNull
  public final RoundImageView ivPostDetailAuthor;

  @NonNull
  public final AppCompatImageView ivPostDetailEmpty;

  @NonNull
  public final AppCompatImageView ivPostDetailImage;

  @NonNull
  public final AppCompatImageView ivPostDetailImageTop;

  @NonNull
  public final LinearLayout llLoadMoreComments;

  @NonNull
  public final LinearLayoutCompat llPostDetailPlayOverlay;

  @NonNull
  public final NestedScrollView nsvPostDetail;

  @NonNull
  public final ProgressBar pbLoadingComments;

  @NonNull
  public final ProgressBar pbPostDetailRemove;

  @NonNull
  public final RecyclerView rvPostDetail;

  @NonNull
  public final Toolbar tbPostDetail;

  @NonNull
  public final SkeletonTextView tvPostDetailAuthor;

  @NonNull
  public final AppCompatTextView tvPostDetailAuthorTop;

  @NonNull
  public final AppCompatTextView tvPostDetailCaptionTop;

  @NonNull
  public final AppCompatTextView tvPostDetailEmpty;

  @NonNull
  public final SkeletonTextView tvPostDetailText;

  @NonNull
  public final SkeletonTextView tvPostDetailTime;

  @NonNull
  public final View vPostDetailDivider;

  /**
   * Stores its arguments without checks; bind has already rejected any null lookup result before
   * calling this.
   */
  private ActivityPostDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablPostDetail, @NonNull ConstraintLayout clPostDetailContent,
      @NonNull ConstraintLayout clPostDetailPost, @NonNull CoordinatorLayout clPostDetailRoot,
      @NonNull ConstraintLayout clPostDetailTopBar, @NonNull AppCompatButton fabPostDetail,
      @NonNull Guideline gHorizontalBottomHalf, @NonNull Guideline gVerticalEnd,
      @NonNull Guideline gVerticalEnd2, @NonNull Guideline gVerticalStart,
      @NonNull Guideline gVerticalStart2, @NonNull RoundImageView ivPostDetailAuthor,
      @NonNull AppCompatImageView ivPostDetailEmpty, @NonNull AppCompatImageView ivPostDetailImage,
      @NonNull AppCompatImageView ivPostDetailImageTop, @NonNull LinearLayout llLoadMoreComments,
      @NonNull LinearLayoutCompat llPostDetailPlayOverlay,
      @NonNull NestedScrollView nsvPostDetail, @NonNull ProgressBar pbLoadingComments,
      @NonNull ProgressBar pbPostDetailRemove, @NonNull RecyclerView rvPostDetail,
      @NonNull Toolbar tbPostDetail, @NonNull SkeletonTextView tvPostDetailAuthor,
      @NonNull AppCompatTextView tvPostDetailAuthorTop,
      @NonNull AppCompatTextView tvPostDetailCaptionTop, @NonNull AppCompatTextView tvPostDetailEmpty,
      @NonNull SkeletonTextView tvPostDetailText, @NonNull SkeletonTextView tvPostDetailTime,
      @NonNull View vPostDetailDivider) {
    this.rootView = rootView;
    this.ablPostDetail = ablPostDetail;
    this.clPostDetailContent = clPostDetailContent;
    this.clPostDetailPost = clPostDetailPost;
    this.clPostDetailRoot = clPostDetailRoot;
    this.clPostDetailTopBar = clPostDetailTopBar;
    this.fabPostDetail = fabPostDetail;
    this.gHorizontalBottomHalf = gHorizontalBottomHalf;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalEnd2 = gVerticalEnd2;
    this.gVerticalStart = gVerticalStart;
    this.gVerticalStart2 = gVerticalStart2;
    this.ivPostDetailAuthor = ivPostDetailAuthor;
    this.ivPostDetailEmpty = ivPostDetailEmpty;
    this.ivPostDetailImage = ivPostDetailImage;
    this.ivPostDetailImageTop = ivPostDetailImageTop;
    this.llLoadMoreComments = llLoadMoreComments;
    this.llPostDetailPlayOverlay = llPostDetailPlayOverlay;
    this.nsvPostDetail = nsvPostDetail;
    this.pbLoadingComments = pbLoadingComments;
    this.pbPostDetailRemove = pbPostDetailRemove;
    this.rvPostDetail = rvPostDetail;
    this.tbPostDetail = tbPostDetail;
    this.tvPostDetailAuthor = tvPostDetailAuthor;
    this.tvPostDetailAuthorTop = tvPostDetailAuthorTop;
    this.tvPostDetailCaptionTop = tvPostDetailCaptionTop;
    this.tvPostDetailEmpty = tvPostDetailEmpty;
    this.tvPostDetailText = tvPostDetailText;
    this.tvPostDetailTime = tvPostDetailTime;
    this.vPostDetailDivider = vPostDetailDivider;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can pass it straight
   * to setContentView or use coordinator-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container; this suits a
   * hierarchy that becomes an activity's content view.
   */
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * and would throw a NullPointerException on a null parent.
   */
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; a non-null parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation, so root stays the layout root that bind expects.
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required ID, so a layout edit that drops or
    // renames one of these views fails here at runtime.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the required IDs. The lookup order decides which ID
   * is reported: if both fabPostDetail and rvPostDetail are missing, the exception names
   * fabPostDetail because it is checked first.
   */
  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // The labelled block lets any failed lookup jump to the throw below, with id still holding the
    // ID that failed.
    missingId: {
      id = R.id.ablPostDetail;
      AppBarLayout ablPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (ablPostDetail == null) {
        break missingId;
      }

      id = R.id.clPostDetailContent;
      ConstraintLayout clPostDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (clPostDetailContent == null) {
        break missingId;
      }

      id = R.id.clPostDetailPost;
      ConstraintLayout clPostDetailPost = ViewBindings.findChildViewById(rootView, id);
      if (clPostDetailPost == null) {
        break missingId;
      }

      // The cast is unchecked. A root that is not a CoordinatorLayout raises ClassCastException
      // here, but only after the first three lookups have succeeded.
      CoordinatorLayout clPostDetailRoot = (CoordinatorLayout) rootView;

      id = R.id.clPostDetailTopBar;
      ConstraintLayout clPostDetailTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clPostDetailTopBar == null) {
        break missingId;
      }

      id = R.id.fabPostDetail;
      AppCompatButton fabPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (fabPostDetail == null) {
        break missingId;
      }

      id = R.id.gHorizontalBottomHalf;
      Guideline gHorizontalBottomHalf = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalBottomHalf == null) {
        break missingId;
      }

      id = R.id.gVerticalEnd;
      Guideline gVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalEnd == null) {
        break missingId;
      }

      id = R.id.gVerticalEnd2;
      Guideline gVerticalEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalEnd2 == null) {
        break missingId;
      }

      id = R.id.gVerticalStart;
      Guideline gVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStart == null) {
        break missingId;
      }

      id = R.id.gVerticalStart2;
      Guideline gVerticalStart2 = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStart2 == null) {
        break missingId;
      }

      id = R.id.ivPostDetailAuthor;
      RoundImageView ivPostDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivPostDetailAuthor == null) {
        break missingId;
      }

      id = R.id.ivPostDetailEmpty;
      AppCompatImageView ivPostDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivPostDetailEmpty == null) {
        break missingId;
      }

      id = R.id.ivPostDetailImage;
      AppCompatImageView ivPostDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPostDetailImage == null) {
        break missingId;
      }

      id = R.id.ivPostDetailImageTop;
      AppCompatImageView ivPostDetailImageTop = ViewBindings.findChildViewById(rootView, id);
      if (ivPostDetailImageTop == null) {
        break missingId;
      }

      id = R.id.llLoadMoreComments;
      LinearLayout llLoadMoreComments = ViewBindings.findChildViewById(rootView, id);
      if (llLoadMoreComments == null) {
        break missingId;
      }

      id = R.id.llPostDetailPlayOverlay;
      LinearLayoutCompat llPostDetailPlayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llPostDetailPlayOverlay == null) {
        break missingId;
      }

      id = R.id.nsvPostDetail;
      NestedScrollView nsvPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (nsvPostDetail == null) {
        break missingId;
      }

      id = R.id.pbLoadingComments;
      ProgressBar pbLoadingComments = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingComments == null) {
        break missingId;
      }

      id = R.id.pbPostDetailRemove;
      ProgressBar pbPostDetailRemove = ViewBindings.findChildViewById(rootView, id);
      if (pbPostDetailRemove == null) {
        break missingId;
      }

      id = R.id.rvPostDetail;
      RecyclerView rvPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPostDetail == null) {
        break missingId;
      }

      id = R.id.tbPostDetail;
      Toolbar tbPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (tbPostDetail == null) {
        break missingId;
      }

      id = R.id.tvPostDetailAuthor;
      SkeletonTextView tvPostDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDetailAuthor == null) {
        break missingId;
      }

      id = R.id.tvPostDetailAuthorTop;
      AppCompatTextView tvPostDetailAuthorTop = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDetailAuthorTop == null) {
        break missingId;
      }

      id = R.id.tvPostDetailCaptionTop;
      AppCompatTextView tvPostDetailCaptionTop = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDetailCaptionTop == null) {
        break missingId;
      }

      id = R.id.tvPostDetailEmpty;
      AppCompatTextView tvPostDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDetailEmpty == null) {
        break missingId;
      }

      id = R.id.tvPostDetailText;
      SkeletonTextView tvPostDetailText = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDetailText == null) {
        break missingId;
      }

      id = R.id.tvPostDetailTime;
      SkeletonTextView tvPostDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDetailTime == null) {
        break missingId;
      }

      id = R.id.vPostDetailDivider;
      // Typed as plain View, so a view of any class with this ID satisfies the lookup.
      View vPostDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPostDetailDivider == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded; the root is cast again for the rootView
      // parameter, so both root fields hold the same object.
      return new ActivityPostDetailBinding((CoordinatorLayout) rootView, ablPostDetail,
          clPostDetailContent, clPostDetailPost, clPostDetailRoot, clPostDetailTopBar, fabPostDetail,
          gHorizontalBottomHalf, gVerticalEnd, gVerticalEnd2, gVerticalStart, gVerticalStart2,
          ivPostDetailAuthor, ivPostDetailEmpty, ivPostDetailImage, ivPostDetailImageTop,
          llLoadMoreComments, llPostDetailPlayOverlay, nsvPostDetail, pbLoadingComments,
          pbPostDetailRemove, rvPostDetail, tbPostDetail, tvPostDetailAuthor, tvPostDetailAuthorTop,
          tvPostDetailCaptionTop, tvPostDetailEmpty, tvPostDetailText, tvPostDetailTime,
          vPostDetailDivider);
    }
    // Converts the numeric ID into its resource name, for example
    // net.evrivan.puma:id/fabPostDetail, so the message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
