/*
 * Binds the registration-info screen layout to typed references: a ScrollView root, its buttons
 * and containers, four Guideline views, four text views and two included sub-layouts bound through
 * their own binding classes. The inflate overloads feed bind, which looks up each required child
 * by ID in a fixed order. It hands the two include roots to PartialRegisterOptionalBinding.bind
 * and PartialRegisterRequiredBinding.bind. It then returns a holder of public final fields or
 * throws naming the first missing ID. Callers reach the include's views through lRegisterOptional
 * and lRegisterRequired, which are built once here.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.LoadingButton;

public final class FragmentRegisterInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageButton btnRegisterBack;

  @NonNull
  public final LoadingButton btnRegisterContinue;

  @NonNull
  public final ConstraintLayout clRegisterInfo;

  @NonNull
  public final FrameLayout flRegisterInput;

  /**
   * Guidelines are required like any other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline gHorizontalBottom;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  /**
   * Holds a binding, not a view, for an included layout; the include's root and children are
   * reached through it.
   */
  @NonNull
  public final PartialRegisterOptionalBinding lRegisterOptional;

  @NonNull
  public final PartialRegisterRequiredBinding lRegisterRequired;

  @NonNull
  public final AppCompatTextView tvRegisterQuestions;

  @NonNull
  public final AppCompatTextView tvRegisterSignUp;

  @NonNull
  public final AppCompatTextView tvRegisterSupport;

  @NonNull
  public final AppCompatTextView tvRegisterWelcome;

  private FragmentRegisterInfoBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageButton btnRegisterBack, @NonNull LoadingButton btnRegisterContinue,
      @NonNull ConstraintLayout clRegisterInfo, @NonNull FrameLayout flRegisterInput,
      @NonNull Guideline gHorizontalBottom, @NonNull Guideline gHorizontalTop,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull PartialRegisterOptionalBinding lRegisterOptional,
      @NonNull PartialRegisterRequiredBinding lRegisterRequired,
      @NonNull AppCompatTextView tvRegisterQuestions, @NonNull AppCompatTextView tvRegisterSignUp,
      @NonNull AppCompatTextView tvRegisterSupport, @NonNull AppCompatTextView tvRegisterWelcome) {
    this.rootView = rootView;
    this.btnRegisterBack = btnRegisterBack;
    this.btnRegisterContinue = btnRegisterContinue;
    this.clRegisterInfo = clRegisterInfo;
    this.flRegisterInput = flRegisterInput;
    this.gHorizontalBottom = gHorizontalBottom;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.lRegisterOptional = lRegisterOptional;
    this.lRegisterRequired = lRegisterRequired;
    this.tvRegisterQuestions = tvRegisterQuestions;
    this.tvRegisterSignUp = tvRegisterSignUp;
    this.tvRegisterSupport = tvRegisterSupport;
    this.tvRegisterWelcome = tvRegisterWelcome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the new root is what comes back; with attachToParent true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_register_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Fourteen lookups run in order, and the block is only left through a break or the final
    // return, never by running off its end.
    missingId: {
      id = R.id.btnRegisterBack;
      AppCompatImageButton btnRegisterBack = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterBack == null) {
        break missingId;
      }

      id = R.id.btnRegisterContinue;
      LoadingButton btnRegisterContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterContinue == null) {
        break missingId;
      }

      id = R.id.clRegisterInfo;
      ConstraintLayout clRegisterInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRegisterInfo == null) {
        break missingId;
      }

      id = R.id.flRegisterInput;
      FrameLayout flRegisterInput = ViewBindings.findChildViewById(rootView, id);
      if (flRegisterInput == null) {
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

      id = R.id.lRegisterOptional;
      // Found as a plain View because it is the root of an included layout; this null check covers
      // the include itself, before any of its children are looked at.
      View lRegisterOptional = ViewBindings.findChildViewById(rootView, id);
      if (lRegisterOptional == null) {
        break missingId;
      }
      // Child lookup for the include is delegated to the nested binding, and any exception from
      // that call propagates directly, bypassing this method's missingId handling.
      PartialRegisterOptionalBinding bindingLRegisterOptional = PartialRegisterOptionalBinding.bind(lRegisterOptional);

      // Runs only after the optional include has bound, so when both includes are absent the
      // optional one is the one reported.
      id = R.id.lRegisterRequired;
      View lRegisterRequired = ViewBindings.findChildViewById(rootView, id);
      if (lRegisterRequired == null) {
        break missingId;
      }
      // Same delegation as above, for the second include.
      PartialRegisterRequiredBinding bindingLRegisterRequired = PartialRegisterRequiredBinding.bind(lRegisterRequired);

      id = R.id.tvRegisterQuestions;
      AppCompatTextView tvRegisterQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterQuestions == null) {
        break missingId;
      }

      id = R.id.tvRegisterSignUp;
      AppCompatTextView tvRegisterSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterSignUp == null) {
        break missingId;
      }

      id = R.id.tvRegisterSupport;
      AppCompatTextView tvRegisterSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterSupport == null) {
        break missingId;
      }

      id = R.id.tvRegisterWelcome;
      AppCompatTextView tvRegisterWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterWelcome == null) {
        break missingId;
      }

      // The nested bindings, not the include Views, go into the constructor; a root that is not a
      // ScrollView throws ClassCastException here.
      return new FragmentRegisterInfoBinding((ScrollView) rootView, btnRegisterBack,
          btnRegisterContinue, clRegisterInfo, flRegisterInput, gHorizontalBottom, gHorizontalTop,
          gVerticalEnd, gVerticalStart, bindingLRegisterOptional, bindingLRegisterRequired,
          tvRegisterQuestions, tvRegisterSignUp, tvRegisterSupport, tvRegisterWelcome);
    }
    // id names the first missing view; e.g. if the lRegisterRequired include is absent, every
    // earlier lookup passed and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
