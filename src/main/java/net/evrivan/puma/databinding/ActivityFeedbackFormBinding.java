/*
 * Gives typed access to the views of the activity_feedback_form layout, whose root is a
 * ScrollView. The inflate overloads inflate the layout, optionally attach it to a parent, and then
 * call bind. bind finds four required children by id and throws a named error at the first one
 * that is absent. The root itself is reused as svFeedback.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ActivityFeedbackFormBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView appiumTestFeedbackSubheading;

    @NonNull
    public final TextView appiumTestFeedbackTitle;

    @NonNull
    public final Button btnSubmitFeedback;

    @NonNull
    public final EditText etFeedback;

    /**
     * Same object as the root returned by getRoot, taken from a cast in bind rather than a lookup.
     */
    @NonNull
    public final ScrollView svFeedback;

    private ActivityFeedbackFormBinding(@NonNull ScrollView rootView,
            @NonNull TextView appiumTestFeedbackSubheading,
            @NonNull TextView appiumTestFeedbackTitle, @NonNull Button btnSubmitFeedback,
            @NonNull EditText etFeedback, @NonNull ScrollView svFeedback) {
        this.rootView = rootView;
        this.appiumTestFeedbackSubheading = appiumTestFeedbackSubheading;
        this.appiumTestFeedbackTitle = appiumTestFeedbackTitle;
        this.btnSubmitFeedback = btnSubmitFeedback;
        this.etFeedback = etFeedback;
        this.svFeedback = svFeedback;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean no parent layout parameters and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the next step, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackFormBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by name.
        int id;
        missingId: {
            // Field names drop the underscore of these ids, so R.id.appiumTest_feedbackSubheading
            // fills appiumTestFeedbackSubheading and R.id.appiumTest_FeedbackTitle fills
            // appiumTestFeedbackTitle.
            id = R.id.appiumTest_feedbackSubheading;
            TextView appiumTestFeedbackSubheading = ViewBindings.findChildViewById(rootView, id);
            if (appiumTestFeedbackSubheading == null) {
                break missingId;
            }

            id = R.id.appiumTest_FeedbackTitle;
            TextView appiumTestFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
            if (appiumTestFeedbackTitle == null) {
                break missingId;
            }

            id = R.id.btnSubmitFeedback;
            Button btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitFeedback == null) {
                break missingId;
            }

            id = R.id.etFeedback;
            EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
            if (etFeedback == null) {
                break missingId;
            }

            // This cast runs only after all four lookups succeed, so a missing child is reported
            // before a wrongly typed root fails with ClassCastException.
            ScrollView svFeedback = (ScrollView) rootView;

            return new ActivityFeedbackFormBinding((ScrollView) rootView,
                    appiumTestFeedbackSubheading, appiumTestFeedbackTitle, btnSubmitFeedback,
                    etFeedback, svFeedback);
        }
        // id still holds the lookup that failed, and its full resource name goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
