/*
 * Wraps the phone input layout, giving typed references to its country field and its text layout,
 * a container, a guideline, a separator bar and an embedded input component. The inflate overloads
 * build the tree from R.layout.phone_input and hand its root to bind. bind looks up each child by
 * id in a fixed order and throws on the first one absent. The included input component is not kept
 * as a raw view: bind passes it to InputComponentBinding.bind and stores the nested binding, so
 * its children are reached through lInputComponent.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.evrivan.puma.R;

public final class PhoneInputBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a root of another type fails there with ClassCastException.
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
  public final InputComponentBinding lInputComponent;

  @NonNull
  public final TextInputLayout tilPhoneInputCountry;

  @NonNull
  public final View vPhoneInputCountryBar;

  private PhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneInputCountry, @NonNull TextInputEditText etPhoneInputCountry,
      @NonNull Guideline gHorizontalBottom, @NonNull InputComponentBinding lInputComponent,
      @NonNull TextInputLayout tilPhoneInputCountry, @NonNull View vPhoneInputCountryBar) {
    this.rootView = rootView;
    this.clPhoneInputCountry = clPhoneInputCountry;
    this.etPhoneInputCountry = etPhoneInputCountry;
    this.gHorizontalBottom = gHorizontalBottom;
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
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root, not the parent; the parent
    // only shapes the layout parameters, and the optional attach happens afterwards.
    View root = inflater.inflate(R.layout.phone_input, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // A break anywhere here skips the constructor and lands on the error path below, so a partly
    // found set of views never yields a binding.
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

      id = R.id.lInputComponent;
      View lInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (lInputComponent == null) {
        break missingId;
      }
      // Runs as soon as the included view is found, before tilPhoneInputCountry and
      // vPhoneInputCountryBar are checked, so InputComponentBinding.bind is called even when one
      // of those later views turns out to be missing.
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

      // The cast root becomes rootView; every other argument has passed its null check above,
      // matching the @NonNull fields.
      return new PhoneInputBinding((ConstraintLayout) rootView, clPhoneInputCountry,
          etPhoneInputCountry, gHorizontalBottom, binding_lInputComponent, tilPhoneInputCountry,
          vPhoneInputCountryBar);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its full resource
    // name; an id unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
