/*
 * Wraps the multi-line phone input layout, which has the same country field, text layout,
 * container, guideline, separator bar and embedded input component as PhoneInputBinding, plus
 * arrow and phone icon views. Both inflate overloads build the tree from
 * R.layout.phone_input_multiline and pass its root to bind. bind checks each child by id in field
 * order and throws at the first one absent. The included component is handed to
 * InputComponentBinding.bind, and the nested binding, not the raw view, is what the holder keeps.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.evrivan.puma.R;

public final class PhoneInputMultilineBinding implements ViewBinding {
  /**
   * Set from the view bind received, cast to ConstraintLayout; getRoot hands back this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoneInputCountry;

  @NonNull
  public final TextInputEditText etPhoneInputCountry;

  @NonNull
  public final Guideline gHorizontalBottom;

  @NonNull
  public final AppCompatImageView ivArrowIcon;

  @NonNull
  public final AppCompatImageView ivPhoneIcon;

  /**
   * A nested binding over the included view, not the view itself, so its children are read as
   * lInputComponent members without another lookup.
   */
  @NonNull
  public final InputComponentBinding lInputComponent;

  @NonNull
  public final TextInputLayout tilPhoneInputCountry;

  @NonNull
  public final View vPhoneInputCountryBar;

  private PhoneInputMultilineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneInputCountry, @NonNull TextInputEditText etPhoneInputCountry,
      @NonNull Guideline gHorizontalBottom, @NonNull AppCompatImageView ivArrowIcon,
      @NonNull AppCompatImageView ivPhoneIcon, @NonNull InputComponentBinding lInputComponent,
      @NonNull TextInputLayout tilPhoneInputCountry, @NonNull View vPhoneInputCountryBar) {
    this.rootView = rootView;
    this.clPhoneInputCountry = clPhoneInputCountry;
    this.etPhoneInputCountry = etPhoneInputCountry;
    this.gHorizontalBottom = gHorizontalBottom;
    this.ivArrowIcon = ivArrowIcon;
    this.ivPhoneIcon = ivPhoneIcon;
    this.lInputComponent = lInputComponent;
    this.tilPhoneInputCountry = tilPhoneInputCountry;
    this.vPhoneInputCountryBar = vPhoneInputCountryBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects;
    // the parent, if given, only supplies matching layout parameters.
    View root = inflater.inflate(R.layout.phone_input_multiline, parent, false);
    // Attaching requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputMultilineBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Each failed lookup breaks here to the shared error path, skipping the constructor, so the
    // result is either a complete binding or an exception.
    missingId: {
      id = R.id.clPhoneInputCountry;
      ConstraintLayout clPhoneInputCountry = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneInputCountry == null) {
        break missingId;
      }

      id = R.id.etPhoneInputCountry;
      TextInputEditText etPhoneInputCountry = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneInputCountry == null) {
        break missingId;
      }

      id = R.id.gHorizontalBottom;
      Guideline gHorizontalBottom = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalBottom == null) {
        break missingId;
      }

      // The icons are checked after the guideline and before the included component; with
      // ivPhoneIcon and tilPhoneInputCountry both absent, the message names ivPhoneIcon because it
      // comes first.
      id = R.id.ivArrowIcon;
      AppCompatImageView ivArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoneIcon;
      AppCompatImageView ivPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneIcon == null) {
        break missingId;
      }

      id = R.id.lInputComponent;
      View lInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (lInputComponent == null) {
        break missingId;
      }
      // Called right after the included view passes its null check and before the last two
      // lookups, so it runs even if tilPhoneInputCountry or vPhoneInputCountryBar is missing.
      InputComponentBinding binding_lInputComponent = InputComponentBinding.bind(lInputComponent);

      id = R.id.tilPhoneInputCountry;
      TextInputLayout tilPhoneInputCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneInputCountry == null) {
        break missingId;
      }

      id = R.id.vPhoneInputCountryBar;
      View vPhoneInputCountryBar = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneInputCountryBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; every one has been null-checked, and the root is
      // cast, throwing ClassCastException if it is not a ConstraintLayout.
      return new PhoneInputMultilineBinding((ConstraintLayout) rootView, clPhoneInputCountry,
          etPhoneInputCountry, gHorizontalBottom, ivArrowIcon, ivPhoneIcon, binding_lInputComponent,
          tilPhoneInputCountry, vPhoneInputCountryBar);
    }
    // id still holds the failed lookup; getResourceName gives its full resource name, or throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
