/*
 * Integer conversions between pixels and dp using the system display density, truncating toward
 * zero, plus seconds formatted as hours and minutes.
 */
package net.evrivan.puma.extensions

import android.content.res.Resources

val Int.pxToDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.toHoursMinutes(hourSuffix: String, minuteSuffix: String): String {
    val hours = this / 3600
    val minutes = (this - hours * 3600) / 60
    return "$hours$hourSuffix $minutes$minuteSuffix"
}
