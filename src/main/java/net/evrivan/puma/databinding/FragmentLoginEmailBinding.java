/*
 * Binds the login-email screen layout to typed view references: a ScrollView root and ten required
 * descendants, among them a LoadingButton, an EmailInput and several text and image views. Both
 * inflate overloads end in bind, which looks up each descendant by ID in a fixed order. It then
 * either builds a holder whose public final fields expose those views, or throws naming the first
 * missing ID. Callers read the fields and getRoot after one inflate or bind call, and nothing here
 * looks views up again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.LoadingButton;
import net.evrivan.puma.ui.input.EmailInput;

public final class FragmentLoginEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LoadingButton btnLogIn;

  @NonNull
  public final ConstraintLayout clLoginEmail;

  @NonNull
  public final AppCompatImageView ivBackgroundHeart;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final EmailInput tiEmail;

  @NonNull
  public final AppCompatTextView tvInfoAssist;

  @NonNull
  public final AppCompatTextView tvInfoSupport;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvSignIn;

  @NonNull
  public final AppCompatTextView tvWelcome;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentLoginEmailBinding(@NonNull ScrollView rootView, @NonNull LoadingButton btnLogIn,
      @NonNull ConstraintLayout clLoginEmail, @NonNull AppCompatImageView ivBackgroundHeart,
      @NonNull AppCompatImageView ivLogo, @NonNull EmailInput tiEmail,
      @NonNull AppCompatTextView tvInfoAssist, @NonNull AppCompatTextView tvInfoSupport,
      @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvSignIn,
      @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.btnLogIn = btnLogIn;
    this.clLoginEmail = clLoginEmail;
    this.ivBackgroundHeart = ivBackgroundHeart;
    this.ivLogo = ivLogo;
    this.tiEmail = tiEmail;
    this.tvInfoAssist = tvInfoAssist;
    this.tvInfoSupport = tvInfoSupport;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSignIn = tvSignIn;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the new root itself while the parent still
    // supplies layout params; attaching is done by hand below, and with attachToParent true a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Every path inside the block either returns or breaks, so the code after it runs only when
    // some lookup came back null.
    missingId: {
      // Each id is assigned before its lookup; e.g. if btnLogIn is found but clLoginEmail is not,
      // id still equals R.id.clLoginEmail at the break and that name goes into the error.
      id = R.id.btnLogIn;
      LoadingButton btnLogIn = ViewBindings.findChildViewById(rootView, id);
      if (btnLogIn == null) {
        break missingId;
      }

      id = R.id.clLoginEmail;
      ConstraintLayout clLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (clLoginEmail == null) {
        break missingId;
      }

      id = R.id.ivBackgroundHeart;
      AppCompatImageView ivBackgroundHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundHeart == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tiEmail;
      EmailInput tiEmail = ViewBindings.findChildViewById(rootView, id);
      if (tiEmail == null) {
        break missingId;
      }

      id = R.id.tvInfoAssist;
      AppCompatTextView tvInfoAssist = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAssist == null) {
        break missingId;
      }

      id = R.id.tvInfoSupport;
      AppCompatTextView tvInfoSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSupport == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      AppCompatTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a ScrollView.
      return new FragmentLoginEmailBinding((ScrollView) rootView, btnLogIn, clLoginEmail,
          ivBackgroundHeart, ivLogo, tiEmail, tvInfoAssist, tvInfoSupport, tvPrivacyPolicy, tvSignIn,
          tvWelcome);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view yields no partial binding, only this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
