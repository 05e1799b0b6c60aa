/*
 * Binds the invite-to-call layout (R.layout.activity_invite_to_call) to typed fields through the
 * same inflate-then-bind path. bind treats the root as a ConstraintLayout and exposes it twice, as
 * getRoot() and as clInviteRoot. It then requires six children by id, in field order. The first
 * absent child ends binding with a NullPointerException carrying that child's resource name.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ActivityInviteToCallBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView; no id lookup backs it.
   */
  @NonNull
  public final ConstraintLayout clInviteRoot;

  @NonNull
  public final AppCompatEditText etSearchInput;

  @NonNull
  public final AppCompatButton fabSendInvite;

  @NonNull
  public final RecyclerView rvInvites;

  @NonNull
  public final ImageView searchBg;

  @NonNull
  public final TextView successSnackbar;

  @NonNull
  public final TextView tvInfo;

  private ActivityInviteToCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInviteRoot, @NonNull AppCompatEditText etSearchInput,
      @NonNull AppCompatButton fabSendInvite, @NonNull RecyclerView rvInvites,
      @NonNull ImageView searchBg, @NonNull TextView successSnackbar, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.clInviteRoot = clInviteRoot;
    this.etSearchInput = etSearchInput;
    this.fabSendInvite = fabSendInvite;
    this.rvInvites = rvInvites;
    this.searchBg = searchBg;
    this.successSnackbar = successSnackbar;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteToCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteToCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false for attach so the returned view is the layout root itself; when attachToParent is
    // set, the root is added to the parent only after inflation.
    View root = inflater.inflate(R.layout.activity_invite_to_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteToCallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any id is assigned. A wrong root type therefore surfaces as
      // ClassCastException, not through the missing-id path.
      ConstraintLayout clInviteRoot = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup so the throw below can name the failing view.
      // For example, if etSearchInput is missing, the message names R.id.etSearchInput.
      id = R.id.etSearchInput;
      AppCompatEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.fabSendInvite;
      AppCompatButton fabSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (fabSendInvite == null) {
        break missingId;
      }

      id = R.id.rvInvites;
      RecyclerView rvInvites = ViewBindings.findChildViewById(rootView, id);
      if (rvInvites == null) {
        break missingId;
      }

      id = R.id.searchBg;
      ImageView searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.successSnackbar;
      TextView successSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (successSnackbar == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ActivityInviteToCallBinding((ConstraintLayout) rootView, clInviteRoot,
          etSearchInput, fabSendInvite, rvInvites, searchBg, successSnackbar, tvInfo);
    }
    // Converts the numeric id of the first missing view into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
