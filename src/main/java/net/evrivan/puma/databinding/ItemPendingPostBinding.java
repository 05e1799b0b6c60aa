/*
 * Wraps one pending-upload row, exposing its retry button, preview image, success mark, upload
 * progress bar and three status texts as typed final fields. The inflate overloads build the
 * item_pending_post tree and pass its root to bind. bind fetches each child by id in a fixed order
 * and either builds the binding or throws, naming the first id not found. Nothing here changes
 * visibility or text; callers set those on the fields.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

/**
 * Only bind builds an instance, through the private constructor, so every field is set once and
 * never reassigned.
 */
public final class ItemPendingPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPendingPostRetry;

  /**
   * A single guideline, looked up and required like the visible children even though it draws
   * nothing.
   */
  @NonNull
  public final Guideline gPendingPostItem;

  @NonNull
  public final AppCompatImageView ivPendingPostItem;

  @NonNull
  public final AppCompatImageView ivPendingPostSuccessful;

  @NonNull
  public final ProgressBar pbPendingPostUploading;

  @NonNull
  public final AppCompatTextView tvPendingPostError;

  @NonNull
  public final AppCompatTextView tvPendingPostFileName;

  @NonNull
  public final AppCompatTextView tvPendingPostWaiting;

  private ItemPendingPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPendingPostRetry, @NonNull Guideline gPendingPostItem,
      @NonNull AppCompatImageView ivPendingPostItem,
      @NonNull AppCompatImageView ivPendingPostSuccessful,
      @NonNull ProgressBar pbPendingPostUploading, @NonNull AppCompatTextView tvPendingPostError,
      @NonNull AppCompatTextView tvPendingPostFileName,
      @NonNull AppCompatTextView tvPendingPostWaiting) {
    this.rootView = rootView;
    this.btnPendingPostRetry = btnPendingPostRetry;
    this.gPendingPostItem = gPendingPostItem;
    this.ivPendingPostItem = ivPendingPostItem;
    this.ivPendingPostSuccessful = ivPendingPostSuccessful;
    this.pbPendingPostUploading = pbPendingPostUploading;
    this.tvPendingPostError = tvPendingPostError;
    this.tvPendingPostFileName = tvPendingPostFileName;
    this.tvPendingPostWaiting = tvPendingPostWaiting;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters until a
   * container adds it.
   */
  @NonNull
  public static ItemPendingPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the row root. When attachToParent is true, the root
   * is added to parent before bind runs, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static ItemPendingPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pending_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The row root must be a ConstraintLayout, and it is cast only after every child has been found.
   */
  @NonNull
  public static ItemPendingPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups start at the retry button: if btnPendingPostRetry is missing, the block exits at
    // once with id set to its id, and nothing else is searched.
    missingId: {
      id = R.id.btnPendingPostRetry;
      AppCompatButton btnPendingPostRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnPendingPostRetry == null) {
        break missingId;
      }

      id = R.id.gPendingPostItem;
      Guideline gPendingPostItem = ViewBindings.findChildViewById(rootView, id);
      if (gPendingPostItem == null) {
        break missingId;
      }

      id = R.id.ivPendingPostItem;
      AppCompatImageView ivPendingPostItem = ViewBindings.findChildViewById(rootView, id);
      if (ivPendingPostItem == null) {
        break missingId;
      }

      id = R.id.ivPendingPostSuccessful;
      AppCompatImageView ivPendingPostSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (ivPendingPostSuccessful == null) {
        break missingId;
      }

      id = R.id.pbPendingPostUploading;
      ProgressBar pbPendingPostUploading = ViewBindings.findChildViewById(rootView, id);
      if (pbPendingPostUploading == null) {
        break missingId;
      }

      id = R.id.tvPendingPostError;
      AppCompatTextView tvPendingPostError = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPostError == null) {
        break missingId;
      }

      id = R.id.tvPendingPostFileName;
      AppCompatTextView tvPendingPostFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPostFileName == null) {
        break missingId;
      }

      id = R.id.tvPendingPostWaiting;
      AppCompatTextView tvPendingPostWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPostWaiting == null) {
        break missingId;
      }

      // All eight lookups must succeed to reach this point.
      return new ItemPendingPostBinding((ConstraintLayout) rootView, btnPendingPostRetry,
          gPendingPostItem, ivPendingPostItem, ivPendingPostSuccessful, pbPendingPostUploading,
          tvPendingPostError, tvPendingPostFileName, tvPendingPostWaiting);
    }
    // Turns the id left by the break into its full resource name, so the message points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
