/*
 * Binds the login-password screen layout to typed references: a ScrollView root plus seven
 * required descendants, including a LoadingButton and a PasswordInput. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds each child by ID in a fixed order and
 * returns a holder of public final fields, or throws with the resource name of the first missing
 * one.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.LoadingButton;
import net.evrivan.puma.ui.input.PasswordInput;

public final class FragmentLoginPasswordBinding implements ViewBinding {
  /**
   * Same instance that was passed to bind, narrowed to ScrollView and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LoadingButton btnContinue;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final PasswordInput tiPassword;

  @NonNull
  public final AppCompatTextView tvForgotAssist;

  @NonNull
  public final AppCompatTextView tvForgotCall;

  @NonNull
  public final AppCompatTextView tvPassword;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  private FragmentLoginPasswordBinding(@NonNull ScrollView rootView,
      @NonNull LoadingButton btnContinue, @NonNull AppCompatImageView ivLogo,
      @NonNull PasswordInput tiPassword, @NonNull AppCompatTextView tvForgotAssist,
      @NonNull AppCompatTextView tvForgotCall, @NonNull AppCompatTextView tvPassword,
      @NonNull AppCompatTextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivLogo = ivLogo;
    this.tiPassword = tiPassword;
    this.tvForgotAssist = tvForgotAssist;
    this.tvForgotCall = tvForgotCall;
    this.tvPassword = tvPassword;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, and it needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block stands in for nested ifs: each failed lookup breaks straight to the error
    // code with id already set.
    missingId: {
      id = R.id.btnContinue;
      LoadingButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tiPassword;
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException at this assignment rather than returning null.
      PasswordInput tiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tiPassword == null) {
        break missingId;
      }

      id = R.id.tvForgotAssist;
      AppCompatTextView tvForgotAssist = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotAssist == null) {
        break missingId;
      }

      id = R.id.tvForgotCall;
      AppCompatTextView tvForgotCall = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotCall == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      AppCompatTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Throws ClassCastException before construction if the root is not a ScrollView.
      return new FragmentLoginPasswordBinding((ScrollView) rootView, btnContinue, ivLogo, tiPassword,
          tvForgotAssist, tvForgotCall, tvPassword, tvPrivacyPolicy);
    }
    // E.g. if only tvForgotCall is absent, the four earlier lookups succeed and the message names
    // the resource for R.id.tvForgotCall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
