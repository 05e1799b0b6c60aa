/*
 * Wraps the activity_cci_billing layout. inflate builds the view tree, and bind looks up seven
 * required child views by id and keeps them as final fields next to the ConstraintLayout root.
 * bind is the only path to an instance. It either returns a fully populated binding or throws
 * NullPointerException naming the first absent id, so every public field is non-null once an
 * instance exists.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ActivityCciBillingBinding implements ViewBinding {
  /**
   * The view handed to bind, exposed through getRoot; it must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCciBillingEdit;

  @NonNull
  public final CardView cvCciBilling;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final ProgressBar pbCciBilling;

  @NonNull
  public final RecyclerView rvCciBilling;

  @NonNull
  public final AppCompatTextView tvCciBillingAccountInfo;

  /**
   * Private so that instances come only from bind, after all lookups have succeeded.
   */
  private ActivityCciBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCciBillingEdit, @NonNull CardView cvCciBilling,
      @NonNull Guideline gHorizontalTop, @NonNull Guideline gVerticalStart,
      @NonNull ProgressBar pbCciBilling, @NonNull RecyclerView rvCciBilling,
      @NonNull AppCompatTextView tvCciBillingAccountInfo) {
    this.rootView = rootView;
    this.btnCciBillingEdit = btnCciBillingEdit;
    this.cvCciBilling = cvCciBilling;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalStart = gVerticalStart;
    this.pbCciBilling = pbCciBilling;
    this.rvCciBilling = rvCciBilling;
    this.tvCciBillingAccountInfo = tvCciBillingAccountInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCciBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCciBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout's own root
    // rather than the parent, which bind needs. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_cci_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCciBillingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, and the first null breaks out and skips the constructor
    // call. For example, if the button and card are found but gHorizontalTop is absent, id holds
    // R.id.gHorizontalTop when control reaches the throw.
    missingId: {
      id = R.id.btnCciBillingEdit;
      AppCompatButton btnCciBillingEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnCciBillingEdit == null) {
        break missingId;
      }

      id = R.id.cvCciBilling;
      CardView cvCciBilling = ViewBindings.findChildViewById(rootView, id);
      if (cvCciBilling == null) {
        break missingId;
      }

      id = R.id.gHorizontalTop;
      Guideline gHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalTop == null) {
        break missingId;
      }

      id = R.id.gVerticalStart;
      Guideline gVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStart == null) {
        break missingId;
      }

      id = R.id.pbCciBilling;
      ProgressBar pbCciBilling = ViewBindings.findChildViewById(rootView, id);
      if (pbCciBilling == null) {
        break missingId;
      }

      id = R.id.rvCciBilling;
      RecyclerView rvCciBilling = ViewBindings.findChildViewById(rootView, id);
      if (rvCciBilling == null) {
        break missingId;
      }

      id = R.id.tvCciBillingAccountInfo;
      AppCompatTextView tvCciBillingAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCciBillingAccountInfo == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root of another type surfaces
      // as ClassCastException rather than as the missing-view error.
      return new ActivityCciBillingBinding((ConstraintLayout) rootView, btnCciBillingEdit,
          cvCciBilling, gHorizontalTop, gVerticalStart, pbCciBilling, rvCciBilling,
          tvCciBillingAccountInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
