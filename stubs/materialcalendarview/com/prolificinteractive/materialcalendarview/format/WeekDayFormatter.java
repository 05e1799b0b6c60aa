// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), written for
// this project from its callers; not the library's code.
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

/** Gives the label shown above a column of the month grid. */
public interface WeekDayFormatter {

    CharSequence format(DayOfWeek dayOfWeek);
}
