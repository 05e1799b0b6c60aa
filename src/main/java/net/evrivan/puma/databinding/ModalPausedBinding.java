/*
 * Binds the modal_paused layout, a LinearLayout root holding two buttons. inflate produces the
 * root and passes it to bind. bind finds btnCallMemberExperience, then btnLogout, and either
 * returns the holder or throws with the resource name of the first missing ID.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ModalPausedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCallMemberExperience;

  @NonNull
  public final Button btnLogout;

  private ModalPausedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCallMemberExperience, @NonNull Button btnLogout) {
    this.rootView = rootView;
    this.btnCallMemberExperience = btnCallMemberExperience;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalPausedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalPausedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView below is called on it.
    View root = inflater.inflate(R.layout.modal_paused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalPausedBinding bind(@NonNull View rootView) {
    int id;
    // btnCallMemberExperience is checked first, so if both buttons are missing only its ID appears
    // in the message.
    missingId: {
      id = R.id.btnCallMemberExperience;
      Button btnCallMemberExperience = ViewBindings.findChildViewById(rootView, id);
      if (btnCallMemberExperience == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ModalPausedBinding((LinearLayout) rootView, btnCallMemberExperience, btnLogout);
    }
    // The message is the fixed prefix followed by the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
