package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

import org.jetbrains.annotations.NotNull;

/**
 * A view binding class for the view_usage_top_apps.xml layout file.
 */
public final class ViewUsageTopAppsBinding {
    /**
     * The layout root is a CardView. The three rows are separate ViewUsageAppBinding objects, not
     * plain views.
     */
    @NonNull
    private final CardView rootView;

    /**
     * The view with the clTopApps id in the layout file.
     */
    @NonNull
    public final ConstraintLayout clTopApps;

    /**
     * The view with the clUsageTopApps id in the layout file.
     */
    @NonNull
    public final ConstraintLayout clUsageTopApps;

    /**
     * The view with the clUsageTopAppsLoading id in the layout file.
     */
    @NonNull
    public final ConstraintLayout clUsageTopAppsLoading;

    /**
     * The view with the pbUsageTopAppsLoading id in the layout file.
     */
    @NonNull
    public final ProgressBar pbUsageTopAppsLoading;

    /**
     * The view with the tvUsageTopAppsDuration id in the layout file.
     */
    @NonNull
    public final AppCompatTextView tvUsageTopAppsDuration;

    /**
     * The view with the tvUsageTopAppsLoading id in the layout file.
     */
    @NonNull
    public final AppCompatTextView tvUsageTopAppsLoading;

    /**
     * The view with the tvUsageTopAppsTitle id in the layout file.
     */
    @NonNull
    public final AppCompatTextView tvUsageTopAppsTitle;

    /**
     * The binding of the included view with the vUsageAppOne id in the layout file.
     */
    @NonNull
    public final ViewUsageAppBinding vUsageAppOne;

    /**
     * The binding of the included view with the vUsageAppThree id in the layout file.
     */
    @NonNull
    public final ViewUsageAppBinding vUsageAppThree;

    /**
     * The binding of the included view with the vUsageAppTwo id in the layout file.
     */
    @NonNull
    public final ViewUsageAppBinding vUsageAppTwo;

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    /**
     * Parameters follow the alphabetical order of the ids, so vUsageAppThree comes before
     * vUsageAppTwo. Arguments are matched by position only.
     */
    private ViewUsageTopAppsBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clTopApps,
            @NonNull ConstraintLayout clUsageTopApps,
            @NonNull ConstraintLayout clUsageTopAppsLoading, @NonNull ProgressBar pbUsageTopAppsLoading,
            @NonNull AppCompatTextView tvUsageTopAppsDuration,
            @NonNull AppCompatTextView tvUsageTopAppsLoading,
            @NonNull AppCompatTextView tvUsageTopAppsTitle, @NonNull ViewUsageAppBinding vUsageAppOne,
            @NonNull ViewUsageAppBinding vUsageAppThree, @NonNull ViewUsageAppBinding vUsageAppTwo) {
        this.rootView = rootView;
        this.clTopApps = clTopApps;
        this.clUsageTopApps = clUsageTopApps;
        this.clUsageTopAppsLoading = clUsageTopAppsLoading;
        this.pbUsageTopAppsLoading = pbUsageTopAppsLoading;
        this.tvUsageTopAppsDuration = tvUsageTopAppsDuration;
        this.tvUsageTopAppsLoading = tvUsageTopAppsLoading;
        this.tvUsageTopAppsTitle = tvUsageTopAppsTitle;
        this.vUsageAppOne = vUsageAppOne;
        this.vUsageAppThree = vUsageAppThree;
        this.vUsageAppTwo = vUsageAppTwo;
    }

    @NonNull
    public CardView getRootView() {
        return rootView;
    }

    /**
     * The static method creates and inflate an instance of {ViewUsageTopAppsBinding}.
     */
    @NonNull
    @NotNull
    public static ViewUsageTopAppsBinding inflate(@NonNull @NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The static method creates and inflate an instance of {ViewUsageTopAppsBinding}.
     */
    @NonNull
    @NotNull
    public static ViewUsageTopAppsBinding inflate(@NonNull @NotNull LayoutInflater inflater,
            @Nullable @org.jetbrains.annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the CardView itself rather than the parent.
        View root = inflater.inflate(R.layout.view_usage_top_apps, parent, false);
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
    public static ViewUsageTopAppsBinding bind(@NonNull @NotNull View rootView) {
        // Holds the id being looked up, so the error names the first missing view.
        int id;
        // Checks run in alphabetical id order, and the first absent view ends the block.
        missingId: {
            id = R.id.clTopApps;
            ConstraintLayout clTopApps = ViewBindings.findChildViewById(rootView, id);
            if (clTopApps == null) {
                break missingId;
            }

            id = R.id.clUsageTopApps;
            ConstraintLayout clUsageTopApps = ViewBindings.findChildViewById(rootView, id);
            if (clUsageTopApps == null) {
                break missingId;
            }

            id = R.id.clUsageTopAppsLoading;
            ConstraintLayout clUsageTopAppsLoading = ViewBindings.findChildViewById(rootView, id);
            if (clUsageTopAppsLoading == null) {
                break missingId;
            }

            id = R.id.pbUsageTopAppsLoading;
            ProgressBar pbUsageTopAppsLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbUsageTopAppsLoading == null) {
                break missingId;
            }

            id = R.id.tvUsageTopAppsDuration;
            AppCompatTextView tvUsageTopAppsDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageTopAppsDuration == null) {
                break missingId;
            }

            id = R.id.tvUsageTopAppsLoading;
            AppCompatTextView tvUsageTopAppsLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageTopAppsLoading == null) {
                break missingId;
            }

            id = R.id.tvUsageTopAppsTitle;
            AppCompatTextView tvUsageTopAppsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageTopAppsTitle == null) {
                break missingId;
            }

            // Included rows are found as plain Views under the include's id and then bound
            // separately.
            id = R.id.vUsageAppOne;
            View vUsageAppOne = ViewBindings.findChildViewById(rootView, id);
            if (vUsageAppOne == null) {
                break missingId;
            }
            // A row missing one of its own four children throws here from
            // ViewUsageAppBinding.bind. That error names the child, not an id of this layout.
            ViewUsageAppBinding bindingVUsageAppOne = ViewUsageAppBinding.bind(vUsageAppOne);

            // Three is looked up before Two, so if both are missing, vUsageAppThree is reported.
            id = R.id.vUsageAppThree;
            View vUsageAppThree = ViewBindings.findChildViewById(rootView, id);
            if (vUsageAppThree == null) {
                break missingId;
            }
            ViewUsageAppBinding bindingVUsageAppThree = ViewUsageAppBinding.bind(vUsageAppThree);

            id = R.id.vUsageAppTwo;
            View vUsageAppTwo = ViewBindings.findChildViewById(rootView, id);
            if (vUsageAppTwo == null) {
                break missingId;
            }
            ViewUsageAppBinding bindingVUsageAppTwo = ViewUsageAppBinding.bind(vUsageAppTwo);

            // Throws ClassCastException if the root is not a CardView.
            return new ViewUsageTopAppsBinding((CardView) rootView, clTopApps, clUsageTopApps,
                    clUsageTopAppsLoading, pbUsageTopAppsLoading, tvUsageTopAppsDuration,
                    tvUsageTopAppsLoading, tvUsageTopAppsTitle, bindingVUsageAppOne,
                    bindingVUsageAppThree, bindingVUsageAppTwo);
        }
        // Reached only by a break. An included row's own failure never gets here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
