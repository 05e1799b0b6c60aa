/*
 * Holds typed references to the views of the activity_profile layout, so callers reach each view
 * through a field instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind can also be called directly on a tree inflated elsewhere. It looks
 * up every required child by id in a fixed order and, once all are found, passes them to the
 * private constructor. The first child missing in that order stops binding with a
 * NullPointerException naming its resource, so a returned binding never holds a null view.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.evrivan.puma.R;

/**
 * Implements ViewBinding so code that handles bindings in general can get the root through
 * getRoot(). The private constructor means instances come only from bind, directly or through
 * inflate.
 */
public final class ActivityProfileBinding
    implements ViewBinding
{
    /**
     * Kept private and exposed only through getRoot(), typed as CoordinatorLayout because bind
     * casts the root view to that class.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Like every public view field below, this is final and assigned once from a lookup that bind
     * has already checked for null. It therefore stays non-null for as long as the binding exists.
     */
    @NonNull
    public final AppBarLayout ablProfile;

    @NonNull
    public final ConstraintLayout clProfileActions;

    /**
     * Not found by id: bind casts the root view itself into this field, so it is the same object
     * that getRoot() returns.
     */
    @NonNull
    public final CoordinatorLayout clProfileRoot;

    @NonNull
    public final CollapsingToolbarLayout ctlProfile;

    @NonNull
    public final Guideline gHorizontalBottom;

    @NonNull
    public final Guideline gVerticalStart;

    @NonNull
    public final AppCompatImageView ivProfileBack;

    @NonNull
    public final AppCompatImageView ivProfileEmail;

    @NonNull
    public final AppCompatImageView ivProfileEmpty;

    @NonNull
    public final AppCompatImageView ivProfileImage;

    @NonNull
    public final AppCompatImageView ivProfileTextMessage;

    @NonNull
    public final AppCompatImageView ivProfileVideoCall;

    @NonNull
    public final AppCompatImageView ivProfileVoiceCall;

    @NonNull
    public final AppCompatImageView ivProfileWeather;

    @NonNull
    public final LinearLayout llProfileEmail;

    @NonNull
    public final LinearLayout llProfileTextMessage;

    @NonNull
    public final LinearLayout llProfileVideoCall;

    @NonNull
    public final LinearLayout llProfileVoiceCall;

    @NonNull
    public final NestedScrollView nsvProfileEmpty;

    @NonNull
    public final ProgressBar pbProfileEmpty;

    @NonNull
    public final ProgressBar pbProfileLoading;

    @NonNull
    public final RecyclerView rvProfile;

    @NonNull
    public final Toolbar tbProfile;

    @NonNull
    public final AppCompatTextView tvHelpfulResources;

    @NonNull
    public final AppCompatTextView tvProfileEmail;

    @NonNull
    public final AppCompatTextView tvProfileEmpty;

    /**
     * Declared as TextClock, not AppCompatTextView, so the view with this id must be a TextClock
     * or a subclass. Otherwise the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final TextClock tvProfileLocalTime;

    /**
     * The two fields below are plain TextView, so any TextView subclass with these ids passes the
     * cast in bind.
     */
    @NonNull
    public final TextView tvProfileLocalTimeSpacer;

    @NonNull
    public final TextView tvProfileLocalTimeText;

    @NonNull
    public final AppCompatTextView tvProfileName;

    @NonNull
    public final AppCompatTextView tvProfileTextMessage;

    @NonNull
    public final AppCompatTextView tvProfileTitle;

    @NonNull
    public final AppCompatTextView tvProfileVideoCall;

    @NonNull
    public final AppCompatTextView tvProfileVoiceCall;

    @NonNull
    public final AppCompatTextView tvProfileWeatherLocation;

    /**
     * The three fields below are typed as plain View, so the layout can use any view class for
     * these ids without breaking bind.
     */
    @NonNull
    public final View vProfileGradientBottom;

    @NonNull
    public final View vProfileGradientTop;

    @NonNull
    public final View vProfileLoadingOverlay;

    /**
     * Stores the references without checking them and relies on bind having rejected nulls. The
     * parameter order must match the argument order of the call at the end of bind, since several
     * parameters share a type and a swap would still compile.
     */
    private ActivityProfileBinding(@NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout ablProfile, @NonNull ConstraintLayout clProfileActions,
        @NonNull CoordinatorLayout clProfileRoot, @NonNull CollapsingToolbarLayout ctlProfile,
        @NonNull Guideline gHorizontalBottom, @NonNull Guideline gVerticalStart,
        @NonNull AppCompatImageView ivProfileBack, @NonNull AppCompatImageView ivProfileEmail,
        @NonNull AppCompatImageView ivProfileEmpty, @NonNull AppCompatImageView ivProfileImage,
        @NonNull AppCompatImageView ivProfileTextMessage,
        @NonNull AppCompatImageView ivProfileVideoCall,
        @NonNull AppCompatImageView ivProfileVoiceCall,
        @NonNull AppCompatImageView ivProfileWeather, @NonNull LinearLayout llProfileEmail,
        @NonNull LinearLayout llProfileTextMessage, @NonNull LinearLayout llProfileVideoCall,
        @NonNull LinearLayout llProfileVoiceCall, @NonNull NestedScrollView nsvProfileEmpty,
        @NonNull ProgressBar pbProfileEmpty, @NonNull ProgressBar pbProfileLoading,
        @NonNull RecyclerView rvProfile, @NonNull Toolbar tbProfile,
        @NonNull AppCompatTextView tvHelpfulResources, @NonNull AppCompatTextView tvProfileEmail,
        @NonNull AppCompatTextView tvProfileEmpty, @NonNull TextClock tvProfileLocalTime,
        @NonNull TextView tvProfileLocalTimeSpacer, @NonNull TextView tvProfileLocalTimeText,
        @NonNull AppCompatTextView tvProfileName, @NonNull AppCompatTextView tvProfileTextMessage,
        @NonNull AppCompatTextView tvProfileTitle, @NonNull AppCompatTextView tvProfileVideoCall,
        @NonNull AppCompatTextView tvProfileVoiceCall, @NonNull AppCompatTextView 
        tvProfileWeatherLocation, @NonNull View vProfileGradientBottom,
        @NonNull View vProfileGradientTop, @NonNull View vProfileLoadingOverlay) {
      this.rootView = rootView;
      this.ablProfile = ablProfile;
      this.clProfileActions = clProfileActions;
      this.clProfileRoot = clProfileRoot;
      this.ctlProfile = ctlProfile;
      this.gHorizontalBottom = gHorizontalBottom;
      this.gVerticalStart = gVerticalStart;
      this.ivProfileBack = ivProfileBack;
      this.ivProfileEmail = ivProfileEmail;
      this.ivProfileEmpty = ivProfileEmpty;
      this.ivProfileImage = ivProfileImage;
      this.ivProfileTextMessage = ivProfileTextMessage;
      this.ivProfileVideoCall = ivProfileVideoCall;
      this.ivProfileVoiceCall = ivProfileVoiceCall;
      this.ivProfileWeather = ivProfileWeather;
      this.llProfileEmail = llProfileEmail;
      this.llProfileTextMessage = llProfileTextMessage;
      this.llProfileVideoCall = llProfileVideoCall;
      this.llProfileVoiceCall = llProfileVoiceCall;
      this.nsvProfileEmpty = nsvProfileEmpty;
      this.pbProfileEmpty = pbProfileEmpty;
      this.pbProfileLoading = pbProfileLoading;
      this.rvProfile = rvProfile;
      this.tbProfile = tbProfile;
      this.tvHelpfulResources = tvHelpfulResources;
      this.tvProfileEmail = tvProfileEmail;
      this.tvProfileEmpty = tvProfileEmpty;
      this.tvProfileLocalTime = tvProfileLocalTime;
      this.tvProfileLocalTimeSpacer = tvProfileLocalTimeSpacer;
      this.tvProfileLocalTimeText = tvProfileLocalTimeText;
      this.tvProfileName = tvProfileName;
      this.tvProfileTextMessage = tvProfileTextMessage;
      this.tvProfileTitle = tvProfileTitle;
      this.tvProfileVideoCall = tvProfileVideoCall;
      this.tvProfileVoiceCall = tvProfileVoiceCall;
      this.tvProfileWeatherLocation = tvProfileWeatherLocation;
      this.vProfileGradientBottom = vProfileGradientBottom;
      this.vProfileGradientTop = vProfileGradientTop;
      this.vProfileLoadingOverlay = vProfileLoadingOverlay;
    }

    /**
     * Returns the view that bind received, which is also clProfileRoot; this is the view to hand
     * to setContentView or to add to a container.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
      return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater has no parent to build layout params from and
     * ignores the root element's layout_ attributes.
     */
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent but never lets the inflater attach, then adds the root only when
     * asked. A binding is returned either way.
     */
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing the parent with attach set to false lets the inflater create layout params suited
      // to that parent without adding the view to it.
      View root = inflater.inflate(R.layout.activity_profile, parent, false);
      // attachToParent set to true needs a non-null parent, or the addView call throws a
      // NullPointerException.
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding runs after any attach, so the returned binding wraps the same root that now sits
      // in the parent.
      return bind(root);
    }

    /**
     * Accepts any view tree with the expected ids and classes, whether or not it came from
     * inflate. Classes are checked through the casts that Java adds when each generic lookup
     * result is assigned to its typed local.
     */
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
      // Each missing view breaks out of the block with its id left in "id".
      int id;
      // Every path that finishes the block returns a binding, so the code after it runs only after
      // a break. The id is assigned before each lookup, so at a break it holds the id that failed.
      missingId: {
        id = R.id.ablProfile;
        // Example: if both ablProfile and tvProfileName are absent, the first check breaks and the
        // message names only ablProfile's resource, because later lookups never run.
        AppBarLayout ablProfile = ViewBindings.findChildViewById(rootView, id);
        if (ablProfile == null) {
          break missingId;
        }

        id = R.id.clProfileActions;
        // findChildViewById infers its return type from this local. A view that has the right id
        // but the wrong class throws a ClassCastException here instead of reaching the missing-id
        // path.
        ConstraintLayout clProfileActions = ViewBindings.findChildViewById(rootView, id);
        if (clProfileActions == null) {
          break missingId;
        }

        // The root is cast rather than looked up. If it is not a CoordinatorLayout, the
        // ClassCastException comes only after the two lookups above have passed, so a missing
        // ablProfile or clProfileActions is reported first.
        CoordinatorLayout clProfileRoot = (CoordinatorLayout) rootView;

        id = R.id.ctlProfile;
        CollapsingToolbarLayout ctlProfile = ViewBindings.findChildViewById(rootView, id);
        if (ctlProfile == null) {
          break missingId;
        }

        id = R.id.gHorizontalBottom;
        Guideline gHorizontalBottom = ViewBindings.findChildViewById(rootView, id);
        if (gHorizontalBottom == null) {
          break missingId;
        }

        id = R.id.gVerticalStart;
        Guideline gVerticalStart = ViewBindings.findChildViewById(rootView, id);
        if (gVerticalStart == null) {
          break missingId;
        }

        id = R.id.ivProfileBack;
        AppCompatImageView ivProfileBack = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileBack == null) {
          break missingId;
        }

        id = R.id.ivProfileEmail;
        AppCompatImageView ivProfileEmail = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileEmail == null) {
          break missingId;
        }

        id = R.id.ivProfileEmpty;
        AppCompatImageView ivProfileEmpty = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileEmpty == null) {
          break missingId;
        }

        id = R.id.ivProfileImage;
        AppCompatImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileImage == null) {
          break missingId;
        }

        id = R.id.ivProfileTextMessage;
        AppCompatImageView ivProfileTextMessage = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileTextMessage == null) {
          break missingId;
        }

        id = R.id.ivProfileVideoCall;
        AppCompatImageView ivProfileVideoCall = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileVideoCall == null) {
          break missingId;
        }

        id = R.id.ivProfileVoiceCall;
        AppCompatImageView ivProfileVoiceCall = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileVoiceCall == null) {
          break missingId;
        }

        id = R.id.ivProfileWeather;
        AppCompatImageView ivProfileWeather = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileWeather == null) {
          break missingId;
        }

        id = R.id.llProfileEmail;
        LinearLayout llProfileEmail = ViewBindings.findChildViewById(rootView, id);
        if (llProfileEmail == null) {
          break missingId;
        }

        id = R.id.llProfileTextMessage;
        LinearLayout llProfileTextMessage = ViewBindings.findChildViewById(rootView, id);
        if (llProfileTextMessage == null) {
          break missingId;
        }

        id = R.id.llProfileVideoCall;
        LinearLayout llProfileVideoCall = ViewBindings.findChildViewById(rootView, id);
        if (llProfileVideoCall == null) {
          break missingId;
        }

        id = R.id.llProfileVoiceCall;
        LinearLayout llProfileVoiceCall = ViewBindings.findChildViewById(rootView, id);
        if (llProfileVoiceCall == null) {
          break missingId;
        }

        id = R.id.nsvProfileEmpty;
        NestedScrollView nsvProfileEmpty = ViewBindings.findChildViewById(rootView, id);
        if (nsvProfileEmpty == null) {
          break missingId;
        }

        id = R.id.pbProfileEmpty;
        ProgressBar pbProfileEmpty = ViewBindings.findChildViewById(rootView, id);
        if (pbProfileEmpty == null) {
          break missingId;
        }

        id = R.id.pbProfileLoading;
        ProgressBar pbProfileLoading = ViewBindings.findChildViewById(rootView, id);
        if (pbProfileLoading == null) {
          break missingId;
        }

        id = R.id.rvProfile;
        RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
        if (rvProfile == null) {
          break missingId;
        }

        id = R.id.tbProfile;
        Toolbar tbProfile = ViewBindings.findChildViewById(rootView, id);
        if (tbProfile == null) {
          break missingId;
        }

        id = R.id.tvHelpfulResources;
        AppCompatTextView tvHelpfulResources = ViewBindings.findChildViewById(rootView, id);
        if (tvHelpfulResources == null) {
          break missingId;
        }

        id = R.id.tvProfileEmail;
        AppCompatTextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileEmail == null) {
          break missingId;
        }

        id = R.id.tvProfileEmpty;
        AppCompatTextView tvProfileEmpty = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileEmpty == null) {
          break missingId;
        }

        id = R.id.tvProfileLocalTime;
        TextClock tvProfileLocalTime = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileLocalTime == null) {
          break missingId;
        }

        id = R.id.tvProfileLocalTimeSpacer;
        TextView tvProfileLocalTimeSpacer = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileLocalTimeSpacer == null) {
          break missingId;
        }

        id = R.id.tvProfileLocalTimeText;
        TextView tvProfileLocalTimeText = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileLocalTimeText == null) {
          break missingId;
        }

        id = R.id.tvProfileName;
        AppCompatTextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileName == null) {
          break missingId;
        }

        id = R.id.tvProfileTextMessage;
        AppCompatTextView tvProfileTextMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileTextMessage == null) {
          break missingId;
        }

        id = R.id.tvProfileTitle;
        AppCompatTextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileTitle == null) {
          break missingId;
        }

        id = R.id.tvProfileVideoCall;
        AppCompatTextView tvProfileVideoCall = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileVideoCall == null) {
          break missingId;
        }

        id = R.id.tvProfileVoiceCall;
        AppCompatTextView tvProfileVoiceCall = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileVoiceCall == null) {
          break missingId;
        }

        id = R.id.tvProfileWeatherLocation;
        AppCompatTextView tvProfileWeatherLocation = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileWeatherLocation == null) {
          break missingId;
        }

        id = R.id.vProfileGradientBottom;
        View vProfileGradientBottom = ViewBindings.findChildViewById(rootView, id);
        if (vProfileGradientBottom == null) {
          break missingId;
        }

        id = R.id.vProfileGradientTop;
        View vProfileGradientTop = ViewBindings.findChildViewById(rootView, id);
        if (vProfileGradientTop == null) {
          break missingId;
        }

        id = R.id.vProfileLoadingOverlay;
        View vProfileLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
        if (vProfileLoadingOverlay == null) {
          break missingId;
        }

        // Casts the root a second time for the rootView field, giving the same object already held
        // in clProfileRoot.
        return new ActivityProfileBinding((CoordinatorLayout) rootView, ablProfile,
            clProfileActions, clProfileRoot, ctlProfile, gHorizontalBottom, gVerticalStart,
            ivProfileBack, ivProfileEmail, ivProfileEmpty, ivProfileImage, ivProfileTextMessage,
            ivProfileVideoCall, ivProfileVoiceCall, ivProfileWeather, llProfileEmail,
            llProfileTextMessage, llProfileVideoCall, llProfileVoiceCall, nsvProfileEmpty,
            pbProfileEmpty, pbProfileLoading, rvProfile, tbProfile, tvHelpfulResources,
            tvProfileEmail, tvProfileEmpty, tvProfileLocalTime, tvProfileLocalTimeSpacer,
            tvProfileLocalTimeText, tvProfileName, tvProfileTextMessage, tvProfileTitle,
            tvProfileVideoCall, tvProfileVoiceCall, tvProfileWeatherLocation,
            vProfileGradientBottom, vProfileGradientTop, vProfileLoadingOverlay);
      }
      // getResourceName turns the numeric id into a readable name of the form package:type/entry,
      // such as <package>:id/ablProfile, so the message says which view was missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
