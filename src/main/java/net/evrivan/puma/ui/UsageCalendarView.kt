/*
 * Shows one month of usage as a calendar card. The init block inflates the layout into the card
 * itself. setupCalendar fixes which month is shown (the current or the previous one), its date
 * bounds and its labels. addDecorators replaces the day styling from a list of usage days.
 * showLoading swaps between a loading panel and the calendar, and setTotalUsage fills the total
 * text.
 */
package net.evrivan.puma.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter
import java.util.Calendar
import net.evrivan.puma.R
import net.evrivan.puma.db.usage.day.UsageDay
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.usage.decorators.HighUsageDecorator
import net.evrivan.puma.usage.decorators.ModerateUsageDecorator
import net.evrivan.puma.usage.decorators.NoUsageDecorator
import org.threeten.bp.LocalDate

class UsageCalendarView(context: Context, attrs: AttributeSet) : CardView(context, attrs), View.OnTouchListener {
    fun addDecorators(usageDays: List<UsageDay>?) {
        // Old decorators are cleared first, so repeated calls replace the styling instead of
        // stacking it. The same list, even null, goes to both usage decorators.
        findViewById<MaterialCalendarView>(R.id.calendarView).removeDecorators()
        findViewById<MaterialCalendarView>(R.id.calendarView).addDecorators(
            NoUsageDecorator(context),
            HighUsageDecorator(context, usageDays),
            ModerateUsageDecorator(context, usageDays)
        )
    }

    fun setTotalUsage(string: String?) {
        findViewById<AppCompatTextView>(R.id.tvTotalUsage).text = string
    }

    fun showLoading(show: Boolean) {
        if (show) {
            findViewById<ConstraintLayout>(R.id.clUsageDaysLoading).show()
            findViewById<ConstraintLayout>(R.id.clCalendar).hide()
        } else {
            findViewById<ConstraintLayout>(R.id.clUsageDaysLoading).hide()
            findViewById<ConstraintLayout>(R.id.clCalendar).show()
        }
    }

    fun setupCalendar(lastMonth: Boolean) {
        val thisMonth = if (lastMonth) LocalDate.now().minusMonths(1) else LocalDate.now()
        // This is a zero-based month index, used by Calendar.MONTH and the months array, so March
        // (3) becomes 2.
        val lastValidMonth = thisMonth.monthValue - 1
        // This calendar only serves the leap-year test below: a year whose last day of the year is
        // 366 gets a 29-day February.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, thisMonth.year)
            set(Calendar.MONTH, lastValidMonth)
        }
        // These bounds span the first to the last day of the month, so the calendar cannot page to
        // other months.
        val minimumDate = LocalDate.of(thisMonth.year, thisMonth.month, 1)
        val maximumDate = LocalDate.of(
            thisMonth.year,
            thisMonth.month,
            thisMonth.month.length(calendar.getActualMaximum(Calendar.DAY_OF_YEAR) > 365)
        )
        // The months array is read by zero-based index, so it needs its twelve entries in calendar
        // order.
        findViewById<AppCompatTextView>(R.id.tvUsageMonth).text = resources.getTextArray(R.array.months)[lastValidMonth]
        findViewById<MaterialCalendarView>(R.id.calendarView).apply {
            setWeekDayFormatter(ArrayWeekDayFormatter(resources.getTextArray(R.array.weekdays)))
            state().edit()
                .setMinimumDate(minimumDate)
                .setMaximumDate(maximumDate)
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit()
            // With no selection, no top bar and no days from other months, only the fixed month
            // grid is visible.
            selectionMode = MaterialCalendarView.SELECTION_MODE_NONE
            setTopbarVisible(false)
            showOtherDates = MaterialCalendarView.SHOW_NONE
        }
    }

    /**
     * Returns false, so the touch is never consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent?) = false

    init {
        // With attachToRoot true, the layout's views become children of this card, which every
        // findViewById call here depends on.
        LayoutInflater.from(context).inflate(R.layout.partial_usage_days, this, true)
    }
}
