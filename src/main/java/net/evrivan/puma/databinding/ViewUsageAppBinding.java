package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

import org.jetbrains.annotations.NotNull;

/**
 * A view binding class for the view_usage_app.xml layout file.
 */
public final class ViewUsageAppBinding {
    /**
     * Root of view_usage_app. It is also the root of each included row that
     * ViewUsageTopAppsBinding binds.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with the ivUsageApp id in the layout file.
     */
    @NonNull
    public final AppCompatImageView ivUsageApp;

    /**
     * The view with the tvUsageAppLabel id in the layout file.
     */
    @NonNull
    public final AppCompatTextView tvUsageAppLabel;

    /**
     * The view with the tvUsageAppOrdinalPosition id in the layout file.
     */
    @NonNull
    public final AppCompatTextView tvUsageAppOrdinalPosition;

    /**
     * The view with the tvUsageAppTime id in the layout file.
     */
    @NonNull
    public final AppCompatTextView tvUsageAppTime;

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    /**
     * Instances only come from bind, which has already found every view.
     */
    private ViewUsageAppBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivUsageApp, @NonNull AppCompatTextView tvUsageAppLabel,
            @NonNull AppCompatTextView tvUsageAppOrdinalPosition,
            @NonNull AppCompatTextView tvUsageAppTime) {
        this.rootView = rootView;
        this.ivUsageApp = ivUsageApp;
        this.tvUsageAppLabel = tvUsageAppLabel;
        this.tvUsageAppOrdinalPosition = tvUsageAppOrdinalPosition;
        this.tvUsageAppTime = tvUsageAppTime;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The static method creates and inflate an instance of {ViewUsageAppBinding}.
     */
    @NonNull
    @NotNull
    public static ViewUsageAppBinding inflate(@NonNull @NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The static method creates and inflate an instance of {ViewUsageAppBinding}.
     */
    @NonNull
    @NotNull
    public static ViewUsageAppBinding inflate(@NonNull @NotNull LayoutInflater inflater,
            @Nullable @org.jetbrains.annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is this layout's ConstraintLayout and not the
        // parent.
        View root = inflater.inflate(R.layout.view_usage_app, parent, false);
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
    public static ViewUsageAppBinding bind(@NonNull @NotNull View rootView) {
        // Assigned before each lookup, so after a break it still names the view that was not
        // found.
        int id;
        // A missing view ends the block at once, and the views after it are not looked up.
        missingId: {
            id = R.id.ivUsageApp;
            AppCompatImageView ivUsageApp = ViewBindings.findChildViewById(rootView, id);
            if (ivUsageApp == null) {
                break missingId;
            }

            id = R.id.tvUsageAppLabel;
            AppCompatTextView tvUsageAppLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageAppLabel == null) {
                break missingId;
            }

            id = R.id.tvUsageAppOrdinalPosition;
            AppCompatTextView tvUsageAppOrdinalPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageAppOrdinalPosition == null) {
                break missingId;
            }

            id = R.id.tvUsageAppTime;
            AppCompatTextView tvUsageAppTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageAppTime == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout. For an included
            // row, the root is the view found under the include's id.
            return new ViewUsageAppBinding((ConstraintLayout) rootView, ivUsageApp,
                    tvUsageAppLabel, tvUsageAppOrdinalPosition, tvUsageAppTime);
        }
        // Reported as a NullPointerException with the resource name, for example one ending in
        // "id/tvUsageAppTime".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
