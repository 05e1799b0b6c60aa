/*
 * Binds the input_component layout to its ConstraintLayout root and twelve named views: an inner
 * ConstraintLayout, a TextInputLayout with its TextInputEditText, two image views, a progress bar,
 * an error text view, a plain View and four guidelines. inflate builds the tree and calls bind,
 * and bind may also be used on an existing tree. bind finds each child by id in a fixed order and
 * throws at the first absent one, so every public field of a returned binding is non-null and
 * never changes.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.evrivan.puma.R;

public final class InputComponentBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout, and kept apart from clInputComponent,
   * which is a separate child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInputComponent;

  @NonNull
  public final TextInputEditText etInputComponentText;

  @NonNull
  public final Guideline gHorizontalBottom;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final AppCompatImageView ivInputComponentActionIcon;

  @NonNull
  public final AppCompatImageView ivInputComponentIcon;

  @NonNull
  public final ProgressBar pbInputComponent;

  @NonNull
  public final TextInputLayout tilInputComponentTextLayout;

  @NonNull
  public final AppCompatTextView tvInputComponentError;

  /**
   * Declared as a plain View, so whatever view class carries this id in the layout is accepted
   * without a narrower cast.
   */
  @NonNull
  public final View vInputComponentBar;

  private InputComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInputComponent,
      @NonNull TextInputEditText etInputComponentText, @NonNull Guideline gHorizontalBottom,
      @NonNull Guideline gHorizontalTop, @NonNull Guideline gVerticalEnd,
      @NonNull Guideline gVerticalStart, @NonNull AppCompatImageView ivInputComponentActionIcon,
      @NonNull AppCompatImageView ivInputComponentIcon, @NonNull ProgressBar pbInputComponent,
      @NonNull TextInputLayout tilInputComponentTextLayout,
      @NonNull AppCompatTextView tvInputComponentError, @NonNull View vInputComponentBar) {
    this.rootView = rootView;
    this.clInputComponent = clInputComponent;
    this.etInputComponentText = etInputComponentText;
    this.gHorizontalBottom = gHorizontalBottom;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivInputComponentActionIcon = ivInputComponentActionIcon;
    this.ivInputComponentIcon = ivInputComponentIcon;
    this.pbInputComponent = pbInputComponent;
    this.tilInputComponentTextLayout = tilInputComponentTextLayout;
    this.tvInputComponentError = tvInputComponentError;
    this.vInputComponentBar = vInputComponentBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives no parent and does not attach, so the caller has to place the returned root into a
   * container.
   */
  @NonNull
  public static InputComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the root stays
    // detached until the addView below.
    View root = inflater.inflate(R.layout.input_component, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order sets which id is reported. For example, with both gHorizontalTop and
   * tvInputComponentError absent, the loop breaks at gHorizontalTop and the exception names only
   * that id. A child of the wrong class under a looked-up id fails with ClassCastException at the
   * assignment instead of breaking out.
   */
  @NonNull
  public static InputComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clInputComponent;
      ConstraintLayout clInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (clInputComponent == null) {
        break missingId;
      }

      id = R.id.etInputComponentText;
      TextInputEditText etInputComponentText = ViewBindings.findChildViewById(rootView, id);
      if (etInputComponentText == null) {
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

      id = R.id.ivInputComponentActionIcon;
      AppCompatImageView ivInputComponentActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInputComponentActionIcon == null) {
        break missingId;
      }

      id = R.id.ivInputComponentIcon;
      AppCompatImageView ivInputComponentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInputComponentIcon == null) {
        break missingId;
      }

      id = R.id.pbInputComponent;
      ProgressBar pbInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (pbInputComponent == null) {
        break missingId;
      }

      id = R.id.tilInputComponentTextLayout;
      TextInputLayout tilInputComponentTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilInputComponentTextLayout == null) {
        break missingId;
      }

      id = R.id.tvInputComponentError;
      AppCompatTextView tvInputComponentError = ViewBindings.findChildViewById(rootView, id);
      if (tvInputComponentError == null) {
        break missingId;
      }

      id = R.id.vInputComponentBar;
      // The last lookup; reaching the return below means all twelve children were found.
      View vInputComponentBar = ViewBindings.findChildViewById(rootView, id);
      if (vInputComponentBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new InputComponentBinding((ConstraintLayout) rootView, clInputComponent,
          etInputComponentText, gHorizontalBottom, gHorizontalTop, gVerticalEnd, gVerticalStart,
          ivInputComponentActionIcon, ivInputComponentIcon, pbInputComponent,
          tilInputComponentTextLayout, tvInputComponentError, vInputComponentBar);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
