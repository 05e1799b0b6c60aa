/*
 * Gives typed access to the three child views of the activity_feedback_thanks layout under a
 * RelativeLayout root. The inflate overloads inflate the layout, optionally attach it, and
 * delegate to bind. bind checks each child in turn and throws a named error for the first missing
 * one. The root has no field of its own and is reached only through getRoot.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;

public final class ActivityFeedbackThanksBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCloseFeedback;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvTitle;

    private ActivityFeedbackThanksBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCloseFeedback, @NonNull TextView tvBody, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCloseFeedback = btnCloseFeedback;
        this.tvBody = tvBody;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackThanksBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackThanksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the attach happens below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_feedback_thanks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackThanksBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by name.
        int id;
        missingId: {
            // Checked in order btnCloseFeedback, tvBody, tvTitle; if only tvBody and tvTitle were
            // absent, the message would name tvBody.
            id = R.id.btnCloseFeedback;
            Button btnCloseFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseFeedback == null) {
                break missingId;
            }

            id = R.id.tvBody;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all three lookups pass, so a root that is not a
            // RelativeLayout fails here with ClassCastException.
            return new ActivityFeedbackThanksBinding((RelativeLayout) rootView, btnCloseFeedback,
                    tvBody, tvTitle);
        }
        // Converts the last tried id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
