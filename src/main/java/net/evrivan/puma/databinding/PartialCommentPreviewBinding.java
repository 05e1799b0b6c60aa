/*
 * Binds the partial_comment_preview layout, a ConstraintLayout root holding one RoundImageView and
 * two text views, to final fields. inflate hands the new root to bind, which resolves the three
 * IDs in order. bind throws naming the first ID that is missing; otherwise it returns a binding
 * whose fields are all non-null.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.RoundImageView;

public final class PartialCommentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivCommentAuthor;

  @NonNull
  public final AppCompatTextView tvCommentAuthor;

  @NonNull
  public final AppCompatTextView tvCommentText;

  private PartialCommentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivCommentAuthor, @NonNull AppCompatTextView tvCommentAuthor,
      @NonNull AppCompatTextView tvCommentText) {
    this.rootView = rootView;
    this.ivCommentAuthor = ivCommentAuthor;
    this.tvCommentAuthor = tvCommentAuthor;
    this.tvCommentText = tvCommentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialCommentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialCommentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, not the parent. Attaching is
    // left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.partial_comment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialCommentPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCommentAuthor;
      // RoundImageView comes from the app's ui package. A view with this ID but of another class
      // throws ClassCastException at this assignment instead of reaching the missing-ID path.
      RoundImageView ivCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAuthor == null) {
        break missingId;
      }

      id = R.id.tvCommentAuthor;
      AppCompatTextView tvCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAuthor == null) {
        break missingId;
      }

      id = R.id.tvCommentText;
      AppCompatTextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout but
      // has every child present therefore fails with ClassCastException at this point.
      return new PartialCommentPreviewBinding((ConstraintLayout) rootView, ivCommentAuthor,
          tvCommentAuthor, tvCommentText);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null. Its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
