/*
 * Styles calendar days with 10 to 99 clicks on a light green square; because high usage starts at
 * 100, no click count falls in both this range and the high range.
 */
package net.evrivan.puma.usage.decorators

import android.content.Context
import net.evrivan.puma.R
import net.evrivan.puma.db.usage.day.UsageDay

class ModerateUsageDecorator(val context: Context,
                             val days: List<UsageDay>?,
                             val textColor: Int = R.color.usage_calendar_text,
                             val background: Int = R.drawable.light_green_square
) :
    UsageDecorator(context, days, textColor, background) {
    override fun clicksInRange(clicks: Int): Boolean {
        return clicks in 10..99
    }
}
