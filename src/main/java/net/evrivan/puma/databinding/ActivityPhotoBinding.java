/*
 * Binds the activity_photo layout to eleven typed view fields plus the root. inflate builds the
 * layout, may add it to a parent, and passes the root to bind. bind looks up ten views under the
 * root by id in field order, casts the root itself into clPhotoViewRoot, and throws, naming the
 * first id it cannot find. A returned binding therefore has every field non-null, fixed from the
 * moment it is built.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.CascadeLayout;
import net.evrivan.puma.ui.PumaViewPager;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhotoViewBottomBar;

  @NonNull
  public final CascadeLayout clPhotoViewComments;

  /**
   * Holds the root view itself, the same object as rootView and getRoot, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout clPhotoViewRoot;

  @NonNull
  public final Guideline gVerticalEnd;

  @NonNull
  public final Guideline gVerticalStart;

  @NonNull
  public final AppCompatImageButton ivPhotoViewShare;

  @NonNull
  public final LinearLayout llPhotoViewComments;

  @NonNull
  public final ProgressBar pbPhotoView;

  @NonNull
  public final Toolbar tbPhotoView;

  @NonNull
  public final AppCompatTextView tvPhotoViewComments;

  @NonNull
  public final PumaViewPager vpPhotoView;

  /**
   * Private, so bind is the only caller; it stores each argument as given, relying on bind's null
   * checks.
   */
  private ActivityPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhotoViewBottomBar,
      @NonNull CascadeLayout clPhotoViewComments, @NonNull ConstraintLayout clPhotoViewRoot,
      @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
      @NonNull AppCompatImageButton ivPhotoViewShare, @NonNull LinearLayout llPhotoViewComments,
      @NonNull ProgressBar pbPhotoView, @NonNull Toolbar tbPhotoView,
      @NonNull AppCompatTextView tvPhotoViewComments, @NonNull PumaViewPager vpPhotoView) {
    this.rootView = rootView;
    this.clPhotoViewBottomBar = clPhotoViewBottomBar;
    this.clPhotoViewComments = clPhotoViewComments;
    this.clPhotoViewRoot = clPhotoViewRoot;
    this.gVerticalEnd = gVerticalEnd;
    this.gVerticalStart = gVerticalStart;
    this.ivPhotoViewShare = ivPhotoViewShare;
    this.llPhotoViewComments = llPhotoViewComments;
    this.pbPhotoView = pbPhotoView;
    this.tbPhotoView = tbPhotoView;
    this.tvPhotoViewComments = tvPhotoViewComments;
    this.vpPhotoView = vpPhotoView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, addView on a null parent
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent builds layout params for it, while attachToRoot false makes inflate return
    // the layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only under root, so adding it to a parent first does not affect the lookups.
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id in "id".
    int id;
    // Leaving this block by a break skips the return and reaches the error code; finishing
    // normally always returns.
    missingId: {
      id = R.id.clPhotoViewBottomBar;
      ConstraintLayout clPhotoViewBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoViewBottomBar == null) {
        break missingId;
      }

      id = R.id.clPhotoViewComments;
      CascadeLayout clPhotoViewComments = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoViewComments == null) {
        break missingId;
      }

      // The root is cast without a lookup and id is left as it was; a non-ConstraintLayout root
      // throws a ClassCastException here, but only after the two lookups above succeed.
      ConstraintLayout clPhotoViewRoot = (ConstraintLayout) rootView;

      id = R.id.gVerticalEnd;
      // A Guideline is a View, so it is found by id like any other child and must carry this id in
      // the layout.
      Guideline gVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalEnd == null) {
        break missingId;
      }

      id = R.id.gVerticalStart;
      Guideline gVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (gVerticalStart == null) {
        break missingId;
      }

      id = R.id.ivPhotoViewShare;
      AppCompatImageButton ivPhotoViewShare = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoViewShare == null) {
        break missingId;
      }

      id = R.id.llPhotoViewComments;
      LinearLayout llPhotoViewComments = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoViewComments == null) {
        break missingId;
      }

      id = R.id.pbPhotoView;
      ProgressBar pbPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (pbPhotoView == null) {
        break missingId;
      }

      id = R.id.tbPhotoView;
      // The field uses the AppCompat Toolbar class, so a view with this id that is the framework
      // android.widget.Toolbar would fail this assignment with a ClassCastException.
      Toolbar tbPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (tbPhotoView == null) {
        break missingId;
      }

      id = R.id.tvPhotoViewComments;
      AppCompatTextView tvPhotoViewComments = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoViewComments == null) {
        break missingId;
      }

      id = R.id.vpPhotoView;
      PumaViewPager vpPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotoView == null) {
        break missingId;
      }

      // rootView and clPhotoViewRoot end up as the same object.
      return new ActivityPhotoBinding((ConstraintLayout) rootView, clPhotoViewBottomBar,
          clPhotoViewComments, clPhotoViewRoot, gVerticalEnd, gVerticalStart, ivPhotoViewShare,
          llPhotoViewComments, pbPhotoView, tbPhotoView, tvPhotoViewComments, vpPhotoView);
    }
    // Only reached through a break, so id is the one whose lookup returned null; getResourceName
    // gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
