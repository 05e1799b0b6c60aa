package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

import org.jetbrains.annotations.NotNull;

/**
 * A view binding class for the twilio_call_portrait_collection_layout.xml layout file.
 */
public final class TwilioCallPortraitCollectionLayoutBinding {
    /**
     * Same object as portraitCollectionLayout; both hold the inflated root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with the flLocalParticipant id in the layout file.
     */
    @NonNull
    public final FrameLayout flLocalParticipant;

    /**
     * The view with the flParticipant1 id in the layout file.
     */
    @NonNull
    public final FrameLayout flParticipant1;

    /**
     * The view with the flParticipant2 id in the layout file.
     */
    @NonNull
    public final FrameLayout flParticipant2;

    /**
     * The view with the flParticipant3 id in the layout file.
     */
    @NonNull
    public final FrameLayout flParticipant3;

    /**
     * The root view of the layout file.
     */
    @NonNull
    public final ConstraintLayout portraitCollectionLayout;

    /**
     * Returns the same root as getRootView, typed as a plain View.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    private TwilioCallPortraitCollectionLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flLocalParticipant, @NonNull FrameLayout flParticipant1,
            @NonNull FrameLayout flParticipant2, @NonNull FrameLayout flParticipant3,
            @NonNull ConstraintLayout portraitCollectionLayout) {
        this.rootView = rootView;
        this.flLocalParticipant = flLocalParticipant;
        this.flParticipant1 = flParticipant1;
        this.flParticipant2 = flParticipant2;
        this.flParticipant3 = flParticipant3;
        this.portraitCollectionLayout = portraitCollectionLayout;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The static method creates and inflate an instance of
     * {TwilioCallPortraitCollectionLayoutBinding}.
     */
    @NonNull
    @NotNull
    public static TwilioCallPortraitCollectionLayoutBinding inflate(
            @NonNull @NotNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given a container's layout params.
        return inflate(inflater, null, false);
    }

    /**
     * The static method creates and inflate an instance of
     * {TwilioCallPortraitCollectionLayoutBinding}.
     */
    @NonNull
    @NotNull
    public static TwilioCallPortraitCollectionLayoutBinding inflate(
            @NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so root stays this layout's ConstraintLayout rather than
        // the parent, which is what bind expects. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.twilio_call_portrait_collection_layout, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The static method binds the resource Ids with the {View} component present in the layout xml.
     *
     * @param rootView : The root view present in the layout.
     */
    @NonNull
    @NotNull
    public static TwilioCallPortraitCollectionLayoutBinding bind(@NonNull @NotNull View rootView) {
        // Set before each lookup, so after a break it still names the view that was not found.
        int id;
        // Views are checked in this order. The first absent one ends the block and is the only one
        // reported.
        missingId: {
            id = R.id.flLocalParticipant;
            FrameLayout flLocalParticipant = ViewBindings.findChildViewById(rootView, id);
            if (flLocalParticipant == null) {
                break missingId;
            }

            id = R.id.flParticipant1;
            FrameLayout flParticipant1 = ViewBindings.findChildViewById(rootView, id);
            if (flParticipant1 == null) {
                break missingId;
            }

            id = R.id.flParticipant2;
            FrameLayout flParticipant2 = ViewBindings.findChildViewById(rootView, id);
            if (flParticipant2 == null) {
                break missingId;
            }

            id = R.id.flParticipant3;
            FrameLayout flParticipant3 = ViewBindings.findChildViewById(rootView, id);
            if (flParticipant3 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout. The same object
            // also fills rootView.
            ConstraintLayout portraitCollectionLayout = (ConstraintLayout) rootView;

            return new TwilioCallPortraitCollectionLayoutBinding((ConstraintLayout) rootView, flLocalParticipant, flParticipant1,
                    flParticipant2, flParticipant3, portraitCollectionLayout);
        }
        // getResourceName turns the numeric id into "package:id/name" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
