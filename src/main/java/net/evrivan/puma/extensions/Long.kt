/*
 * Formats a millisecond duration as m:ss, or h:mm:ss once it reaches an hour; e.g. 3,725,000 ms
 * gives 1:02:05.
 */
package net.evrivan.puma.extensions

fun Long.toTimeString(): String {
    val hour = (this / 3600000L).toInt()
    val minute = (this % 3600000L).toInt() / 60000
    val second = (this % 60000L / 1000).toInt()
    var timeString = if (hour > 0) "$hour:" else ""
    timeString += if (minute < 10 && hour > 0) "0$minute" else "$minute"
    timeString += ":"
    timeString += if (second < 10) "0$second" else "$second"
    return timeString
}
