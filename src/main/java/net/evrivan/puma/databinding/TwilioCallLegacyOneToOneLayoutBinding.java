/*
 * Wraps the one-to-one call layout: a DraggableFrameLayout for the local participant and a
 * FrameLayout for the other participant, inside a ConstraintLayout root. The inflate overloads
 * build R.layout.twilio_call_legacy_one_to_one_layout and pass its root to bind, which looks up
 * the two children and throws if either is absent. The root is exposed twice, through getRoot and
 * as legacyOneToOneLayout, and both are the same object.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.DraggableFrameLayout;

public final class TwilioCallLegacyOneToOneLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so a child with this id that is not a DraggableFrameLayout fails
   * with ClassCastException when bind assigns it.
   */
  @NonNull
  public final DraggableFrameLayout flLocalParticipant;

  @NonNull
  public final FrameLayout flParticipant1;

  /**
   * Filled from the root by cast rather than by lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout legacyOneToOneLayout;

  private TwilioCallLegacyOneToOneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DraggableFrameLayout flLocalParticipant, @NonNull FrameLayout flParticipant1,
      @NonNull ConstraintLayout legacyOneToOneLayout) {
    this.rootView = rootView;
    this.flLocalParticipant = flLocalParticipant;
    this.flParticipant1 = flParticipant1;
    this.legacyOneToOneLayout = legacyOneToOneLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwilioCallLegacyOneToOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwilioCallLegacyOneToOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.twilio_call_legacy_one_to_one_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwilioCallLegacyOneToOneLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Either lookup breaking out skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.flLocalParticipant;
      DraggableFrameLayout flLocalParticipant = ViewBindings.findChildViewById(rootView, id);
      if (flLocalParticipant == null) {
        break missingId;
      }

      id = R.id.flParticipant1;
      FrameLayout flParticipant1 = ViewBindings.findChildViewById(rootView, id);
      if (flParticipant1 == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById only searches the root's children and cannot
      // return the root itself.
      ConstraintLayout legacyOneToOneLayout = (ConstraintLayout) rootView;

      return new TwilioCallLegacyOneToOneLayoutBinding((ConstraintLayout) rootView,
          flLocalParticipant, flParticipant1, legacyOneToOneLayout);
    }
    // id holds the failed lookup, expanded by getResourceName to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
