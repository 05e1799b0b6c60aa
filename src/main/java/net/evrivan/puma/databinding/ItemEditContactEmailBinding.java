/*
 * Binds the item_edit_contact_email layout, a ConstraintLayout root holding one EmailInput exposed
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
import net.evrivan.puma.ui.input.EmailInput;

public final class ItemEditContactEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants by R.id.eiEditContactInfo, never the root itself.
   */
  @NonNull
  public final EmailInput eiEditContactInfo;

  private ItemEditContactEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmailInput eiEditContactInfo) {
    this.rootView = rootView;
    this.eiEditContactInfo = eiEditContactInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditContactEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditContactEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_edit_contact_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditContactEmailBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.eiEditContactInfo;
      EmailInput eiEditContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (eiEditContactInfo == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing input is reported before a
      // wrong root type.
      return new ItemEditContactEmailBinding((ConstraintLayout) rootView, eiEditContactInfo);
    }
    // Only one ID is searched, so the message always names eiEditContactInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
