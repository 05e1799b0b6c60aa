/*
 * Wraps the root ConstraintLayout of the activity_twilio_call_full layout and exposes no child
 * views, so binding is only a null check and a cast of the root.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.evrivan.puma.R;

public final class ActivityTwilioCallFullBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTwilioCallFullBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwilioCallFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwilioCallFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and it returns
    // the new root instead of parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_twilio_call_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwilioCallFullBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTwilioCallFullBinding((ConstraintLayout) rootView);
  }
}
