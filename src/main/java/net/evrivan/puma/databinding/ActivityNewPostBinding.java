/*
 * Binds the new-post screen's layout (R.layout.activity_new_post) to sixteen typed fields. These
 * include the project's NewPostCard view, a ViewPager2, a RecyclerView and two RadioButtons with
 * their RadioGroup. inflate builds the tree and delegates to bind, which exposes the
 * CoordinatorLayout root as both getRoot() and clNewPostRoot. bind then requires each remaining
 * child by id in field order. The first absent id ends binding with a NullPointerException
 * carrying its resource name, so any returned instance has every field set.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import net.evrivan.puma.R;
import net.evrivan.puma.feed.post.NewPostCard;

public final class ActivityNewPostBinding implements ViewBinding {

  /**
   * Root of the tree; bind casts it to CoordinatorLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablNewPost;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clNewPostContent;

  /**
   * Alias of rootView, taken from the root rather than looked up.
   */
  @NonNull
  public final CoordinatorLayout clNewPostRoot;

  @NonNull
  public final AppCompatButton fabNewPost;

  @NonNull
  public final AppCompatButton fabNewPostNext;

  /**
   * A project view class; the lookup assigns into NewPostCard, so a view of another class under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final NewPostCard newPostCardShared;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RadioGroup rgCaptionSelector;

  @NonNull
  public final RecyclerView rvNewPostUnique;

  @NonNull
  public final Toolbar tbNewPost;

  /**
   * Despite its prefix, this field is typed and looked up as a RadioButton.
   */
  @NonNull
  public final RadioButton tbSharedCaptions;

  @NonNull
  public final RadioButton tbUniqueCaptions;

  @NonNull
  public final AppCompatTextView tvSharedCaptions;

  @NonNull
  public final AppCompatTextView tvSharedCaptionsDesc;

  @NonNull
  public final AppCompatTextView tvUniqueCaptionsDesc;

  /**
   * Private, so bind is the only caller and each field is assigned once from a lookup.
   */
  private ActivityNewPostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablNewPost, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clNewPostContent, @NonNull CoordinatorLayout clNewPostRoot,
      @NonNull AppCompatButton fabNewPost, @NonNull AppCompatButton fabNewPostNext,
      @NonNull NewPostCard newPostCardShared, @NonNull ViewPager2 pager,
      @NonNull RadioGroup rgCaptionSelector, @NonNull RecyclerView rvNewPostUnique,
      @NonNull Toolbar tbNewPost, @NonNull RadioButton tbSharedCaptions,
      @NonNull RadioButton tbUniqueCaptions, @NonNull AppCompatTextView tvSharedCaptions,
      @NonNull AppCompatTextView tvSharedCaptionsDesc,
      @NonNull AppCompatTextView tvUniqueCaptionsDesc) {
    this.rootView = rootView;
    this.ablNewPost = ablNewPost;
    this.clHeader = clHeader;
    this.clNewPostContent = clNewPostContent;
    this.clNewPostRoot = clNewPostRoot;
    this.fabNewPost = fabNewPost;
    this.fabNewPostNext = fabNewPostNext;
    this.newPostCardShared = newPostCardShared;
    this.pager = pager;
    this.rgCaptionSelector = rgCaptionSelector;
    this.rvNewPostUnique = rvNewPostUnique;
    this.tbNewPost = tbNewPost;
    this.tbSharedCaptions = tbSharedCaptions;
    this.tbUniqueCaptions = tbUniqueCaptions;
    this.tvSharedCaptions = tvSharedCaptions;
    this.tvSharedCaptionsDesc = tvSharedCaptionsDesc;
    this.tvUniqueCaptionsDesc = tvUniqueCaptionsDesc;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root that bind casts; with attach set to true it would
    // return the parent instead. Attaching is done below only when requested.
    View root = inflater.inflate(R.layout.activity_new_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so after a break the throw can name the failing view. For
    // example, if ablNewPost and clHeader are found but clNewPostContent is not, the message names
    // R.id.clNewPostContent.
    missingId: {
      id = R.id.ablNewPost;
      AppBarLayout ablNewPost = ViewBindings.findChildViewById(rootView, id);
      if (ablNewPost == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clNewPostContent;
      ConstraintLayout clNewPostContent = ViewBindings.findChildViewById(rootView, id);
      if (clNewPostContent == null) {
        break missingId;
      }

      // The root itself, assigned between lookups without a check; it cannot fail the missing-id
      // path.
      CoordinatorLayout clNewPostRoot = (CoordinatorLayout) rootView;

      id = R.id.fabNewPost;
      AppCompatButton fabNewPost = ViewBindings.findChildViewById(rootView, id);
      if (fabNewPost == null) {
        break missingId;
      }

      id = R.id.fabNewPostNext;
      AppCompatButton fabNewPostNext = ViewBindings.findChildViewById(rootView, id);
      if (fabNewPostNext == null) {
        break missingId;
      }

      id = R.id.newPostCardShared;
      NewPostCard newPostCardShared = ViewBindings.findChildViewById(rootView, id);
      if (newPostCardShared == null) {
        break missingId;
      }

      // The ViewPager2 is required like the rest; its absence stops binding before the caption
      // views are looked up.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rgCaptionSelector;
      RadioGroup rgCaptionSelector = ViewBindings.findChildViewById(rootView, id);
      if (rgCaptionSelector == null) {
        break missingId;
      }

      id = R.id.rvNewPostUnique;
      RecyclerView rvNewPostUnique = ViewBindings.findChildViewById(rootView, id);
      if (rvNewPostUnique == null) {
        break missingId;
      }

      id = R.id.tbNewPost;
      Toolbar tbNewPost = ViewBindings.findChildViewById(rootView, id);
      if (tbNewPost == null) {
        break missingId;
      }

      // The two radio buttons are checked one after the other in field order; the first one
      // missing is the id reported.
      id = R.id.tbSharedCaptions;
      RadioButton tbSharedCaptions = ViewBindings.findChildViewById(rootView, id);
      if (tbSharedCaptions == null) {
        break missingId;
      }

      id = R.id.tbUniqueCaptions;
      RadioButton tbUniqueCaptions = ViewBindings.findChildViewById(rootView, id);
      if (tbUniqueCaptions == null) {
        break missingId;
      }

      id = R.id.tvSharedCaptions;
      AppCompatTextView tvSharedCaptions = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedCaptions == null) {
        break missingId;
      }

      id = R.id.tvSharedCaptionsDesc;
      AppCompatTextView tvSharedCaptionsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedCaptionsDesc == null) {
        break missingId;
      }

      id = R.id.tvUniqueCaptionsDesc;
      AppCompatTextView tvUniqueCaptionsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUniqueCaptionsDesc == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the root is cast again for the
      // rootView argument.
      return new ActivityNewPostBinding((CoordinatorLayout) rootView, ablNewPost, clHeader,
          clNewPostContent, clNewPostRoot, fabNewPost, fabNewPostNext, newPostCardShared, pager,
          rgCaptionSelector, rvNewPostUnique, tbNewPost, tbSharedCaptions, tbUniqueCaptions,
          tvSharedCaptions, tvSharedCaptionsDesc, tvUniqueCaptionsDesc);
    }
    // Reached only through a break; getResourceName converts the stored int id into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
