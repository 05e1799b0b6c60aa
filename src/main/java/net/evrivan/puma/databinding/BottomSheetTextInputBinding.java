/*
 * Exposes the views of the bottom_sheet_text_input layout under a ConstraintLayout root: two image
 * buttons, an edit text, a title, a divider view and four Guidelines. Control runs from either
 * inflate overload into bind. bind resolves all nine children in one pass and builds the binding
 * only if none is missing. The binding keeps no state beyond these references and attaches no
 * listeners; callers wire behaviour onto the public fields.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class BottomSheetTextInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnTextInputAffirmative;

  @NonNull
  public final AppCompatImageButton btnTextInputClose;

  @NonNull
  public final AppCompatEditText etTextInput;

  @NonNull
  public final Guideline gHorizontalBottom;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final AppCompatTextView tvTextInputTitle;

  @NonNull
  public final View vTextInputDivider;

  /**
   * Stores the views without checking them; the non-null guarantee comes only from bind. Adding a
   * view means adding a field, a parameter here and a matching lookup in bind.
   */
  private BottomSheetTextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnTextInputAffirmative,
      @NonNull AppCompatImageButton btnTextInputClose, @NonNull AppCompatEditText etTextInput,
      @NonNull Guideline gHorizontalBottom, @NonNull Guideline gHorizontalTop,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull AppCompatTextView tvTextInputTitle, @NonNull View vTextInputDivider) {
    this.rootView = rootView;
    this.btnTextInputAffirmative = btnTextInputAffirmative;
    this.btnTextInputClose = btnTextInputClose;
    this.etTextInput = etTextInput;
    this.gHorizontalBottom = gHorizontalBottom;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.tvTextInputTitle = tvTextInputTitle;
    this.vTextInputDivider = vTextInputDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params at inflation, so its own width and height
    // attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_text_input, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise parent.addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTextInputBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces nine nested null checks. Each failed lookup breaks out with id
    // still set to the child just searched, and a binding is returned only if the end of the block
    // is reached.
    missingId: {
      id = R.id.btnTextInputAffirmative;
      AppCompatImageButton btnTextInputAffirmative = ViewBindings.findChildViewById(rootView, id);
      if (btnTextInputAffirmative == null) {
        break missingId;
      }

      id = R.id.btnTextInputClose;
      AppCompatImageButton btnTextInputClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTextInputClose == null) {
        break missingId;
      }

      id = R.id.etTextInput;
      AppCompatEditText etTextInput = ViewBindings.findChildViewById(rootView, id);
      if (etTextInput == null) {
        break missingId;
      }

      id = R.id.gHorizontalBottom;
      Guideline gHorizontalBottom = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalBottom == null) {
        break missingId;
      }

      id = R.id.gHorizontalTop;
      Guideline gHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalTop == null) {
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

      id = R.id.tvTextInputTitle;
      AppCompatTextView tvTextInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextInputTitle == null) {
        break missingId;
      }

      id = R.id.vTextInputDivider;
      // Typed as plain View, so any view with this id is accepted; only its presence is checked.
      View vTextInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTextInputDivider == null) {
        break missingId;
      }

      return new BottomSheetTextInputBinding((ConstraintLayout) rootView, btnTextInputAffirmative,
          btnTextInputClose, etTextInput, gHorizontalBottom, gHorizontalTop, gVerticalEnd,
          gVerticalStart, tvTextInputTitle, vTextInputDivider);
    }
    // Reached only through a break. The local named missingId doesn't clash with the label,
    // because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
