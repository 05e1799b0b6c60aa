/*
 * Wraps the landscape call layout of four frame containers, one named for the local participant
 * and three numbered ones, together with a horizontal and a vertical center guideline. Both
 * inflate overloads build the tree from R.layout.twilio_call_landscape_collection and pass its
 * root to bind. bind finds all six children by id in field order. It returns a holder only when
 * every one is present, and otherwise throws naming the first missing id.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class TwilioCallLandscapeCollectionBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLocalParticipant;

  @NonNull
  public final FrameLayout flParticipant1;

  @NonNull
  public final FrameLayout flParticipant2;

  @NonNull
  public final FrameLayout flParticipant3;

  @NonNull
  public final Guideline gHorizontalCenter;

  @NonNull
  public final Guideline gVerticalCenter;

  private TwilioCallLandscapeCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLocalParticipant, @NonNull FrameLayout flParticipant1,
      @NonNull FrameLayout flParticipant2, @NonNull FrameLayout flParticipant3,
      @NonNull Guideline gHorizontalCenter, @NonNull Guideline gVerticalCenter) {
    this.rootView = rootView;
    this.flLocalParticipant = flLocalParticipant;
    this.flParticipant1 = flParticipant1;
    this.flParticipant2 = flParticipant2;
    this.flParticipant3 = flParticipant3;
    this.gHorizontalCenter = gHorizontalCenter;
    this.gVerticalCenter = gVerticalCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwilioCallLandscapeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwilioCallLandscapeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; a non-null parent still yields
    // layout parameters of the parent's type.
    View root = inflater.inflate(R.layout.twilio_call_landscape_collection, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwilioCallLandscapeCollectionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // A break from any lookup below jumps past the constructor to the error path, so no binding is
    // built with a missing container or guideline.
    missingId: {
      id = R.id.flLocalParticipant;
      FrameLayout flLocalParticipant = ViewBindings.findChildViewById(rootView, id);
      if (flLocalParticipant == null) {
        break missingId;
      }

      // Lookups follow field order, so if flParticipant1 and gVerticalCenter are both absent, the
      // message names flParticipant1.
      id = R.id.flParticipant1;
      FrameLayout flParticipant1 = ViewBindings.findChildViewById(rootView, id);
      if (flParticipant1 == null) {
        break missingId;
      }

      id = R.id.flParticipant2;
      FrameLayout flParticipant2 = ViewBindings.findChildViewById(rootView, id);
      if (flParticipant2 == null) {
        break missingId;
      }

      id = R.id.flParticipant3;
      FrameLayout flParticipant3 = ViewBindings.findChildViewById(rootView, id);
      if (flParticipant3 == null) {
        break missingId;
      }

      id = R.id.gHorizontalCenter;
      Guideline gHorizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (gHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.gVerticalCenter;
      Guideline gVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalCenter == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException even though all six children were found.
      return new TwilioCallLandscapeCollectionBinding((ConstraintLayout) rootView,
          flLocalParticipant, flParticipant1, flParticipant2, flParticipant3, gHorizontalCenter,
          gVerticalCenter);
    }
    // id still holds the lookup that failed; getResourceName expands it to the full resource name,
    // and an unknown id would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
