/*
 * Styles calendar days that have 100 or more clicks with white text on a green square; the base
 * class finds the matching days and applies the style.
 */
package net.evrivan.puma.usage.decorators

import android.content.Context
import net.evrivan.puma.R
import net.evrivan.puma.db.usage.day.UsageDay

class HighUsageDecorator(val context: Context,
                         val days: List<UsageDay>?,
                         val textColor: Int = R.color.white,
                         val background: Int = R.drawable.green_square) :
    UsageDecorator(context, days, textColor, background) {
    override fun clicksInRange(clicks: Int): Boolean {
        return clicks >= 100
    }
}
