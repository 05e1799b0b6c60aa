/*
 * Gives typed access to the views of the activity_incoming_call layout under a ConstraintLayout
 * root. The inflate overloads inflate the layout, optionally attach it to a parent, and always
 * finish in bind. bind resolves seven required children by id, reuses the root itself as
 * clIncomingCall, and throws at the first missing child, naming its resource. Only bind calls the
 * private constructor, so every field is set once and none is null.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.DraggableFab;
import net.evrivan.puma.ui.RoundImageView;

public final class ActivityIncomingCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the project's DraggableFab, so the view with this id must be of that class or a
     * subclass, or the lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final DraggableFab btnAnswerDecline;

    /**
     * Same object as rootView, since bind assigns it from a root cast rather than a lookup.
     */
    @NonNull
    public final ConstraintLayout clIncomingCall;

    /**
     * Must be a RoundImageView, since bind assigns the lookup result straight to this type.
     */
    @NonNull
    public final RoundImageView ivCallingImg;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final ProgressBar pbLoadingContact;

    @NonNull
    public final TextView tvCallingText;

    @NonNull
    public final TextView tvIncomingCall;

    @NonNull
    public final TextView tvSwipeDown;

    @NonNull
    public final TextView tvSwipeUp;

    /**
     * Receives the root twice, once as rootView and once as clIncomingCall, which makes the two
     * fields the same reference.
     */
    private ActivityIncomingCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull DraggableFab btnAnswerDecline, @NonNull ConstraintLayout clIncomingCall,
            @NonNull RoundImageView ivCallingImg, @NonNull AppCompatImageView ivLogo,
            @NonNull ProgressBar pbLoadingContact, @NonNull TextView tvCallingText,
            @NonNull TextView tvIncomingCall, @NonNull TextView tvSwipeDown,
            @NonNull TextView tvSwipeUp) {
        this.rootView = rootView;
        this.btnAnswerDecline = btnAnswerDecline;
        this.clIncomingCall = clIncomingCall;
        this.ivCallingImg = ivCallingImg;
        this.ivLogo = ivLogo;
        this.pbLoadingContact = pbLoadingContact;
        this.tvCallingText = tvCallingText;
        this.tvIncomingCall = tvIncomingCall;
        this.tvSwipeDown = tvSwipeDown;
        this.tvSwipeUp = tvSwipeUp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the step below, which dereferences parent, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_incoming_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityIncomingCallBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by name.
        int id;
        // Each failed check leaves id set to the view that was just tried and jumps past the
        // constructor to the error path.
        missingId: {
            id = R.id.btnAnswerDecline;
            DraggableFab btnAnswerDecline = ViewBindings.findChildViewById(rootView, id);
            if (btnAnswerDecline == null) {
                break missingId;
            }

            // The root is cast right after the first lookup. If btnAnswerDecline is missing, the
            // missing-view error comes first; if it is present, a root that is not a
            // ConstraintLayout fails here with ClassCastException before any other child is
            // checked.
            ConstraintLayout clIncomingCall = (ConstraintLayout) rootView;

            id = R.id.ivCallingImg;
            RoundImageView ivCallingImg = ViewBindings.findChildViewById(rootView, id);
            if (ivCallingImg == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.pbLoadingContact;
            ProgressBar pbLoadingContact = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadingContact == null) {
                break missingId;
            }

            id = R.id.tvCallingText;
            TextView tvCallingText = ViewBindings.findChildViewById(rootView, id);
            if (tvCallingText == null) {
                break missingId;
            }

            id = R.id.tvIncomingCall;
            TextView tvIncomingCall = ViewBindings.findChildViewById(rootView, id);
            if (tvIncomingCall == null) {
                break missingId;
            }

            id = R.id.tvSwipeDown;
            TextView tvSwipeDown = ViewBindings.findChildViewById(rootView, id);
            if (tvSwipeDown == null) {
                break missingId;
            }

            // Last required lookup; past it all seven children are known to be present.
            id = R.id.tvSwipeUp;
            TextView tvSwipeUp = ViewBindings.findChildViewById(rootView, id);
            if (tvSwipeUp == null) {
                break missingId;
            }

            // The root is cast once more for rootView, giving the same reference as
            // clIncomingCall.
            return new ActivityIncomingCallBinding((ConstraintLayout) rootView, btnAnswerDecline,
                    clIncomingCall, ivCallingImg, ivLogo, pbLoadingContact, tvCallingText,
                    tvIncomingCall, tvSwipeDown, tvSwipeUp);
        }
        // Reached only by a break. The failed id becomes its full resource name, for example one
        // ending in id/tvSwipeUp if that is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is raised as a NullPointerException with the resource name appended to the
        // fixed prefix, and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
