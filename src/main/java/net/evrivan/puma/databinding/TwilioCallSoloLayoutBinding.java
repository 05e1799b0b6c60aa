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
 * A view binding class for the twilio_call_solo_layout.xml layout file.
 */
public final class TwilioCallSoloLayoutBinding {
    /**
     * Same object as soloLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with the flLocalParticipant id in the layout file.
     */
    @NonNull
    public final FrameLayout flLocalParticipant;

    /**
     * The root view of the layout file.
     */
    @NonNull
    public final ConstraintLayout soloLayout;

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    private TwilioCallSoloLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flLocalParticipant, @NonNull ConstraintLayout soloLayout) {
        this.rootView = rootView;
        this.flLocalParticipant = flLocalParticipant;
        this.soloLayout = soloLayout;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The static method creates and inflate an instance of {TwilioCallSoloLayoutBinding}.
     */
    @NonNull
    @NotNull
    public static TwilioCallSoloLayoutBinding inflate(@NonNull @NotNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given a container's layout params.
        return inflate(inflater, null, false);
    }

    /**
     * The static method creates and inflate an instance of {TwilioCallSoloLayoutBinding}.
     */
    @NonNull
    @NotNull
    public static TwilioCallSoloLayoutBinding inflate(@NonNull @NotNull LayoutInflater inflater,
            @Nullable @org.jetbrains.annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated ConstraintLayout, which bind expects. The
        // parent only shapes layout params.
        View root = inflater.inflate(R.layout.twilio_call_solo_layout, parent, false);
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
    public static TwilioCallSoloLayoutBinding bind(@NonNull @NotNull View rootView) {
        int id;
        // Only one child is required. If it is missing, the block is left with id still set for
        // the error message.
        missingId: {
            id = R.id.flLocalParticipant;
            FrameLayout flLocalParticipant = ViewBindings.findChildViewById(rootView, id);
            if (flLocalParticipant == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout soloLayout = (ConstraintLayout) rootView;
            return new TwilioCallSoloLayoutBinding((ConstraintLayout) rootView, flLocalParticipant, soloLayout);
        }
        // The message names the resource in "package:id/name" form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
