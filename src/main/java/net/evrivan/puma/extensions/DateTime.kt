/*
 * Joda DateTime extensions that turn an elapsed interval into a localized "ago" string, compare
 * calendar days, and move values between zones. Day checks read only the year and day-of-year, or
 * the day, month and year against a CalendarDay, so their result depends on the zone each DateTime
 * carries.
 */
package net.evrivan.puma.extensions

import android.content.Context
import android.text.format.DateUtils
import com.prolificinteractive.materialcalendarview.CalendarDay
import net.evrivan.puma.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

fun DateTime.getRelativeTimeString(context: Context): String {
    val tzNow = DateTime(this.zone)                // Current time in this DateTime's tz

    // Elapsed millis from this instant to now; a future instant gives a negative value and falls
    // through to the seconds string.
    val millis = tzNow.millis - this.millis
    val year = 364 * DateUtils.DAY_IN_MILLIS
    val month = 28 * DateUtils.DAY_IN_MILLIS
    val week = 7 * DateUtils.DAY_IN_MILLIS
    val day = DateUtils.DAY_IN_MILLIS
    val hour = DateUtils.HOUR_IN_MILLIS
    val minute = DateUtils.MINUTE_IN_MILLIS

    // Units are tried largest first, and counts use integer division; e.g. 90 minutes exceeds an
    // hour but not a day, so it gives hours_ago with a count of 1.
    return when {
        millis > year -> context.resources.getQuantityString(R.plurals.years_ago, (millis / year).toInt(), (millis / year).toInt())
        millis > month -> context.resources.getQuantityString(R.plurals.months_ago, (millis / month).toInt(), (millis / month).toInt())
        millis > week -> context.resources.getQuantityString(R.plurals.weeks_ago, (millis / week).toInt(), (millis / week).toInt())
        millis > day -> context.resources.getQuantityString(R.plurals.days_ago, (millis / day).toInt(), (millis / day).toInt())
        millis > hour -> context.resources.getQuantityString(R.plurals.hours_ago, (millis / hour).toInt(), (millis / hour).toInt())
        millis > minute -> context.resources.getQuantityString(R.plurals.minutes_ago, (millis / minute).toInt(), (millis / minute).toInt())
        else -> context.getString(R.string.seconds_ago)
    }
}

val DateTime.isToday: Boolean
    get() {
        return isSameDayAs(DateTime.now())
    }

val DateTime.isYesterday: Boolean
    get() {
        // True when this time falls on the calendar day before today's.
        return plusDays(1).isToday
    }

fun DateTime.isSameDayAs(dateTime: DateTime): Boolean {
    return dayOfYear == dateTime.dayOfYear && year == dateTime.year
}

fun DateTime.convertToTimeZone(timeZone: String?): DateTime {
    return try {
        // An unknown zone ID throws, and this DateTime is then returned unchanged.
        this.toDateTime(DateTimeZone.forID(timeZone))
    } catch (e: Exception) {
        this
    }
}

fun DateTime.millisForTimeZone(timeZone: String): Long {
    val zone = DateTimeZone.forID(timeZone)
    // Adds the zone's offset at this instant to the UTC millis, giving that zone's wall-clock
    // millis; e.g. a +2h offset adds 7,200,000.
    return this.millis + zone.getOffset(this.millis)
}

fun DateTime.isSameDayAs(day: CalendarDay): Boolean {
    return this.dayOfMonth == day.day && this.year == day.year && this.monthOfYear == day.month
}
