/*
 * Formats an optional Birthday for display: null gives an empty string, and otherwise the value is
 * parsed as a Joda LocalDate.
 */
package net.evrivan.puma.extensions

import android.content.Context

import net.evrivan.cobra.models.Birthday
import net.evrivan.puma.R

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

fun Birthday?.format(context: Context): String {
    val birthday = this

    return when {
        birthday == null -> ""
        // A parsed year of 0 uses the no-year pattern from resources; any other year gets the
        // locale's long date format.
        LocalDate.parse(birthday.value).year == 0 -> LocalDate.parse(birthday.value).toString(context.getString(R.string.date_format_no_year))
        else -> LocalDate.parse(birthday.value).toString(DateTimeFormat.longDate())
    }
}
