/*
 * Binds the views of the activity_settings layout to typed, final fields, so callers can reach
 * every header, switch, progress bar and text row without their own findViewById calls. Control
 * enters through one of the inflate methods, which inflate the layout and pass its root to bind,
 * or goes straight to bind for a view tree that already exists. bind looks up each required view
 * by ID in a fixed order. It stops at the first one that is absent and throws a
 * NullPointerException naming it; otherwise it passes all the views to the private constructor in
 * one call. The resulting object holds only references and keeps no other state; the layout's root
 * is exposed through getRoot.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

/**
 * An instance exists only when every required view was found, so no field is null after
 * construction and a holder of a binding needs no null checks on these references.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * The inflated layout's top view; it is what getRoot returns and what bind casts to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * bind fills this from the same root as rootView, so the two fields hold one and the same
     * object; this one is public, while rootView is reached through getRoot.
     */
    @NonNull
    public final CoordinatorLayout clSettingsRoot;

    /**
     * Guidelines are located like every other view, so a layout without them fails in bind even
     * though nothing here reads their positions.
     */
    @NonNull
    public final Guideline gHorizontalTop;

    @NonNull
    public final Guideline gVerticalEnd;

    @NonNull
    public final Guideline gVerticalStart;

    /**
     * Like every field below, these image references are final and set once in the constructor.
     */
    @NonNull
    public final AppCompatImageView ivSettingsFeedbackHeader;

    @NonNull
    public final AppCompatImageView ivSettingsNotificationsHeader;

    @NonNull
    public final AppCompatImageView ivSettingsOtherHeader;

    @NonNull
    public final AppCompatImageView ivSettingsSupportHeader;

    /**
     * The binding never shows, hides or advances these progress bars; their visibility is whatever
     * the layout and the calling code set.
     */
    @NonNull
    public final ProgressBar pbSettingAnnouncements;

    @NonNull
    public final ProgressBar pbSettingBirthdays;

    @NonNull
    public final ProgressBar pbSettingCommentsBySenior;

    @NonNull
    public final ProgressBar pbSettingCommentsOnPost;

    @NonNull
    public final ProgressBar pbSettingGameNotifications;

    @NonNull
    public final ProgressBar pbSettingNewContacts;

    @NonNull
    public final ProgressBar pbSettingNewPostByContact;

    @NonNull
    public final ProgressBar pbSettingNewPostBySenior;

    @NonNull
    public final ProgressBar pbSettingRepliesToComments;

    @NonNull
    public final ProgressBar pbSettingVideoCallSms;

    @NonNull
    public final ProgressBar pbSettingsCallQualityFeedback;

    @NonNull
    public final ProgressBar pbSettingsNotifications;

    /**
     * Only the switch references are held; their checked state is neither read nor written here.
     */
    @NonNull
    public final SwitchCompat sSettingAnnouncements;

    @NonNull
    public final SwitchCompat sSettingBirthdays;

    @NonNull
    public final SwitchCompat sSettingCallQualityFeedback;

    @NonNull
    public final SwitchCompat sSettingCommentsBySenior;

    @NonNull
    public final SwitchCompat sSettingCommentsOnPosts;

    @NonNull
    public final SwitchCompat sSettingGameNotifications;

    @NonNull
    public final SwitchCompat sSettingNewContacts;

    @NonNull
    public final SwitchCompat sSettingNewPostByContact;

    @NonNull
    public final SwitchCompat sSettingNewPostBySenior;

    @NonNull
    public final SwitchCompat sSettingRepliesToComments;

    @NonNull
    public final SwitchCompat sSettingVideoCallSms;

    /**
     * Text views are bound the same way as the other widgets; the binding does not set or read any
     * text.
     */
    @NonNull
    public final AppCompatTextView tvSettingAnnouncements;

    @NonNull
    public final AppCompatTextView tvSettingBirthdays;

    @NonNull
    public final AppCompatTextView tvSettingCommentsBySenior;

    @NonNull
    public final AppCompatTextView tvSettingCommentsOnPost;

    @NonNull
    public final AppCompatTextView tvSettingGameNotifications;

    @NonNull
    public final AppCompatTextView tvSettingNewContacts;

    @NonNull
    public final AppCompatTextView tvSettingNewPostByContact;

    @NonNull
    public final AppCompatTextView tvSettingNewPostBySenior;

    @NonNull
    public final AppCompatTextView tvSettingRepliesToComments;

    @NonNull
    public final AppCompatTextView tvSettingVideoCallSms;

    @NonNull
    public final AppCompatTextView tvSettingsBilling;

    @NonNull
    public final AppCompatTextView tvSettingsCallQualityFeedback;

    @NonNull
    public final AppCompatTextView tvSettingsCallSupport;

    @NonNull
    public final AppCompatTextView tvSettingsEmailSupport;

    @NonNull
    public final AppCompatTextView tvSettingsFeedbackHeader;

    @NonNull
    public final AppCompatTextView tvSettingsLogOut;

    @NonNull
    public final AppCompatTextView tvSettingsNotificationsHeader;

    @NonNull
    public final AppCompatTextView tvSettingsOtherHeader;

    @NonNull
    public final AppCompatTextView tvSettingsPrivacyPolicy;

    @NonNull
    public final AppCompatTextView tvSettingsShareFeedback;

    @NonNull
    public final AppCompatTextView tvSettingsSupportHeader;

    @NonNull
    public final AppCompatTextView tvSettingsVersion;

    /**
     * Private, so a binding can only be built through bind, which has already checked every
     * argument for null. Many parameters share a type, so the compiler cannot catch two same-typed
     * arguments swapped in bind's call. When adding, removing or reordering a view, change this
     * parameter list, the assignments below and the call in bind together, in the same order.
     */
    private ActivitySettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout clSettingsRoot,
            @NonNull Guideline gHorizontalTop, @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
            @NonNull AppCompatImageView ivSettingsFeedbackHeader, @NonNull AppCompatImageView ivSettingsNotificationsHeader,
            @NonNull AppCompatImageView ivSettingsOtherHeader, @NonNull AppCompatImageView ivSettingsSupportHeader,
            @NonNull ProgressBar pbSettingAnnouncements, @NonNull ProgressBar pbSettingBirthdays,
            @NonNull ProgressBar pbSettingCommentsBySenior, @NonNull ProgressBar pbSettingCommentsOnPost,
            @NonNull ProgressBar pbSettingGameNotifications, @NonNull ProgressBar pbSettingNewContacts,
            @NonNull ProgressBar pbSettingNewPostByContact, @NonNull ProgressBar pbSettingNewPostBySenior,
            @NonNull ProgressBar pbSettingRepliesToComments, @NonNull ProgressBar pbSettingVideoCallSms,
            @NonNull ProgressBar pbSettingsCallQualityFeedback, @NonNull ProgressBar pbSettingsNotifications,
            @NonNull SwitchCompat sSettingAnnouncements, @NonNull SwitchCompat sSettingBirthdays,
            @NonNull SwitchCompat sSettingCallQualityFeedback, @NonNull SwitchCompat sSettingCommentsBySenior,
            @NonNull SwitchCompat sSettingCommentsOnPosts, @NonNull SwitchCompat sSettingGameNotifications,
            @NonNull SwitchCompat sSettingNewContacts, @NonNull SwitchCompat sSettingNewPostByContact,
            @NonNull SwitchCompat sSettingNewPostBySenior, @NonNull SwitchCompat sSettingRepliesToComments,
            @NonNull SwitchCompat sSettingVideoCallSms, @NonNull AppCompatTextView tvSettingAnnouncements,
            @NonNull AppCompatTextView tvSettingBirthdays, @NonNull AppCompatTextView tvSettingCommentsBySenior,
            @NonNull AppCompatTextView tvSettingCommentsOnPost, @NonNull AppCompatTextView tvSettingGameNotifications,
            @NonNull AppCompatTextView tvSettingNewContacts, @NonNull AppCompatTextView tvSettingNewPostByContact,
            @NonNull AppCompatTextView tvSettingNewPostBySenior, @NonNull AppCompatTextView tvSettingRepliesToComments,
            @NonNull AppCompatTextView tvSettingVideoCallSms, @NonNull AppCompatTextView tvSettingsBilling,
            @NonNull AppCompatTextView tvSettingsCallQualityFeedback, @NonNull AppCompatTextView tvSettingsCallSupport,
            @NonNull AppCompatTextView tvSettingsEmailSupport, @NonNull AppCompatTextView tvSettingsFeedbackHeader,
            @NonNull AppCompatTextView tvSettingsLogOut, @NonNull AppCompatTextView tvSettingsNotificationsHeader,
            @NonNull AppCompatTextView tvSettingsOtherHeader, @NonNull AppCompatTextView tvSettingsPrivacyPolicy,
            @NonNull AppCompatTextView tvSettingsShareFeedback, @NonNull AppCompatTextView tvSettingsSupportHeader,
            @NonNull AppCompatTextView tvSettingsVersion) {
        // Each assignment copies one argument into its same-named field; no view is inspected or
        // modified here.
        this.rootView = rootView;
        this.clSettingsRoot = clSettingsRoot;
        this.gHorizontalTop = gHorizontalTop;
        this.gVerticalEnd = gVerticalEnd;
        this.gVerticalStart = gVerticalStart;
        this.ivSettingsFeedbackHeader = ivSettingsFeedbackHeader;
        this.ivSettingsNotificationsHeader = ivSettingsNotificationsHeader;
        this.ivSettingsOtherHeader = ivSettingsOtherHeader;
        this.ivSettingsSupportHeader = ivSettingsSupportHeader;
        this.pbSettingAnnouncements = pbSettingAnnouncements;
        this.pbSettingBirthdays = pbSettingBirthdays;
        this.pbSettingCommentsBySenior = pbSettingCommentsBySenior;
        this.pbSettingCommentsOnPost = pbSettingCommentsOnPost;
        this.pbSettingGameNotifications = pbSettingGameNotifications;
        this.pbSettingNewContacts = pbSettingNewContacts;
        this.pbSettingNewPostByContact = pbSettingNewPostByContact;
        this.pbSettingNewPostBySenior = pbSettingNewPostBySenior;
        this.pbSettingRepliesToComments = pbSettingRepliesToComments;
        this.pbSettingVideoCallSms = pbSettingVideoCallSms;
        this.pbSettingsCallQualityFeedback = pbSettingsCallQualityFeedback;
        this.pbSettingsNotifications = pbSettingsNotifications;
        this.sSettingAnnouncements = sSettingAnnouncements;
        this.sSettingBirthdays = sSettingBirthdays;
        this.sSettingCallQualityFeedback = sSettingCallQualityFeedback;
        this.sSettingCommentsBySenior = sSettingCommentsBySenior;
        this.sSettingCommentsOnPosts = sSettingCommentsOnPosts;
        this.sSettingGameNotifications = sSettingGameNotifications;
        this.sSettingNewContacts = sSettingNewContacts;
        this.sSettingNewPostByContact = sSettingNewPostByContact;
        this.sSettingNewPostBySenior = sSettingNewPostBySenior;
        this.sSettingRepliesToComments = sSettingRepliesToComments;
        this.sSettingVideoCallSms = sSettingVideoCallSms;
        this.tvSettingAnnouncements = tvSettingAnnouncements;
        this.tvSettingBirthdays = tvSettingBirthdays;
        this.tvSettingCommentsBySenior = tvSettingCommentsBySenior;
        this.tvSettingCommentsOnPost = tvSettingCommentsOnPost;
        this.tvSettingGameNotifications = tvSettingGameNotifications;
        this.tvSettingNewContacts = tvSettingNewContacts;
        this.tvSettingNewPostByContact = tvSettingNewPostByContact;
        this.tvSettingNewPostBySenior = tvSettingNewPostBySenior;
        this.tvSettingRepliesToComments = tvSettingRepliesToComments;
        this.tvSettingVideoCallSms = tvSettingVideoCallSms;
        this.tvSettingsBilling = tvSettingsBilling;
        this.tvSettingsCallQualityFeedback = tvSettingsCallQualityFeedback;
        this.tvSettingsCallSupport = tvSettingsCallSupport;
        this.tvSettingsEmailSupport = tvSettingsEmailSupport;
        this.tvSettingsFeedbackHeader = tvSettingsFeedbackHeader;
        this.tvSettingsLogOut = tvSettingsLogOut;
        this.tvSettingsNotificationsHeader = tvSettingsNotificationsHeader;
        this.tvSettingsOtherHeader = tvSettingsOtherHeader;
        this.tvSettingsPrivacyPolicy = tvSettingsPrivacyPolicy;
        this.tvSettingsShareFeedback = tvSettingsShareFeedback;
        this.tvSettingsSupportHeader = tvSettingsSupportHeader;
        this.tvSettingsVersion = tvSettingsVersion;
    }

    /**
     * Satisfies ViewBinding, so code that works with any binding can obtain the root, for example
     * to pass it to setContentView.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same object as clSettingsRoot, typed as CoordinatorLayout through the
        // narrowed return type rather than as a plain View.
        return rootView;
    }

    /**
     * Overload for when no parent is available, such as an activity building its content view.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent-specific LayoutParams are created for the layout's root.
        // Because attachToParent is false, the root is not added anywhere, and the caller is
        // responsible for placing it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it to parent, then binds it. When attachToParent is
     * true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. Passing
        // parent still lets it build LayoutParams suited to that parent, and the return value is
        // the inflated root itself rather than the parent, which is what bind needs.
        View view = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps view pointing at the layout's own root;
            // addView keeps the LayoutParams already set on it during inflation.
            parent.addView(view);
        }
        // If bind throws because a view is missing and attachToParent was true, the root has
        // already been added to parent by this point and stays there.
        return bind(view);
    }

    /**
     * Accepts any view tree built from this layout, including one inflated elsewhere. The root
     * itself must be a CoordinatorLayout, and every required ID must be present on a view of the
     * matching class.
     */
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        // The labelled block lets each failed lookup jump past the constructor call to the error
        // code after the block, without nesting. The block cannot end normally, because its last
        // statement returns.
        missingId: {
            // The root serves twice: it is cast here for clSettingsRoot and cast again in the
            // constructor call for rootView. A root of any other class throws ClassCastException
            // here, before any ID is checked.
            CoordinatorLayout clSettingsRoot = (CoordinatorLayout) rootView;

            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when none has this ID. Its result type is inferred from the variable, so a view
            // of an unrelated class under this ID throws ClassCastException at the assignment
            // instead of taking the missing-view path.
            id = R.id.gHorizontalTop;
            Guideline gHorizontalTop = ViewBindings.findChildViewById(rootView, id);
            // The first null ends the whole bind and later IDs are never looked up, so when
            // several views are absent only the earliest one in this order is reported.
            if (gHorizontalTop == null) {
                break missingId;
            }

            // Example: if gHorizontalTop is found but gVerticalEnd is not, id holds
            // R.id.gVerticalEnd when the break fires, and the message after the block names that
            // entry.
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

            // The header images are checked after all three guidelines; a layout missing both a
            // guideline and an image reports the guideline.
            id = R.id.ivSettingsFeedbackHeader;
            AppCompatImageView ivSettingsFeedbackHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingsFeedbackHeader == null) {
                break missingId;
            }

            id = R.id.ivSettingsNotificationsHeader;
            AppCompatImageView ivSettingsNotificationsHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingsNotificationsHeader == null) {
                break missingId;
            }

            id = R.id.ivSettingsOtherHeader;
            AppCompatImageView ivSettingsOtherHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingsOtherHeader == null) {
                break missingId;
            }

            id = R.id.ivSettingsSupportHeader;
            AppCompatImageView ivSettingsSupportHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingsSupportHeader == null) {
                break missingId;
            }

            // The progress bars, switches and text views below follow the same find-then-check
            // pattern. The order only decides which missing view is named first; it says nothing
            // about how the views are used.
            id = R.id.pbSettingAnnouncements;
            ProgressBar pbSettingAnnouncements = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingAnnouncements == null) {
                break missingId;
            }

            id = R.id.pbSettingBirthdays;
            ProgressBar pbSettingBirthdays = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingBirthdays == null) {
                break missingId;
            }

            id = R.id.pbSettingCommentsBySenior;
            ProgressBar pbSettingCommentsBySenior = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingCommentsBySenior == null) {
                break missingId;
            }

            id = R.id.pbSettingCommentsOnPost;
            ProgressBar pbSettingCommentsOnPost = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingCommentsOnPost == null) {
                break missingId;
            }

            id = R.id.pbSettingGameNotifications;
            ProgressBar pbSettingGameNotifications = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingGameNotifications == null) {
                break missingId;
            }

            id = R.id.pbSettingNewContacts;
            ProgressBar pbSettingNewContacts = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingNewContacts == null) {
                break missingId;
            }

            id = R.id.pbSettingNewPostByContact;
            ProgressBar pbSettingNewPostByContact = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingNewPostByContact == null) {
                break missingId;
            }

            id = R.id.pbSettingNewPostBySenior;
            ProgressBar pbSettingNewPostBySenior = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingNewPostBySenior == null) {
                break missingId;
            }

            id = R.id.pbSettingRepliesToComments;
            ProgressBar pbSettingRepliesToComments = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingRepliesToComments == null) {
                break missingId;
            }

            id = R.id.pbSettingVideoCallSms;
            ProgressBar pbSettingVideoCallSms = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingVideoCallSms == null) {
                break missingId;
            }

            id = R.id.pbSettingsCallQualityFeedback;
            ProgressBar pbSettingsCallQualityFeedback = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingsCallQualityFeedback == null) {
                break missingId;
            }

            id = R.id.pbSettingsNotifications;
            ProgressBar pbSettingsNotifications = ViewBindings.findChildViewById(rootView, id);
            if (pbSettingsNotifications == null) {
                break missingId;
            }

            // All progress bars are checked before any switch, so a missing progress bar hides a
            // missing switch from the error message.
            id = R.id.sSettingAnnouncements;
            SwitchCompat sSettingAnnouncements = ViewBindings.findChildViewById(rootView, id);
            if (sSettingAnnouncements == null) {
                break missingId;
            }

            id = R.id.sSettingBirthdays;
            SwitchCompat sSettingBirthdays = ViewBindings.findChildViewById(rootView, id);
            if (sSettingBirthdays == null) {
                break missingId;
            }

            id = R.id.sSettingCallQualityFeedback;
            SwitchCompat sSettingCallQualityFeedback = ViewBindings.findChildViewById(rootView, id);
            if (sSettingCallQualityFeedback == null) {
                break missingId;
            }

            id = R.id.sSettingCommentsBySenior;
            SwitchCompat sSettingCommentsBySenior = ViewBindings.findChildViewById(rootView, id);
            if (sSettingCommentsBySenior == null) {
                break missingId;
            }

            id = R.id.sSettingCommentsOnPosts;
            SwitchCompat sSettingCommentsOnPosts = ViewBindings.findChildViewById(rootView, id);
            if (sSettingCommentsOnPosts == null) {
                break missingId;
            }

            id = R.id.sSettingGameNotifications;
            SwitchCompat sSettingGameNotifications = ViewBindings.findChildViewById(rootView, id);
            if (sSettingGameNotifications == null) {
                break missingId;
            }

            id = R.id.sSettingNewContacts;
            SwitchCompat sSettingNewContacts = ViewBindings.findChildViewById(rootView, id);
            if (sSettingNewContacts == null) {
                break missingId;
            }

            id = R.id.sSettingNewPostByContact;
            SwitchCompat sSettingNewPostByContact = ViewBindings.findChildViewById(rootView, id);
            if (sSettingNewPostByContact == null) {
                break missingId;
            }

            id = R.id.sSettingNewPostBySenior;
            SwitchCompat sSettingNewPostBySenior = ViewBindings.findChildViewById(rootView, id);
            if (sSettingNewPostBySenior == null) {
                break missingId;
            }

            id = R.id.sSettingRepliesToComments;
            SwitchCompat sSettingRepliesToComments = ViewBindings.findChildViewById(rootView, id);
            if (sSettingRepliesToComments == null) {
                break missingId;
            }

            id = R.id.sSettingVideoCallSms;
            SwitchCompat sSettingVideoCallSms = ViewBindings.findChildViewById(rootView, id);
            if (sSettingVideoCallSms == null) {
                break missingId;
            }

            // Text views come after every switch; a layout missing both a switch and a text view
            // reports the switch.
            id = R.id.tvSettingAnnouncements;
            AppCompatTextView tvSettingAnnouncements = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingAnnouncements == null) {
                break missingId;
            }

            id = R.id.tvSettingBirthdays;
            AppCompatTextView tvSettingBirthdays = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingBirthdays == null) {
                break missingId;
            }

            id = R.id.tvSettingCommentsBySenior;
            AppCompatTextView tvSettingCommentsBySenior = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingCommentsBySenior == null) {
                break missingId;
            }

            id = R.id.tvSettingCommentsOnPost;
            AppCompatTextView tvSettingCommentsOnPost = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingCommentsOnPost == null) {
                break missingId;
            }

            id = R.id.tvSettingGameNotifications;
            AppCompatTextView tvSettingGameNotifications = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingGameNotifications == null) {
                break missingId;
            }

            id = R.id.tvSettingNewContacts;
            AppCompatTextView tvSettingNewContacts = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingNewContacts == null) {
                break missingId;
            }

            id = R.id.tvSettingNewPostByContact;
            AppCompatTextView tvSettingNewPostByContact = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingNewPostByContact == null) {
                break missingId;
            }

            id = R.id.tvSettingNewPostBySenior;
            AppCompatTextView tvSettingNewPostBySenior = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingNewPostBySenior == null) {
                break missingId;
            }

            id = R.id.tvSettingRepliesToComments;
            AppCompatTextView tvSettingRepliesToComments = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingRepliesToComments == null) {
                break missingId;
            }

            id = R.id.tvSettingVideoCallSms;
            AppCompatTextView tvSettingVideoCallSms = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingVideoCallSms == null) {
                break missingId;
            }

            id = R.id.tvSettingsBilling;
            AppCompatTextView tvSettingsBilling = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsBilling == null) {
                break missingId;
            }

            id = R.id.tvSettingsCallQualityFeedback;
            AppCompatTextView tvSettingsCallQualityFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsCallQualityFeedback == null) {
                break missingId;
            }

            id = R.id.tvSettingsCallSupport;
            AppCompatTextView tvSettingsCallSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsCallSupport == null) {
                break missingId;
            }

            id = R.id.tvSettingsEmailSupport;
            AppCompatTextView tvSettingsEmailSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsEmailSupport == null) {
                break missingId;
            }

            id = R.id.tvSettingsFeedbackHeader;
            AppCompatTextView tvSettingsFeedbackHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsFeedbackHeader == null) {
                break missingId;
            }

            id = R.id.tvSettingsLogOut;
            AppCompatTextView tvSettingsLogOut = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsLogOut == null) {
                break missingId;
            }

            id = R.id.tvSettingsNotificationsHeader;
            AppCompatTextView tvSettingsNotificationsHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsNotificationsHeader == null) {
                break missingId;
            }

            id = R.id.tvSettingsOtherHeader;
            AppCompatTextView tvSettingsOtherHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsOtherHeader == null) {
                break missingId;
            }

            id = R.id.tvSettingsPrivacyPolicy;
            AppCompatTextView tvSettingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvSettingsShareFeedback;
            AppCompatTextView tvSettingsShareFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsShareFeedback == null) {
                break missingId;
            }

            id = R.id.tvSettingsSupportHeader;
            AppCompatTextView tvSettingsSupportHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsSupportHeader == null) {
                break missingId;
            }

            // The final lookup; getting past it means every required view exists with the expected
            // class.
            id = R.id.tvSettingsVersion;
            AppCompatTextView tvSettingsVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsVersion == null) {
                break missingId;
            }

            // Reached only when every check above passed. The same root object is passed twice,
            // once as rootView and once as clSettingsRoot, and the argument order must match the
            // constructor's parameters exactly.
            return new ActivitySettingsBinding((CoordinatorLayout) rootView, clSettingsRoot, gHorizontalTop,
                    gVerticalEnd, gVerticalStart, ivSettingsFeedbackHeader, ivSettingsNotificationsHeader,
                    ivSettingsOtherHeader, ivSettingsSupportHeader, pbSettingAnnouncements, pbSettingBirthdays,
                    pbSettingCommentsBySenior, pbSettingCommentsOnPost, pbSettingGameNotifications, pbSettingNewContacts,
                    pbSettingNewPostByContact, pbSettingNewPostBySenior, pbSettingRepliesToComments, pbSettingVideoCallSms,
                    pbSettingsCallQualityFeedback, pbSettingsNotifications, sSettingAnnouncements, sSettingBirthdays,
                    sSettingCallQualityFeedback, sSettingCommentsBySenior, sSettingCommentsOnPosts, sSettingGameNotifications,
                    sSettingNewContacts, sSettingNewPostByContact, sSettingNewPostBySenior, sSettingRepliesToComments,
                    sSettingVideoCallSms, tvSettingAnnouncements, tvSettingBirthdays, tvSettingCommentsBySenior,
                    tvSettingCommentsOnPost, tvSettingGameNotifications, tvSettingNewContacts, tvSettingNewPostByContact,
                    tvSettingNewPostBySenior, tvSettingRepliesToComments, tvSettingVideoCallSms, tvSettingsBilling,
                    tvSettingsCallQualityFeedback, tvSettingsCallSupport, tvSettingsEmailSupport, tvSettingsFeedbackHeader,
                    tvSettingsLogOut, tvSettingsNotificationsHeader, tvSettingsOtherHeader, tvSettingsPrivacyPolicy,
                    tvSettingsShareFeedback, tvSettingsSupportHeader, tvSettingsVersion);
        }
        // Runs only after a break, so id always holds the ID of the lookup that returned null.
        // getResourceName turns the raw integer into a full resource name of the form
        // package:id/entry, which is easier to trace back to the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and both inflate
        // methods, so callers see the failure at bind time rather than at the first use of a
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
