/*
 * Binds the dialog_give_consent_buttons layout: a LinearLayout root holding a grant button and a
 * leave button. The tree can come from inflate or be passed straight to bind; either way,
 * construction succeeds only after both buttons are found. The resulting object exposes them as
 * final fields, and getRoot returns the same root on each call.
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

public final class DialogGiveConsentButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button grantButton;

  @NonNull
  public final Button leaveButton;

  private DialogGiveConsentButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button grantButton, @NonNull Button leaveButton) {
    this.rootView = rootView;
    this.grantButton = grantButton;
    this.leaveButton = leaveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveConsentButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveConsentButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root parent's layout
    // params while still returning the root itself, which bind needs. The addView below does the
    // actual attaching.
    View root = inflater.inflate(R.layout.dialog_give_consent_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveConsentButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grantButton;
      Button grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.leaveButton;
      Button leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      return new DialogGiveConsentButtonsBinding((LinearLayout) rootView, grantButton, leaveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name; when only the leave button is
    // absent, for example, the message ends in id/leaveButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
