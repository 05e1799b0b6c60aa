/*
 * Binds the game_invite_dialog layout, with a ConstraintLayout root, to four named child views:
 * two buttons, an image and a text view. inflate builds the tree and hands it to bind, which finds
 * each view by id in order and throws, naming the id, at the first one that is absent. A returned
 * binding therefore always has all four fields set.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class GameInviteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAcceptGameInvite;

  @NonNull
  public final Button btnDeclineGameInvite;

  @NonNull
  public final ImageView ivGameDialogSplash;

  @NonNull
  public final TextView tvGameInviteDialogText1;

  private GameInviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAcceptGameInvite, @NonNull Button btnDeclineGameInvite,
      @NonNull ImageView ivGameDialogSplash, @NonNull TextView tvGameInviteDialogText1) {
    this.rootView = rootView;
    this.btnAcceptGameInvite = btnAcceptGameInvite;
    this.btnDeclineGameInvite = btnDeclineGameInvite;
    this.ivGameDialogSplash = ivGameDialogSplash;
    this.tvGameInviteDialogText1 = tvGameInviteDialogText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes the root's layout params, and
    // attaching is done separately below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.game_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInviteDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so if both buttons are missing, btnAcceptGameInvite is the id
    // reported.
    missingId: {
      id = R.id.btnAcceptGameInvite;
      Button btnAcceptGameInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptGameInvite == null) {
        break missingId;
      }

      id = R.id.btnDeclineGameInvite;
      Button btnDeclineGameInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineGameInvite == null) {
        break missingId;
      }

      id = R.id.iv_game_dialog_splash;
      ImageView ivGameDialogSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivGameDialogSplash == null) {
        break missingId;
      }

      id = R.id.tvGameInviteDialogText1;
      TextView tvGameInviteDialogText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGameInviteDialogText1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this is checked only
      // after all four views are found.
      return new GameInviteDialogBinding((ConstraintLayout) rootView, btnAcceptGameInvite,
          btnDeclineGameInvite, ivGameDialogSplash, tvGameInviteDialogText1);
    }
    // The resource name turns the numeric id into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
