/*
 * Binds the four required views of the partial_register_required layout, an email input, two text
 * inputs and an info text, to typed fields under a ConstraintLayout root. Inflation and binding
 * follow the same path as the optional register binding. inflate passes the unattached root to
 * bind, which checks each id in order and throws on the first one not found.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.input.EmailInput;
import net.evrivan.puma.ui.input.TextInput;

/**
 * A private constructor means only bind creates instances, so all four fields hold views that were
 * found.
 */
public final class PartialRegisterRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmailInput eiRegisterEmail;

  @NonNull
  public final TextInput tiRegisterFirst;

  @NonNull
  public final TextInput tiRegisterLast;

  @NonNull
  public final AppCompatTextView tvRegisterRequiredInfo;

  private PartialRegisterRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmailInput eiRegisterEmail, @NonNull TextInput tiRegisterFirst,
      @NonNull TextInput tiRegisterLast, @NonNull AppCompatTextView tvRegisterRequiredInfo) {
    this.rootView = rootView;
    this.eiRegisterEmail = eiRegisterEmail;
    this.tiRegisterFirst = tiRegisterFirst;
    this.tiRegisterLast = tiRegisterLast;
    this.tvRegisterRequiredInfo = tvRegisterRequiredInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialRegisterRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root and leaves it to the caller to decide where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialRegisterRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's top view; a true attachToParent with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.partial_register_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialRegisterRequiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: with eiRegisterEmail present and tiRegisterFirst absent, id stays
    // R.id.tiRegisterFirst at the break and the exception names that id.
    missingId: {
      id = R.id.eiRegisterEmail;
      // Only the children of rootView are searched, and a view with this id whose class is neither
      // EmailInput nor a subclass throws ClassCastException here.
      EmailInput eiRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (eiRegisterEmail == null) {
        break missingId;
      }

      id = R.id.tiRegisterFirst;
      TextInput tiRegisterFirst = ViewBindings.findChildViewById(rootView, id);
      if (tiRegisterFirst == null) {
        break missingId;
      }

      id = R.id.tiRegisterLast;
      TextInput tiRegisterLast = ViewBindings.findChildViewById(rootView, id);
      if (tiRegisterLast == null) {
        break missingId;
      }

      id = R.id.tvRegisterRequiredInfo;
      AppCompatTextView tvRegisterRequiredInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterRequiredInfo == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, matching getRoot's return type.
      return new PartialRegisterRequiredBinding((ConstraintLayout) rootView, eiRegisterEmail,
          tiRegisterFirst, tiRegisterLast, tvRegisterRequiredInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only through a break, and it names the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
