/*
 * Binds the login-link screen layout to typed references for a button, two images, a LinearLayout
 * and two text views; its ConstraintLayout root is also exposed as clEmail. Both inflate overloads
 * delegate to bind, which resolves each child by ID in order and either returns a holder of public
 * final fields or throws naming the first ID not found.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class FragmentLoginLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOpenEmail;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llTypePassword;

  @NonNull
  public final AppCompatTextView tvLoginLink;

  @NonNull
  public final AppCompatTextView tvPassword;

  private FragmentLoginLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOpenEmail, @NonNull ConstraintLayout clEmail,
      @NonNull AppCompatImageView ivEmail, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout llTypePassword, @NonNull AppCompatTextView tvLoginLink,
      @NonNull AppCompatTextView tvPassword) {
    this.rootView = rootView;
    this.btnOpenEmail = btnOpenEmail;
    this.clEmail = clEmail;
    this.ivEmail = ivEmail;
    this.ivLogo = ivLogo;
    this.llTypePassword = llTypePassword;
    this.tvLoginLink = tvLoginLink;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new root as the return value while the parent only lends layout
    // params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginLinkBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, so the first missing ID in this order is the one
      // reported.
      id = R.id.btnOpenEmail;
      AppCompatButton btnOpenEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEmail == null) {
        break missingId;
      }

      // clEmail needs no lookup because it is the root itself cast, so clEmail and getRoot()
      // return the same object and id is not updated here; a root that is not a ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout clEmail = (ConstraintLayout) rootView;

      id = R.id.ivEmail;
      AppCompatImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llTypePassword;
      LinearLayout llTypePassword = ViewBindings.findChildViewById(rootView, id);
      if (llTypePassword == null) {
        break missingId;
      }

      id = R.id.tvLoginLink;
      AppCompatTextView tvLoginLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLink == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      AppCompatTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      return new FragmentLoginLinkBinding((ConstraintLayout) rootView, btnOpenEmail, clEmail,
          ivEmail, ivLogo, llTypePassword, tvLoginLink, tvPassword);
    }
    // Reached only through a break; id holds the last ID assigned, e.g. R.id.ivLogo when ivEmail
    // was found and ivLogo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
