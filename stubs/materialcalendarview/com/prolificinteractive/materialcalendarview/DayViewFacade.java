// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), written for
// this project from its callers; not the library's code.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What decorators may change on one day: spans over its label and its background. The calendar
 * applies the collected changes to the day's cell after every decorator has run.
 */
public class DayViewFacade {

    private final List<Object> spans = new ArrayList<>();
    private Drawable background;

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        spans.add(span);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    void applyTo(TextView cell, CharSequence label) {
        SpannableString text = new SpannableString(label);
        for (Object span : spans) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        cell.setText(text);
        if (background != null) {
            cell.setBackground(background);
        }
    }
}
