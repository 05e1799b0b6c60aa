package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

import org.jetbrains.annotations.NotNull;

/**
 * A view binding class for the view_selector.xml layout file.
 */
public final class ViewSelectorBinding {
    /**
     * The layout root is a RelativeLayout holding the three child views.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with the ivDownArrow id in the layout file.
     */
    @NonNull
    public final AppCompatImageView ivDownArrow;

    /**
     * The view with the tvHeader id in the layout file.
     */
    @NonNull
    public final AppCompatTextView tvHeader;

    /**
     * The view with the tvSelection id in the layout file.
     */
    @NonNull
    public final AppCompatTextView tvSelection;

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    private ViewSelectorBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivDownArrow, @NonNull AppCompatTextView tvHeader,
            @NonNull AppCompatTextView tvSelection) {
        this.rootView = rootView;
        this.ivDownArrow = ivDownArrow;
        this.tvHeader = tvHeader;
        this.tvSelection = tvSelection;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * The static method creates and inflate an instance of {ViewSelectorBinding}.
     */
    @NonNull
    @NotNull
    public static ViewSelectorBinding inflate(@NonNull @NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The static method creates and inflate an instance of {ViewSelectorBinding}.
     */
    @NonNull
    @NotNull
    public static ViewSelectorBinding inflate(@NonNull @NotNull LayoutInflater inflater,
            @Nullable @org.jetbrains.annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so root stays the inflated
        // RelativeLayout.
        View root = inflater.inflate(R.layout.view_selector, parent, false);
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
    public static ViewSelectorBinding bind(@NonNull @NotNull View rootView) {
        // Set before each lookup, so after a break it identifies the missing view.
        int id;
        // Lookups run in this order and stop at the first absent view. Only that one is reported.
        missingId: {
            id = R.id.ivDownArrow;
            AppCompatImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDownArrow == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvSelection;
            AppCompatTextView tvSelection = ViewBindings.findChildViewById(rootView, id);
            if (tvSelection == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a RelativeLayout, even when all
            // children exist.
            return new ViewSelectorBinding((RelativeLayout) rootView, ivDownArrow, tvHeader, tvSelection);
        }
        // getResourceName turns the numeric id into "package:id/name" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
