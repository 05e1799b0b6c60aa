package net.evrivan.puma.usage.decorators

import android.content.Context
import android.text.style.ForegroundColorSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import net.evrivan.puma.db.usage.day.UsageDay
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.extensions.isSameDayAs

/**
 * Base for click-range decorators; textColor and background are resource ids resolved through
 * context in decorate.
 */
abstract class UsageDecorator(private val context: Context,
                              private val days: List<UsageDay>?,
                              private val textColor: Int,
                              private val background: Int): DayViewDecorator {
    /**
     * Applies the text color and the background drawable to a day.
     *
     * @param view the view that will be decorated
     */
    override fun decorate(view: DayViewFacade?) {
        view?.addSpan(ForegroundColorSpan(context.getColorCompat(textColor)))
        // If the drawable resolves to null, this returns early and the day keeps the text color
        // with no background.
        view?.setBackgroundDrawable(context.getDrawable(background) ?: return)
    }

    abstract fun clicksInRange(clicks: Int): Boolean

    /**
     * Checks whether one of the [days] matches [day] and has clicks in this decorator's range.
     *
     * @param day the day, which should be checked.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean {
        // A null or empty list decorates nothing; the first matching day with clicks in range is
        // enough.
        days?.forEach { usageDay ->
            if (usageDay.day.isSameDayAs(day) &&
                clicksInRange(usageDay.clicks)) return true
        }
        return false
    }

}
