// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), written for
// this project from its callers; not the library's code.
package com.prolificinteractive.materialcalendarview;

/** How much the calendar shows at once; a whole month is the only mode here. */
public enum CalendarMode {
    MONTHS
}
