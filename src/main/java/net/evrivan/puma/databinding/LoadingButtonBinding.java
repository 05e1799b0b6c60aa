/*
 * Exposes the views of the loading_button layout: an icon, a text-holder layout, a progress bar
 * and a text view under a constraint-layout root. Both inflate overloads route the new root into
 * bind. bind looks up the four children in order and throws for the first one that is absent, so a
 * returned binding has every field set.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class LoadingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivButtonIcon;

  @NonNull
  public final LinearLayout llBtnText;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView tvButtonText;

  private LoadingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivButtonIcon, @NonNull LinearLayout llBtnText,
      @NonNull ProgressBar pbLoading, @NonNull AppCompatTextView tvButtonText) {
    this.rootView = rootView;
    this.ivButtonIcon = ivButtonIcon;
    this.llBtnText = llBtnText;
    this.pbLoading = pbLoading;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The third argument is false so that adding happens
    // once, through the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a null result breaks out with id naming that
    // view. For example, a missing pbLoading stops here before tvButtonText is checked.
    missingId: {
      id = R.id.ivButtonIcon;
      AppCompatImageView ivButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonIcon == null) {
        break missingId;
      }

      id = R.id.llBtnText;
      LinearLayout llBtnText = ViewBindings.findChildViewById(rootView, id);
      if (llBtnText == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvButtonText;
      AppCompatTextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a wrong root type throws ClassCastException
      // only after all four lookups succeed.
      return new LoadingButtonBinding((ConstraintLayout) rootView, ivButtonIcon, llBtnText,
          pbLoading, tvButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
