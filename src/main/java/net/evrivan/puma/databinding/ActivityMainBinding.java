/*
 * Binds the main screen's layout (R.layout.activity_main) to typed fields. This includes three
 * nested bindings for included layouts, each built by passing the found include root to that
 * binding's own bind. bind walks the required ids in field order and stops at the first one not
 * found, throwing a NullPointerException with its resource name. The CoordinatorLayout root serves
 * as both getRoot() and clMain.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.evrivan.puma.R;

public final class ActivityMainBinding implements ViewBinding {

  /**
   * Root of the tree and the same object as clMain.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bnvMain;

  @NonNull
  public final AppCompatButton btnCaptureImageMain;

  @NonNull
  public final AppCompatButton btnCaptureVideoMain;

  @NonNull
  public final AppCompatButton btnGalleryMain;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ConstraintLayout clMainContent;

  @NonNull
  public final AppCompatButton fabMain;

  /**
   * Found by id like any other view, so a missing guideline also fails binding.
   */
  @NonNull
  public final Guideline gMainBottom;

  /**
   * A nested binding rather than a view; views inside the included layout are reached through it.
   */
  @NonNull
  public final PartialMainContactsBinding lMainContacts;

  @NonNull
  public final PartialMainFeedBinding lMainFeed;

  @NonNull
  public final PartialMainNotificationsBinding lMainNotifications;

  /**
   * Held as a plain View, so bind checks only that the id is present.
   */
  @NonNull
  public final View vMainBlocker;

  /**
   * Private, so bind is the only caller and every field is filled from a successful lookup.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bnvMain, @NonNull AppCompatButton btnCaptureImageMain,
      @NonNull AppCompatButton btnCaptureVideoMain, @NonNull AppCompatButton btnGalleryMain,
      @NonNull CoordinatorLayout clMain, @NonNull ConstraintLayout clMainContent,
      @NonNull AppCompatButton fabMain, @NonNull Guideline gMainBottom,
      @NonNull PartialMainContactsBinding lMainContacts,
      @NonNull PartialMainFeedBinding lMainFeed,
      @NonNull PartialMainNotificationsBinding lMainNotifications, @NonNull View vMainBlocker) {
    this.rootView = rootView;
    this.bnvMain = bnvMain;
    this.btnCaptureImageMain = btnCaptureImageMain;
    this.btnCaptureVideoMain = btnCaptureVideoMain;
    this.btnGalleryMain = btnGalleryMain;
    this.clMain = clMain;
    this.clMainContent = clMainContent;
    this.fabMain = fabMain;
    this.gMainBottom = gMainBottom;
    this.lMainContacts = lMainContacts;
    this.lMainFeed = lMainFeed;
    this.lMainNotifications = lMainNotifications;
    this.vMainBlocker = vMainBlocker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind gets the layout root; attaching, if
    // requested, is done by addView afterwards.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. For example,
    // if bnvMain is found but btnCaptureImageMain is not, the message names
    // R.id.btnCaptureImageMain.
    missingId: {
      id = R.id.bnvMain;
      BottomNavigationView bnvMain = ViewBindings.findChildViewById(rootView, id);
      if (bnvMain == null) {
        break missingId;
      }

      id = R.id.btnCaptureImageMain;
      AppCompatButton btnCaptureImageMain = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptureImageMain == null) {
        break missingId;
      }

      id = R.id.btnCaptureVideoMain;
      AppCompatButton btnCaptureVideoMain = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptureVideoMain == null) {
        break missingId;
      }

      id = R.id.btnGalleryMain;
      AppCompatButton btnGalleryMain = ViewBindings.findChildViewById(rootView, id);
      if (btnGalleryMain == null) {
        break missingId;
      }

      // The root itself; no lookup and no failure path.
      CoordinatorLayout clMain = (CoordinatorLayout) rootView;

      id = R.id.clMainContent;
      ConstraintLayout clMainContent = ViewBindings.findChildViewById(rootView, id);
      if (clMainContent == null) {
        break missingId;
      }

      id = R.id.fabMain;
      AppCompatButton fabMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.gMainBottom;
      Guideline gMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (gMainBottom == null) {
        break missingId;
      }

      id = R.id.lMainContacts;
      // Found as a plain View, because the nested binding decides how its root is typed.
      View lMainContacts = ViewBindings.findChildViewById(rootView, id);
      if (lMainContacts == null) {
        break missingId;
      }
      // The nested bind runs immediately, so its own checks happen before lMainFeed and later ids
      // are looked up. An exception thrown inside it propagates from this call and does not pass
      // through the missingId path.
      PartialMainContactsBinding binding_lMainContacts = PartialMainContactsBinding.bind(lMainContacts);

      id = R.id.lMainFeed;
      View lMainFeed = ViewBindings.findChildViewById(rootView, id);
      if (lMainFeed == null) {
        break missingId;
      }
      // Same pattern: the include root must exist, then its binding is built at once.
      PartialMainFeedBinding binding_lMainFeed = PartialMainFeedBinding.bind(lMainFeed);

      id = R.id.lMainNotifications;
      View lMainNotifications = ViewBindings.findChildViewById(rootView, id);
      if (lMainNotifications == null) {
        break missingId;
      }
      // The last nested binding; later lookups run only if it returned normally.
      PartialMainNotificationsBinding binding_lMainNotifications = PartialMainNotificationsBinding.bind(lMainNotifications);

      id = R.id.vMainBlocker;
      View vMainBlocker = ViewBindings.findChildViewById(rootView, id);
      if (vMainBlocker == null) {
        break missingId;
      }

      // The constructor receives the nested bindings, not the include roots that were found.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bnvMain, btnCaptureImageMain,
          btnCaptureVideoMain, btnGalleryMain, clMain, clMainContent, fabMain, gMainBottom,
          binding_lMainContacts, binding_lMainFeed, binding_lMainNotifications, vMainBlocker);
    }
    // Reached only on a break; turns the id of the first missing view into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
