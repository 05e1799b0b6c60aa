/*
 * Gives every calendar day a white square background.
 */
package net.evrivan.puma.usage.decorators

import android.content.Context
import com.prolificinteractive.materialcalendarview.CalendarDay
import net.evrivan.puma.R
import net.evrivan.puma.db.usage.day.UsageDay

class NoUsageDecorator(val context: Context,
                       val days: List<UsageDay>? = null,
                       val textColor: Int = R.color.usage_calendar_text,
                       val background: Int = R.drawable.white_square) :
    UsageDecorator(context, days, textColor, background) {
    override fun clicksInRange(clicks: Int): Boolean {
        return false
    }

    /**
     * Returning true for any day bypasses the base check against the days list, so clicksInRange
     * is never consulted and days may stay null.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean {
        return true
    }
}
