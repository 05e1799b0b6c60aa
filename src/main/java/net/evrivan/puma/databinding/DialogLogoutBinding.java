/*
 * Binds the dialog_logout layout: a ConstraintLayout root with one edit text and two Guidelines.
 * bind checks the three children in turn, and a binding exists only if all of them are present.
 * The inflate overloads are thin wrappers that build the tree for bind.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etLogoutDialog;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  /**
   * Called only from bind, so each stored view has already been found under the root.
   */
  private DialogLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etLogoutDialog, @NonNull Guideline gVerticalEnd,
      @NonNull Guideline gVerticalStart) {
    this.rootView = rootView;
    this.etLogoutDialog = etLogoutDialog;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a parent; a caller that needs them uses
    // the three-argument overload with a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks to the error path with id left at that child's resource
    // id. For example, if only gVerticalStart is absent, the first two lookups pass and the
    // exception names gVerticalStart.
    missingId: {
      id = R.id.etLogoutDialog;
      AppCompatEditText etLogoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (etLogoutDialog == null) {
        break missingId;
      }

      id = R.id.gVerticalEnd;
      Guideline gVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalEnd == null) {
        break missingId;
      }

      id = R.id.gVerticalStart;
      Guideline gVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStart == null) {
        break missingId;
      }

      return new DialogLogoutBinding((ConstraintLayout) rootView, etLogoutDialog, gVerticalEnd,
          gVerticalStart);
    }
    // Converts the int id to its resource name so the exception message names the view rather than
    // giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
