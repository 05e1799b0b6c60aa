/*
 * Wraps one notification row so its child views are reached through typed final fields. The
 * inflate overloads turn the item_notification layout into a tree and pass its FrameLayout root to
 * bind. bind looks up each required child by id and stops at the first one not found; otherwise it
 * builds the binding through the private constructor. The root frame is exposed twice, through
 * getRoot and through its own public field.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.RoundImageView;

/**
 * Field values are set once by the private constructor, so a binding keeps referring to the tree
 * it was bound to.
 */
public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNotificationItem;

  @NonNull
  public final ConstraintLayout clNotificationItemBackground;

  /**
   * Filled from the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout flNotificationItemRoot;

  @NonNull
  public final Guideline gHorizontalBottom;

  @NonNull
  public final Guideline gHorizontalTop;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final RoundImageView ivNotificationItem;

  @NonNull
  public final AppCompatImageView ivNotificationSeen;

  @NonNull
  public final AppCompatTextView tvNotificationItemText;

  @NonNull
  public final AppCompatTextView tvNotificationItemTime;

  @NonNull
  public final AppCompatTextView tvNotificationSeen;

  /**
   * Takes the references as found; bind has already checked them, so there are no null checks
   * here.
   */
  private ItemNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clNotificationItem,
      @NonNull ConstraintLayout clNotificationItemBackground,
      @NonNull FrameLayout flNotificationItemRoot, @NonNull Guideline gHorizontalBottom,
      @NonNull Guideline gHorizontalTop, @NonNull Guideline gVerticalEnd,
      @NonNull Guideline gVerticalStart, @NonNull RoundImageView ivNotificationItem,
      @NonNull AppCompatImageView ivNotificationSeen,
      @NonNull AppCompatTextView tvNotificationItemText,
      @NonNull AppCompatTextView tvNotificationItemTime,
      @NonNull AppCompatTextView tvNotificationSeen) {
    this.rootView = rootView;
    this.clNotificationItem = clNotificationItem;
    this.clNotificationItemBackground = clNotificationItemBackground;
    this.flNotificationItemRoot = flNotificationItemRoot;
    this.gHorizontalBottom = gHorizontalBottom;
    this.gHorizontalTop = gHorizontalTop;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivNotificationItem = ivNotificationItem;
    this.ivNotificationSeen = ivNotificationSeen;
    this.tvNotificationItemText = tvNotificationItemText;
    this.tvNotificationItemTime = tvNotificationItemTime;
    this.tvNotificationSeen = tvNotificationSeen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout parameters for the root, so whichever container
   * adds it later decides them.
   */
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView after inflating with false, so the inflater returns the root
   * rather than the parent. attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the fixed order below, and only the first missing id is reported even when
    // several are absent.
    missingId: {
      id = R.id.clNotificationItem;
      ConstraintLayout clNotificationItem = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationItem == null) {
        break missingId;
      }

      id = R.id.clNotificationItemBackground;
      ConstraintLayout clNotificationItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationItemBackground == null) {
        break missingId;
      }

      // This cast sits between the lookups: a root that is not a FrameLayout passes the first two
      // lookups and then fails here with ClassCastException, not with the missing-view message.
      FrameLayout flNotificationItemRoot = (FrameLayout) rootView;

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

      id = R.id.ivNotificationItem;
      RoundImageView ivNotificationItem = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationItem == null) {
        break missingId;
      }

      id = R.id.ivNotificationSeen;
      AppCompatImageView ivNotificationSeen = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationSeen == null) {
        break missingId;
      }

      id = R.id.tvNotificationItemText;
      AppCompatTextView tvNotificationItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationItemText == null) {
        break missingId;
      }

      id = R.id.tvNotificationItemTime;
      AppCompatTextView tvNotificationItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationItemTime == null) {
        break missingId;
      }

      id = R.id.tvNotificationSeen;
      AppCompatTextView tvNotificationSeen = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSeen == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new ItemNotificationBinding((FrameLayout) rootView, clNotificationItem,
          clNotificationItemBackground, flNotificationItemRoot, gHorizontalBottom, gHorizontalTop,
          gVerticalEnd, gVerticalStart, ivNotificationItem, ivNotificationSeen,
          tvNotificationItemText, tvNotificationItemTime, tvNotificationSeen);
    }
    // Converts the numeric id kept by the break into its full resource name for the message. For
    // example, a missing time text yields the name of R.id.tvNotificationItemTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
