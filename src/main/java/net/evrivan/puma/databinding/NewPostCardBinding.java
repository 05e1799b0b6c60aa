/*
 * Binds one inflated new_post_card layout, whose root is a CardView, to typed final fields so
 * callers reach its views without repeated ID lookups. Callers get an instance from either inflate
 * overload, which inflates the layout and passes the new root to bind, or by calling bind on a
 * tree they already inflated. bind searches for each required ID in a fixed order and either
 * builds the binding or throws, naming the first ID that is absent. Once built, every field is
 * final and non-null, and the binding keeps no other state.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through
 * getRoot(). The private constructor leaves inflate and bind as the only ways to create one.
 */
public final class NewPostCardBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout. bind also stores this same object in
   * cvNewPostContent, so the two fields name one CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The two Barrier fields are ConstraintLayout helpers with no drawing of their own; they take
   * their position from the views they reference, and bind finds them by ID like any other child.
   */
  @NonNull
  public final Barrier brAllMediaBottom;

  @NonNull
  public final Barrier brMediaGridCenter;

  @NonNull
  public final AppCompatButton btnNewPostCaption;

  @NonNull
  public final ConstraintLayout clNewPostCardViewContent;

  /**
   * This view is not found by ID: bind assigns the root view here, so it is identical to rootView
   * and getRoot(). Changing its visibility or layout parameters affects the whole card.
   */
  @NonNull
  public final CardView cvNewPostContent;

  @NonNull
  public final AppCompatEditText etNewPostCaption;

  /**
   * flDurationBackground follows the same pattern as ivNewPostPreview, tvNewPostDuration and the
   * play overlays: each comes as one unsuffixed view plus four numbered ones, 1 to 4. The class
   * binds each separately and keeps no list or index tying them together, so any code that
   * addresses them by number must pick the field itself.
   */
  @NonNull
  public final FrameLayout flDurationBackground;

  @NonNull
  public final FrameLayout flDurationBackground1;

  @NonNull
  public final FrameLayout flDurationBackground2;

  @NonNull
  public final FrameLayout flDurationBackground3;

  @NonNull
  public final FrameLayout flDurationBackground4;

  @NonNull
  public final FrameLayout flNewPostMoreBackground;

  /**
   * A Guideline has no content; its position lives in its layout params, so changing it moves
   * every view constrained to it.
   */
  @NonNull
  public final Guideline glCenterVertical;

  @NonNull
  public final ImageView ivNewPostPreview;

  @NonNull
  public final ImageView ivNewPostPreview1;

  @NonNull
  public final ImageView ivNewPostPreview2;

  @NonNull
  public final ImageView ivNewPostPreview3;

  @NonNull
  public final ImageView ivNewPostPreview4;

  @NonNull
  public final LinearLayoutCompat lPostPlayOverlay1;

  @NonNull
  public final LinearLayoutCompat lPostPlayOverlay2;

  @NonNull
  public final LinearLayoutCompat lPostPlayOverlay3;

  @NonNull
  public final LinearLayoutCompat lPostPlayOverlay4;

  /**
   * This field has the ll prefix, while the numbered overlays use a single l. They are separate
   * fields with separate IDs, and nothing here relates them.
   */
  @NonNull
  public final LinearLayoutCompat llPostPlayOverlay;

  /**
   * ContentLoadingProgressBar applies a minimum delay and a minimum display time through show()
   * and hide(). Calling setVisibility directly bypasses that timing.
   */
  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView tvNewPostDuration;

  @NonNull
  public final AppCompatTextView tvNewPostDuration1;

  @NonNull
  public final AppCompatTextView tvNewPostDuration2;

  @NonNull
  public final AppCompatTextView tvNewPostDuration3;

  @NonNull
  public final AppCompatTextView tvNewPostDuration4;

  @NonNull
  public final AppCompatTextView tvNewPostMore;

  /**
   * Only stores references and does no lookups or checks. The non-null guarantee on every field
   * comes from bind, which calls this only after every lookup has succeeded.
   */
  private NewPostCardBinding(@NonNull CardView rootView, @NonNull Barrier brAllMediaBottom,
      @NonNull Barrier brMediaGridCenter, @NonNull AppCompatButton btnNewPostCaption,
      @NonNull ConstraintLayout clNewPostCardViewContent, @NonNull CardView cvNewPostContent,
      @NonNull AppCompatEditText etNewPostCaption, @NonNull FrameLayout flDurationBackground,
      @NonNull FrameLayout flDurationBackground1, @NonNull FrameLayout flDurationBackground2,
      @NonNull FrameLayout flDurationBackground3, @NonNull FrameLayout flDurationBackground4,
      @NonNull FrameLayout flNewPostMoreBackground, @NonNull Guideline glCenterVertical,
      @NonNull ImageView ivNewPostPreview, @NonNull ImageView ivNewPostPreview1,
      @NonNull ImageView ivNewPostPreview2, @NonNull ImageView ivNewPostPreview3,
      @NonNull ImageView ivNewPostPreview4, @NonNull LinearLayoutCompat lPostPlayOverlay1,
      @NonNull LinearLayoutCompat lPostPlayOverlay2, @NonNull LinearLayoutCompat lPostPlayOverlay3,
      @NonNull LinearLayoutCompat lPostPlayOverlay4, @NonNull LinearLayoutCompat llPostPlayOverlay,
      @NonNull ContentLoadingProgressBar pbLoading, @NonNull AppCompatTextView tvNewPostDuration,
      @NonNull AppCompatTextView tvNewPostDuration1, @NonNull AppCompatTextView tvNewPostDuration2,
      @NonNull AppCompatTextView tvNewPostDuration3, @NonNull AppCompatTextView tvNewPostDuration4,
      @NonNull AppCompatTextView tvNewPostMore) {
    this.rootView = rootView;
    this.brAllMediaBottom = brAllMediaBottom;
    this.brMediaGridCenter = brMediaGridCenter;
    this.btnNewPostCaption = btnNewPostCaption;
    this.clNewPostCardViewContent = clNewPostCardViewContent;
    this.cvNewPostContent = cvNewPostContent;
    this.etNewPostCaption = etNewPostCaption;
    this.flDurationBackground = flDurationBackground;
    this.flDurationBackground1 = flDurationBackground1;
    this.flDurationBackground2 = flDurationBackground2;
    this.flDurationBackground3 = flDurationBackground3;
    this.flDurationBackground4 = flDurationBackground4;
    this.flNewPostMoreBackground = flNewPostMoreBackground;
    this.glCenterVertical = glCenterVertical;
    this.ivNewPostPreview = ivNewPostPreview;
    this.ivNewPostPreview1 = ivNewPostPreview1;
    this.ivNewPostPreview2 = ivNewPostPreview2;
    this.ivNewPostPreview3 = ivNewPostPreview3;
    this.ivNewPostPreview4 = ivNewPostPreview4;
    this.lPostPlayOverlay1 = lPostPlayOverlay1;
    this.lPostPlayOverlay2 = lPostPlayOverlay2;
    this.lPostPlayOverlay3 = lPostPlayOverlay3;
    this.lPostPlayOverlay4 = lPostPlayOverlay4;
    this.llPostPlayOverlay = llPostPlayOverlay;
    this.pbLoading = pbLoading;
    this.tvNewPostDuration = tvNewPostDuration;
    this.tvNewPostDuration1 = tvNewPostDuration1;
    this.tvNewPostDuration2 = tvNewPostDuration2;
    this.tvNewPostDuration3 = tvNewPostDuration3;
    this.tvNewPostDuration4 = tvNewPostDuration4;
    this.tvNewPostMore = tvNewPostMore;
  }

  /**
   * Narrows ViewBinding's View return type to CardView, so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes cannot be resolved against a container.
   * Whoever adds the root to a ViewGroup later gets that group's default layout params.
   */
  @NonNull
  public static NewPostCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params of the parent's type. attachToRoot
    // is false because with true LayoutInflater would return the parent instead of the new root,
    // and bind needs the CardView itself.
    View root = inflater.inflate(R.layout.new_post_card, parent, false);
    // Attaching happens here through addView instead, so attachToParent true requires a non-null
    // parent; with a null parent this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding's getRoot() is the same view that was just added to parent, if any.
    return bind(root);
  }

  /**
   * Expects rootView to be a CardView with all required IDs somewhere beneath it. It returns a
   * fully populated binding or throws; it never returns a partial one.
   */
  @NonNull
  public static NewPostCardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path after it can read which ID failed.
    int id;
    // Each step stores its ID in id before searching. A null result breaks out of this block,
    // which skips the constructor call and falls through to the throw. Reaching the return means
    // every lookup found its view.
    missingId: {
      id = R.id.brAllMediaBottom;
      // findChildViewById searches the root's descendants but never the root itself. The
      // assignment casts the result, so a view with this ID but of another class throws
      // ClassCastException instead of taking the missing-ID path.
      Barrier brAllMediaBottom = ViewBindings.findChildViewById(rootView, id);
      if (brAllMediaBottom == null) {
        break missingId;
      }

      id = R.id.brMediaGridCenter;
      Barrier brMediaGridCenter = ViewBindings.findChildViewById(rootView, id);
      if (brMediaGridCenter == null) {
        break missingId;
      }

      id = R.id.btnNewPostCaption;
      AppCompatButton btnNewPostCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPostCaption == null) {
        break missingId;
      }

      id = R.id.clNewPostCardViewContent;
      ConstraintLayout clNewPostCardViewContent = ViewBindings.findChildViewById(rootView, id);
      if (clNewPostCardViewContent == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, because findChildViewById never matches the
      // root. If rootView is not a CardView, this cast throws ClassCastException once the four
      // lookups above have passed.
      CardView cvNewPostContent = (CardView) rootView;

      id = R.id.etNewPostCaption;
      AppCompatEditText etNewPostCaption = ViewBindings.findChildViewById(rootView, id);
      if (etNewPostCaption == null) {
        break missingId;
      }

      id = R.id.flDurationBackground;
      FrameLayout flDurationBackground = ViewBindings.findChildViewById(rootView, id);
      if (flDurationBackground == null) {
        break missingId;
      }

      id = R.id.flDurationBackground1;
      FrameLayout flDurationBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (flDurationBackground1 == null) {
        break missingId;
      }

      // Example: if the layout lacks only flDurationBackground2, every check before this one
      // passes. id is then set to R.id.flDurationBackground2, the lookup returns null, and the
      // thrown message names that resource. Views later in the order are never searched.
      id = R.id.flDurationBackground2;
      FrameLayout flDurationBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (flDurationBackground2 == null) {
        break missingId;
      }

      id = R.id.flDurationBackground3;
      FrameLayout flDurationBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (flDurationBackground3 == null) {
        break missingId;
      }

      id = R.id.flDurationBackground4;
      FrameLayout flDurationBackground4 = ViewBindings.findChildViewById(rootView, id);
      if (flDurationBackground4 == null) {
        break missingId;
      }

      id = R.id.flNewPostMoreBackground;
      FrameLayout flNewPostMoreBackground = ViewBindings.findChildViewById(rootView, id);
      if (flNewPostMoreBackground == null) {
        break missingId;
      }

      id = R.id.glCenterVertical;
      Guideline glCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (glCenterVertical == null) {
        break missingId;
      }

      id = R.id.ivNewPostPreview;
      ImageView ivNewPostPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPostPreview == null) {
        break missingId;
      }

      id = R.id.ivNewPostPreview1;
      ImageView ivNewPostPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPostPreview1 == null) {
        break missingId;
      }

      id = R.id.ivNewPostPreview2;
      ImageView ivNewPostPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPostPreview2 == null) {
        break missingId;
      }

      id = R.id.ivNewPostPreview3;
      ImageView ivNewPostPreview3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPostPreview3 == null) {
        break missingId;
      }

      id = R.id.ivNewPostPreview4;
      ImageView ivNewPostPreview4 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPostPreview4 == null) {
        break missingId;
      }

      id = R.id.lPostPlayOverlay1;
      LinearLayoutCompat lPostPlayOverlay1 = ViewBindings.findChildViewById(rootView, id);
      if (lPostPlayOverlay1 == null) {
        break missingId;
      }

      id = R.id.lPostPlayOverlay2;
      LinearLayoutCompat lPostPlayOverlay2 = ViewBindings.findChildViewById(rootView, id);
      if (lPostPlayOverlay2 == null) {
        break missingId;
      }

      id = R.id.lPostPlayOverlay3;
      LinearLayoutCompat lPostPlayOverlay3 = ViewBindings.findChildViewById(rootView, id);
      if (lPostPlayOverlay3 == null) {
        break missingId;
      }

      id = R.id.lPostPlayOverlay4;
      LinearLayoutCompat lPostPlayOverlay4 = ViewBindings.findChildViewById(rootView, id);
      if (lPostPlayOverlay4 == null) {
        break missingId;
      }

      id = R.id.llPostPlayOverlay;
      LinearLayoutCompat llPostPlayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llPostPlayOverlay == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvNewPostDuration;
      AppCompatTextView tvNewPostDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPostDuration == null) {
        break missingId;
      }

      id = R.id.tvNewPostDuration1;
      AppCompatTextView tvNewPostDuration1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPostDuration1 == null) {
        break missingId;
      }

      id = R.id.tvNewPostDuration2;
      AppCompatTextView tvNewPostDuration2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPostDuration2 == null) {
        break missingId;
      }

      id = R.id.tvNewPostDuration3;
      AppCompatTextView tvNewPostDuration3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPostDuration3 == null) {
        break missingId;
      }

      id = R.id.tvNewPostDuration4;
      AppCompatTextView tvNewPostDuration4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPostDuration4 == null) {
        break missingId;
      }

      id = R.id.tvNewPostMore;
      AppCompatTextView tvNewPostMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPostMore == null) {
        break missingId;
      }

      // rootView is cast again and also passed as cvNewPostContent, so the binding's root and that
      // field are the same object.
      return new NewPostCardBinding((CardView) rootView, brAllMediaBottom, brMediaGridCenter,
          btnNewPostCaption, clNewPostCardViewContent, cvNewPostContent, etNewPostCaption,
          flDurationBackground, flDurationBackground1, flDurationBackground2, flDurationBackground3,
          flDurationBackground4, flNewPostMoreBackground, glCenterVertical, ivNewPostPreview,
          ivNewPostPreview1, ivNewPostPreview2, ivNewPostPreview3, ivNewPostPreview4,
          lPostPlayOverlay1, lPostPlayOverlay2, lPostPlayOverlay3, lPostPlayOverlay4,
          llPostPlayOverlay, pbLoading, tvNewPostDuration, tvNewPostDuration1, tvNewPostDuration2,
          tvNewPostDuration3, tvNewPostDuration4, tvNewPostMore);
    }
    // Only reached through a break, with id still holding the ID whose lookup returned null.
    // getResourceName gives the package-qualified package:type/entry form for the message, and
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's non-null return contract, so a missing view fails at binding time
    // instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
