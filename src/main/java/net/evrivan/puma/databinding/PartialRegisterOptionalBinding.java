/*
 * Binds the four required views of the partial_register_optional layout, three of them project
 * input widgets, to typed fields under a ConstraintLayout root. Both inflate overloads hand the
 * inflated root to bind. bind finds each view by id in order and either builds the binding or
 * throws for the first missing one.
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
import net.evrivan.puma.ui.input.DateInput;
import net.evrivan.puma.ui.input.DropdownInput;
import net.evrivan.puma.ui.input.PhoneInput;

/**
 * Fields are set once by the private constructor, which only bind calls, so none of them is null
 * on a returned instance.
 */
public final class PartialRegisterOptionalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateInput diRegisterBirthday;

  @NonNull
  public final DropdownInput diRegisterGender;

  @NonNull
  public final PhoneInput piRegisterPhone;

  @NonNull
  public final AppCompatTextView tvRegisterOptionalInfo;

  private PartialRegisterOptionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateInput diRegisterBirthday, @NonNull DropdownInput diRegisterGender,
      @NonNull PhoneInput piRegisterPhone, @NonNull AppCompatTextView tvRegisterOptionalInfo) {
    this.rootView = rootView;
    this.diRegisterBirthday = diRegisterBirthday;
    this.diRegisterGender = diRegisterGender;
    this.piRegisterPhone = piRegisterPhone;
    this.tvRegisterOptionalInfo = tvRegisterOptionalInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialRegisterOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialRegisterOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.partial_register_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialRegisterOptionalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if diRegisterBirthday is found but diRegisterGender is not, the break leaves id at
    // R.id.diRegisterGender and the phone and info lookups are skipped.
    missingId: {
      id = R.id.diRegisterBirthday;
      // DateInput, DropdownInput and PhoneInput are project classes, and the layout must declare
      // these classes or subclasses for the assignments to succeed.
      DateInput diRegisterBirthday = ViewBindings.findChildViewById(rootView, id);
      if (diRegisterBirthday == null) {
        break missingId;
      }

      id = R.id.diRegisterGender;
      DropdownInput diRegisterGender = ViewBindings.findChildViewById(rootView, id);
      if (diRegisterGender == null) {
        break missingId;
      }

      id = R.id.piRegisterPhone;
      PhoneInput piRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (piRegisterPhone == null) {
        break missingId;
      }

      id = R.id.tvRegisterOptionalInfo;
      AppCompatTextView tvRegisterOptionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterOptionalInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PartialRegisterOptionalBinding((ConstraintLayout) rootView, diRegisterBirthday,
          diRegisterGender, piRegisterPhone, tvRegisterOptionalInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the missing id's full resource name, taken from rootView's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
