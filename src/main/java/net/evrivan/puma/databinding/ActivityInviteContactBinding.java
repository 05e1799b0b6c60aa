/*
 * Binds the invite-contact screen's layout to typed fields. Either inflate method builds the tree
 * from R.layout.activity_invite_contact and hands its root to bind, which looks up each required
 * child by id and passes them all to the private constructor. If a child is absent, binding throws
 * a NullPointerException naming the first missing id, so a returned instance holds every view. The
 * root must be a CoordinatorLayout, and it is reachable both through getRoot() and through
 * clInviteUserRoot.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.input.EmailInput;
import net.evrivan.puma.ui.input.TextInput;

public final class ActivityInviteContactBinding implements ViewBinding {

  /**
   * Root of the inflated tree, cast from the view given to bind; a root of any other type fails
   * that cast with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnSelectContact;

  @NonNull
  public final AppCompatButton btnSendInvite;

  /**
   * The same object as rootView, taken from the root itself rather than found by id.
   */
  @NonNull
  public final CoordinatorLayout clInviteUserRoot;

  /**
   * EmailInput and TextInput are this project's own views; the lookups in bind assign into these
   * types, so a view of another class under that id fails with ClassCastException.
   */
  @NonNull
  public final EmailInput tiInviteeEmail;

  @NonNull
  public final TextInput tiInviteeFirstName;

  @NonNull
  public final TextInput tiInviteeLastName;

  @NonNull
  public final AppCompatTextView tvSharePrompt;

  @NonNull
  public final AppCompatTextView tvTypeInfo;

  /**
   * Private, so bind is the only way to obtain an instance and each field is assigned exactly once
   * from its lookups.
   */
  private ActivityInviteContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnSelectContact, @NonNull AppCompatButton btnSendInvite,
      @NonNull CoordinatorLayout clInviteUserRoot, @NonNull EmailInput tiInviteeEmail,
      @NonNull TextInput tiInviteeFirstName, @NonNull TextInput tiInviteeLastName,
      @NonNull AppCompatTextView tvSharePrompt, @NonNull AppCompatTextView tvTypeInfo) {
    this.rootView = rootView;
    this.btnSelectContact = btnSelectContact;
    this.btnSendInvite = btnSendInvite;
    this.clInviteUserRoot = clInviteUserRoot;
    this.tiInviteeEmail = tiInviteeEmail;
    this.tiInviteeFirstName = tiInviteeFirstName;
    this.tiInviteeLastName = tiInviteeLastName;
    this.tvSharePrompt = tvSharePrompt;
    this.tvTypeInfo = tvTypeInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attach set to true returns the
    // parent rather than the layout root that bind needs; attaching is done by addView below
    // instead.
    View root = inflater.inflate(R.layout.activity_invite_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break, id names the view that was
    // missing. For example, if btnSelectContact is found but btnSendInvite is not, id holds
    // R.id.btnSendInvite when control leaves the block.
    missingId: {
      id = R.id.btnSelectContact;
      AppCompatButton btnSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectContact == null) {
        break missingId;
      }

      id = R.id.btnSendInvite;
      AppCompatButton btnSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInvite == null) {
        break missingId;
      }

      // No lookup and no failure path here, since this field is the root view itself.
      CoordinatorLayout clInviteUserRoot = (CoordinatorLayout) rootView;

      id = R.id.tiInviteeEmail;
      EmailInput tiInviteeEmail = ViewBindings.findChildViewById(rootView, id);
      if (tiInviteeEmail == null) {
        break missingId;
      }

      id = R.id.tiInviteeFirstName;
      TextInput tiInviteeFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tiInviteeFirstName == null) {
        break missingId;
      }

      id = R.id.tiInviteeLastName;
      TextInput tiInviteeLastName = ViewBindings.findChildViewById(rootView, id);
      if (tiInviteeLastName == null) {
        break missingId;
      }

      id = R.id.tvSharePrompt;
      AppCompatTextView tvSharePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePrompt == null) {
        break missingId;
      }

      id = R.id.tvTypeInfo;
      AppCompatTextView tvTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeInfo == null) {
        break missingId;
      }

      return new ActivityInviteContactBinding((CoordinatorLayout) rootView, btnSelectContact,
          btnSendInvite, clInviteUserRoot, tiInviteeEmail, tiInviteeFirstName, tiInviteeLastName,
          tvSharePrompt, tvTypeInfo);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
