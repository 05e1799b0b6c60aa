/*
 * Binds the views of the partial_main_feed layout to typed fields so callers can reach each view
 * without their own lookups. Either inflate overload builds R.layout.partial_main_feed and passes
 * the root to bind. bind finds each of the 25 required views by id beneath that root and only then
 * calls the private constructor. If any id is absent, bind stops at the first one in lookup order
 * and throws, so a returned binding holds a non-null view in every field. The binding keeps no
 * state beyond these view references.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.ColoredSwipeRefreshLayout;
import net.evrivan.puma.ui.RoundImageView;

/**
 * Instances come only from bind, because the constructor is private, and each binding's references
 * stay tied to the one view tree it was bound to.
 */
public final class PartialMainFeedBinding implements ViewBinding {
  /**
   * The view bind received, typed FrameLayout because bind casts it to that class; getRoot hands
   * it back so the caller can place it on screen.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is final and set once in the constructor with the value bind found, so
   * it cannot be reassigned and is never null on a returned binding.
   */
  @NonNull
  public final AppBarLayout ablFeed;

  @NonNull
  public final ConstraintLayout clFeedEmpty;

  @NonNull
  public final ConstraintLayout clFeedGreeting;

  @NonNull
  public final ConstraintLayout clFeedHeader;

  @NonNull
  public final ConstraintLayout clFeedUploadStatus;

  @NonNull
  public final Button clickToRefresh;

  /**
   * The Guideline fields are required like every other field, so removing any of them from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline gFeedGreeting;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final ImageView ivDashboard;

  @NonNull
  public final AppCompatImageView ivFeedEmpty;

  @NonNull
  public final RoundImageView ivFeedProfile;

  @NonNull
  public final AppCompatImageView ivFeedUploadStatusClose;

  @NonNull
  public final ImageView ivGameCenter;

  @NonNull
  public final ImageView ivUsage;

  @NonNull
  public final ProgressBar pbFeedEmpty;

  @NonNull
  public final ProgressBar pbFeedUploadStatus;

  @NonNull
  public final RecyclerView rvFeed;

  /**
   * ColoredSwipeRefreshLayout and RoundImageView are project classes, so the layout must declare
   * these classes or subclasses for the typed lookups in bind to succeed.
   */
  @NonNull
  public final ColoredSwipeRefreshLayout srlFeed;

  @NonNull
  public final AppCompatTextView tvFeedEmpty;

  @NonNull
  public final AppCompatTextView tvFeedGreeting;

  @NonNull
  public final AppCompatTextView tvFeedGreetingName;

  @NonNull
  public final AppCompatTextView tvFeedToolbarTitle;

  @NonNull
  public final AppCompatTextView tvFeedUploadStatus;

  @NonNull
  public final AppCompatTextView tvFeedUploadViewProgress;

