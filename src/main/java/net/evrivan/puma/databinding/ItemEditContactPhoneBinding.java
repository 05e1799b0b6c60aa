/*
 * Binds the item_edit_contact_phone layout, a ConstraintLayout root holding one PhoneInput exposed
 * as a final field. Inflate creates the tree and hands it to bind, which finds the input once and
 * throws if it is absent. Code holding a binding can therefore rely on the field being non-null.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.input.PhoneInput;

public final class ItemEditContactPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants by R.id.piEditContactInfo, never the root itself.
   */
  @NonNull
  public final PhoneInput piEditContactInfo;

  private ItemEditContactPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneInput piEditContactInfo) {
    this.rootView = rootView;
    this.piEditContactInfo = piEditContactInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditContactPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditContactPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_edit_contact_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditContactPhoneBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.piEditContactInfo;
      PhoneInput piEditContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (piEditContactInfo == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing input is reported before a
      // wrong root type.
      return new ItemEditContactPhoneBinding((ConstraintLayout) rootView, piEditContactInfo);
    }
    // Only one ID is searched, so the message always names piEditContactInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
