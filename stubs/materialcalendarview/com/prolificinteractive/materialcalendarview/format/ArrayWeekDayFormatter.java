// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), written for
// this project from its callers; not the library's code.
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

/**
 * Takes the weekday labels from an array of seven, Sunday first (the order of
 * java.util.Calendar's day numbers).
 */
public class ArrayWeekDayFormatter implements WeekDayFormatter {

    private final CharSequence[] weekDayLabels;

    public ArrayWeekDayFormatter(CharSequence[] weekDayLabels) {
        this.weekDayLabels = weekDayLabels;
    }

    @Override
    public CharSequence format(DayOfWeek dayOfWeek) {
        // DayOfWeek runs MONDAY=1 .. SUNDAY=7, so SUNDAY lands on index 0.
        return weekDayLabels[dayOfWeek.getValue() % 7];
    }
}