  /**
   * Only assigns fields and does no checks of its own, because bind has already rejected every
   * null before calling it.
   */
  private PartialMainFeedBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout ablFeed,
      @NonNull ConstraintLayout clFeedEmpty, @NonNull ConstraintLayout clFeedGreeting,
      @NonNull ConstraintLayout clFeedHeader, @NonNull ConstraintLayout clFeedUploadStatus,
      @NonNull Button clickToRefresh, @NonNull Guideline gFeedGreeting,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull ImageView ivDashboard, @NonNull AppCompatImageView ivFeedEmpty,
      @NonNull RoundImageView ivFeedProfile, @NonNull AppCompatImageView ivFeedUploadStatusClose,
      @NonNull ImageView ivGameCenter, @NonNull ImageView ivUsage, @NonNull ProgressBar pbFeedEmpty,
      @NonNull ProgressBar pbFeedUploadStatus, @NonNull RecyclerView rvFeed,
      @NonNull ColoredSwipeRefreshLayout srlFeed, @NonNull AppCompatTextView tvFeedEmpty,
      @NonNull AppCompatTextView tvFeedGreeting, @NonNull AppCompatTextView tvFeedGreetingName,
      @NonNull AppCompatTextView tvFeedToolbarTitle, @NonNull AppCompatTextView tvFeedUploadStatus,
      @NonNull AppCompatTextView tvFeedUploadViewProgress) {
    this.rootView = rootView;
    this.ablFeed = ablFeed;
    this.clFeedEmpty = clFeedEmpty;
    this.clFeedGreeting = clFeedGreeting;
    this.clFeedHeader = clFeedHeader;
    this.clFeedUploadStatus = clFeedUploadStatus;
    this.clickToRefresh = clickToRefresh;
    this.gFeedGreeting = gFeedGreeting;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivDashboard = ivDashboard;
    this.ivFeedEmpty = ivFeedEmpty;
    this.ivFeedProfile = ivFeedProfile;
    this.ivFeedUploadStatusClose = ivFeedUploadStatusClose;
    this.ivGameCenter = ivGameCenter;
    this.ivUsage = ivUsage;
    this.pbFeedEmpty = pbFeedEmpty;
    this.pbFeedUploadStatus = pbFeedUploadStatus;
    this.rvFeed = rvFeed;
    this.srlFeed = srlFeed;
    this.tvFeedEmpty = tvFeedEmpty;
    this.tvFeedGreeting = tvFeedGreeting;
    this.tvFeedGreetingName = tvFeedGreetingName;
    this.tvFeedToolbarTitle = tvFeedToolbarTitle;
    this.tvFeedUploadStatus = tvFeedUploadStatus;
    this.tvFeedUploadViewProgress = tvFeedUploadViewProgress;
  }

  /**
   * Returns the same root object on every call, which is the view that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached root with no parent, so the XML root's layout params are not resolved
   * against any container and the caller must attach the view itself.
   */
  @NonNull
  public static PartialMainFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false lets the inflater use the parent's layout params
   * while leaving the add to the caller. With attachToParent true, parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static PartialMainFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own top view rather
    // than parent, which is the view bind needs to search beneath.
    View root = inflater.inflate(R.layout.partial_main_feed, parent, false);
    // Adding after inflation gives the same tree as attachToRoot true, but keeps root pointing at
    // the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that carries the expected ids, whether it came from the overloads above
   * or was inflated elsewhere.
   */
  @NonNull
  public static PartialMainFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out to the throw below with id still holding the id that was not
    // found, while a full pass returns from inside the block and never reaches the throw. Example:
    // if ablFeed and clFeedEmpty are found but clFeedGreeting is not, id equals
    // R.id.clFeedGreeting at the break, that name is reported and the remaining 22 lookups are
    // skipped.
    missingId: {
      id = R.id.ablFeed;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. It
      // returns null when rootView is not a ViewGroup or when no descendant has the id.
      AppBarLayout ablFeed = ViewBindings.findChildViewById(rootView, id);
      if (ablFeed == null) {
        break missingId;
      }

      id = R.id.clFeedEmpty;
      ConstraintLayout clFeedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clFeedEmpty == null) {
        break missingId;
      }

      id = R.id.clFeedGreeting;
      ConstraintLayout clFeedGreeting = ViewBindings.findChildViewById(rootView, id);
      if (clFeedGreeting == null) {
        break missingId;
      }

      id = R.id.clFeedHeader;
      ConstraintLayout clFeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (clFeedHeader == null) {
        break missingId;
      }

      id = R.id.clFeedUploadStatus;
      ConstraintLayout clFeedUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (clFeedUploadStatus == null) {
        break missingId;
      }

      id = R.id.clickToRefresh;
      // The result is cast to the declared local type on assignment, so a view with this id but an
      // unrelated class fails here with ClassCastException rather than at the null check.
      Button clickToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (clickToRefresh == null) {
        break missingId;
      }

      id = R.id.gFeedGreeting;
      Guideline gFeedGreeting = ViewBindings.findChildViewById(rootView, id);
      if (gFeedGreeting == null) {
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

      id = R.id.ivDashboard;
      ImageView ivDashboard = ViewBindings.findChildViewById(rootView, id);
      if (ivDashboard == null) {
        break missingId;
      }

      id = R.id.ivFeedEmpty;
      AppCompatImageView ivFeedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedEmpty == null) {
        break missingId;
      }

      id = R.id.ivFeedProfile;
      RoundImageView ivFeedProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedProfile == null) {
        break missingId;
      }

      id = R.id.ivFeedUploadStatusClose;
      AppCompatImageView ivFeedUploadStatusClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedUploadStatusClose == null) {
        break missingId;
      }

      id = R.id.ivGameCenter;
      ImageView ivGameCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCenter == null) {
        break missingId;
      }

      id = R.id.ivUsage;
      ImageView ivUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivUsage == null) {
        break missingId;
      }

      id = R.id.pbFeedEmpty;
      ProgressBar pbFeedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (pbFeedEmpty == null) {
        break missingId;
      }

      id = R.id.pbFeedUploadStatus;
      ProgressBar pbFeedUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbFeedUploadStatus == null) {
        break missingId;
      }

      id = R.id.rvFeed;
      RecyclerView rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.srlFeed;
      ColoredSwipeRefreshLayout srlFeed = ViewBindings.findChildViewById(rootView, id);
      if (srlFeed == null) {
        break missingId;
      }

      id = R.id.tvFeedEmpty;
      AppCompatTextView tvFeedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedEmpty == null) {
        break missingId;
      }

      id = R.id.tvFeedGreeting;
      AppCompatTextView tvFeedGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedGreeting == null) {
        break missingId;
      }

      id = R.id.tvFeedGreetingName;
      AppCompatTextView tvFeedGreetingName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedGreetingName == null) {
        break missingId;
      }

      id = R.id.tvFeedToolbarTitle;
      AppCompatTextView tvFeedToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvFeedUploadStatus;
      AppCompatTextView tvFeedUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedUploadStatus == null) {
        break missingId;
      }

      id = R.id.tvFeedUploadViewProgress;
      AppCompatTextView tvFeedUploadViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedUploadViewProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException even though every child lookup succeeded.
      return new PartialMainFeedBinding((FrameLayout) rootView, ablFeed, clFeedEmpty, clFeedGreeting,
          clFeedHeader, clFeedUploadStatus, clickToRefresh, gFeedGreeting, gVerticalEnd,
          gVerticalStart, ivDashboard, ivFeedEmpty, ivFeedProfile, ivFeedUploadStatusClose,
          ivGameCenter, ivUsage, pbFeedEmpty, pbFeedUploadStatus, rvFeed, srlFeed, tvFeedEmpty,
          tvFeedGreeting, tvFeedGreetingName, tvFeedToolbarTitle, tvFeedUploadStatus,
          tvFeedUploadViewProgress);
    }
    // Turns the numeric id into its full resource name, for example "net.evrivan.puma:id/rvFeed",
    // so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time, so a layout edit that drops or
    // renames an id fails here rather than at some later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
