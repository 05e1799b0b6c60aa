/*
 * Wraps the root of R.layout.activity_login_receiver with no child views bound. Instances come
 * only from bind, which rejects a null root and casts the root to ConstraintLayout.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evrivan.puma.R;

public final class ActivityLoginReceiverBinding implements ViewBinding {

  /**
   * The only state held; getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLoginReceiverBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root itself; attaching, when requested, follows with
    // addView.
    View root = inflater.inflate(R.layout.activity_login_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginReceiverBinding bind(@NonNull View rootView) {
    // An explicit null check, because no child lookup exists here that would otherwise fail; the
    // message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityLoginReceiverBinding((ConstraintLayout) rootView);
  }
}
