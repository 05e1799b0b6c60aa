/*
 * Binds the activity_edit_contact_info layout. It holds a ConstraintLayout root, a text view used
 * as btnMakePrimary, a LinearLayout, an EmailInput, a PhoneInputMultiline and two more text views.
 * bind fetches each child by id in field order and returns a binding only when all six exist.
 * Otherwise it throws NullPointerException with the resource name of the first id that failed.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.input.EmailInput;
import net.evrivan.puma.ui.input.PhoneInputMultiline;

public final class ActivityEditContactInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnMakePrimary;

  /**
   * Not a separate child: bind stores the root itself here.
   */
  @NonNull
  public final ConstraintLayout clEditContactInfo;

  @NonNull
  public final LinearLayout editContactInput;

  @NonNull
  public final EmailInput eiEditContactInfo;

  @NonNull
  public final PhoneInputMultiline piEditContactInfo;

  @NonNull
  public final AppCompatTextView tvExplanation;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; instances come only from bind, with every argument non-null.
   */
  private ActivityEditContactInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnMakePrimary, @NonNull ConstraintLayout clEditContactInfo,
      @NonNull LinearLayout editContactInput, @NonNull EmailInput eiEditContactInfo,
      @NonNull PhoneInputMultiline piEditContactInfo, @NonNull AppCompatTextView tvExplanation,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnMakePrimary = btnMakePrimary;
    this.clEditContactInfo = clEditContactInfo;
    this.editContactInput = editContactInput;
    this.eiEditContactInfo = eiEditContactInfo;
    this.piEditContactInfo = piEditContactInfo;
    this.tvExplanation = tvExplanation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is created detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; the optional add to
    // parent is a separate step.
    View root = inflater.inflate(R.layout.activity_edit_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditContactInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnMakePrimary;
      // If this first lookup fails, control leaves the block before the root cast below, so only
      // the missing-view error is raised.
      AppCompatTextView btnMakePrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnMakePrimary == null) {
        break missingId;
      }

      // The cast sits after the first lookup. If btnMakePrimary is present but the root is not a
      // ConstraintLayout, ClassCastException is thrown before the remaining children are checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.editContactInput;
      LinearLayout editContactInput = ViewBindings.findChildViewById(rootView, id);
      if (editContactInput == null) {
        break missingId;
      }

      id = R.id.eiEditContactInfo;
      EmailInput eiEditContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (eiEditContactInfo == null) {
        break missingId;
      }

      id = R.id.piEditContactInfo;
      PhoneInputMultiline piEditContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (piEditContactInfo == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      AppCompatTextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root fills both rootView and clEditContactInfo.
      return new ActivityEditContactInfoBinding(rootView2, btnMakePrimary, rootView2,
          editContactInput, eiEditContactInfo, piEditContactInfo, tvExplanation, tvTitle);
    }
    // Example: if every view except tvTitle is found, id is left at R.id.tvTitle, so the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
