/*
 * Gives typed access to the six child views of the activity_force_upgrade layout under a
 * ConstraintLayout root. The inflate overloads create the view tree, attach it only on request,
 * and pass the root to bind. bind resolves each child by id in a fixed order and builds the
 * binding only when all six are present; otherwise it throws with the name of the first absent
 * one. The fields are final and are assigned only by the private constructor.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ActivityForceUpgradeBinding implements ViewBinding {
    /**
     * Returned by getRoot. Unlike some other layouts, no public field repeats the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnUpdate;

    @NonNull
    public final AppCompatImageView ivHeartIcon;

    @NonNull
    public final AppCompatTextView tvInfoAssist;

    @NonNull
    public final AppCompatTextView tvInfoSupport;

    @NonNull
    public final AppCompatTextView tvUpdateBody;

    @NonNull
    public final AppCompatTextView tvUpdateTitle;

    /**
     * Reached only from bind once every lookup has returned a view.
     */
    private ActivityForceUpgradeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnUpdate, @NonNull AppCompatImageView ivHeartIcon,
            @NonNull AppCompatTextView tvInfoAssist, @NonNull AppCompatTextView tvInfoSupport,
            @NonNull AppCompatTextView tvUpdateBody, @NonNull AppCompatTextView tvUpdateTitle) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.ivHeartIcon = ivHeartIcon;
        this.tvInfoAssist = tvInfoAssist;
        this.tvInfoSupport = tvInfoSupport;
        this.tvUpdateBody = tvUpdateBody;
        this.tvUpdateTitle = tvUpdateTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is neither given parent layout parameters nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters at this point, and the real attach
        // follows. That is why attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_force_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing child throws with the root already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityForceUpgradeBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by name.
        int id;
        missingId: {
            // The order fixes which id is reported. If btnUpdate exists but ivHeartIcon does not,
            // the error names ivHeartIcon regardless of later gaps.
            id = R.id.btnUpdate;
            // A view with this id but a class that is not an AppCompatButton fails with
            // ClassCastException at this assignment instead of the missing-view error.
            AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.ivHeartIcon;
            AppCompatImageView ivHeartIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHeartIcon == null) {
                break missingId;
            }

            id = R.id.tvInfoAssist;
            AppCompatTextView tvInfoAssist = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoAssist == null) {
                break missingId;
            }

            id = R.id.tvInfoSupport;
            AppCompatTextView tvInfoSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoSupport == null) {
                break missingId;
            }

            id = R.id.tvUpdateBody;
            AppCompatTextView tvUpdateBody = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateBody == null) {
                break missingId;
            }

            id = R.id.tvUpdateTitle;
            AppCompatTextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTitle == null) {
                break missingId;
            }

            // The root cast comes after all six lookups, so a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new ActivityForceUpgradeBinding((ConstraintLayout) rootView, btnUpdate,
                    ivHeartIcon, tvInfoAssist, tvInfoSupport, tvUpdateBody, tvUpdateTitle);
        }
        // getResourceName expands the failed id into package:type/entry form and throws
        // Resources.NotFoundException if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
