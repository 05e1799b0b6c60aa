package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import net.evrivan.puma.R;

import org.jetbrains.annotations.NotNull;

/**
 * A view binding class for the view_dialog_title.xml layout file.
 */
public final class ViewDialogTitleBinding {
    /**
     * The layout's root is the text view itself, so there are no child views to bind.
     */
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    private ViewDialogTitleBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public AppCompatTextView getRootView() {
        return rootView;
    }

    /**
     * The static method creates and inflate an instance of {ViewDialogTitleBinding}.
     */
    @NonNull
    @NotNull
    public static ViewDialogTitleBinding inflate(@NonNull @NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The static method creates and inflate an instance of {ViewDialogTitleBinding}.
     */
    @NonNull
    @NotNull
    public static ViewDialogTitleBinding inflate(@NonNull @NotNull LayoutInflater inflater,
            @Nullable @org.jetbrains.annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below rather than by the inflater, so root is the text view, not the
        // parent.
        View root = inflater.inflate(R.layout.view_dialog_title, parent, false);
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
    public static ViewDialogTitleBinding bind(@NonNull @NotNull View rootView) {
        // There are no child lookups that would fail first, so a null root is rejected here with
        // the argument's name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an AppCompatTextView.
        return new ViewDialogTitleBinding((AppCompatTextView) rootView);
    }
}
