// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), written for
// this project from its callers; not the library's code.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.WeekFields;

/**
 * A plain month calendar: a title (the top bar), a row of weekday labels and one row of seven
 * day cells (TextViews) per week of the shown month. Decorators mark the days they
 * shouldDecorate. Days outside the minimum/maximum dates are disabled. Unless the selection
 * mode is SELECTION_MODE_NONE, tapping an enabled day makes it the selected date (the cell is
 * set selected). The shown month is the current one, moved into the minimum/maximum range.
 */
public class MaterialCalendarView extends LinearLayout {

    public static final int SELECTION_MODE_NONE = 0;
    public static final int SHOW_NONE = 0;

    // The defaults: one day may be selected, and days of the neighbouring months are shown
    // (disabled) in the first and last weeks.
    private static final int SELECTION_MODE_SINGLE = 1;
    private static final int SHOW_OTHER_MONTHS = 1;

    private final TextView topbar;
    private final LinearLayout weekDayRow;
    private final LinearLayout weeks;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private WeekDayFormatter weekDayFormatter;
    private State state = new State(null, null);
    private YearMonth month = YearMonth.now();
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int showOtherDates = SHOW_OTHER_MONTHS;
    private CalendarDay selectedDate;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topbar = new TextView(context);
        topbar.setGravity(Gravity.CENTER);
        weekDayRow = new LinearLayout(context);
        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(topbar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(weekDayRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(weeks, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        render();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        render();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) {
            selectedDate = null;
        }
        render();
    }

    public int getShowOtherDates() {
        return showOtherDates;
    }

    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        render();
    }

    public State state() {
        return state;
    }

    /** The committed date range; edit() starts a change of it. */
    public class State {
        private final LocalDate minimumDate;
        private final LocalDate maximumDate;

        private State(LocalDate minimumDate, LocalDate maximumDate) {
            this.minimumDate = minimumDate;
            this.maximumDate = maximumDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private LocalDate minimumDate;
        private LocalDate maximumDate;

        private StateBuilder(State from) {
            minimumDate = from.minimumDate;
            maximumDate = from.maximumDate;
        }

        public StateBuilder setMinimumDate(LocalDate date) {
            minimumDate = date;
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            maximumDate = date;
            return this;
        }

        /** Whole months (CalendarMode.MONTHS) are the only mode, so there is nothing to keep. */
        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            return this;
        }

        /** Makes the edited values the view's state and shows the month they allow. */
        public void commit() {
            state = new State(minimumDate, maximumDate);
            if (minimumDate != null && month.isBefore(YearMonth.from(minimumDate))) {
                month = YearMonth.from(minimumDate);
            }
            if (maximumDate != null && month.isAfter(YearMonth.from(maximumDate))) {
                month = YearMonth.from(maximumDate);
            }
            render();
        }
    }

    private void render() {
        Locale locale = Locale.getDefault();
        topbar.setText(month.getMonth().getDisplayName(TextStyle.FULL, locale) + " " + month.getYear());

        DayOfWeek firstDay = WeekFields.of(locale).getFirstDayOfWeek();
        weekDayRow.removeAllViews();
        for (int i = 0; i < 7; i++) {
            DayOfWeek dayOfWeek = firstDay.plus(i);
            CharSequence label = weekDayFormatter != null
                    ? weekDayFormatter.format(dayOfWeek)
                    : dayOfWeek.getDisplayName(TextStyle.SHORT, locale);
            weekDayRow.addView(cell(label), cellParams());
        }

        weeks.removeAllViews();
        LocalDate first = month.atDay(1);
        LocalDate day = first.minusDays((first.getDayOfWeek().getValue() - firstDay.getValue() + 7) % 7);
        while (!day.isAfter(month.atEndOfMonth())) {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                week.addView(dayCell(day), cellParams());
                day = day.plusDays(1);
            }
            weeks.addView(week, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView dayCell(LocalDate date) {
        boolean inMonth = YearMonth.from(date).equals(month);
        if (!inMonth && showOtherDates == SHOW_NONE) {
            return cell("");
        }
        String label = String.valueOf(date.getDayOfMonth());
        TextView cell = cell(label);
        boolean inRange = (state.minimumDate == null || !date.isBefore(state.minimumDate))
                && (state.maximumDate == null || !date.isAfter(state.maximumDate));
        cell.setEnabled(inMonth && inRange);
        if (!inMonth) {
            return cell;
        }

        final CalendarDay day = CalendarDay.from(date);
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        facade.applyTo(cell, label);

        if (selectionMode != SELECTION_MODE_NONE && cell.isEnabled()) {
            cell.setSelected(day.equals(selectedDate));
            cell.setOnClickListener(v -> {
                selectedDate = day;
                render();
            });
        }
        return cell;
    }

    private TextView cell(CharSequence text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }

    private static LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }
}
