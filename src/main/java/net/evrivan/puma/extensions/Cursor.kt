package net.evrivan.puma.extensions

import android.database.Cursor

import net.evrivan.cobra.giraffe.enums.Gender
import net.evrivan.cobra.giraffe.enums.MediaType
import net.evrivan.cobra.giraffe.enums.UserRole
import net.evrivan.cobra.giraffe.enums.UserVideochatMode
import net.evrivan.cobra.giraffe.enums.WeatherCondition
import net.evrivan.puma.db.notification.NotificationSubject
import net.evrivan.puma.db.pendingpost.PendingPostStatus

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Reads long value from column name specified.
 */
fun Cursor.getLong(columnName: String): Long {
    // A missing column throws IllegalArgumentException instead of reading index -1.
    return getLong(getColumnIndexOrThrow(columnName))
}

/**
 * Reads nullable long value from column name specified.
 */
fun Cursor.getNullableLong(columnName: String): Long? {
    val columnIndex = getColumnIndexOrThrow(columnName)
    // Check for NULL first, because the primitive getters cannot return null.
    return if (isNull(columnIndex)) {
        null
    } else {
        getLong(columnName)
    }
}

/**
 * Reads integer value from column name specified.
 */
fun Cursor.getInt(columnName: String): Int {
    return getInt(getColumnIndexOrThrow(columnName))
}

/**
 * Reads nullable integer value from column name specified.
 */
fun Cursor.getNullableInt(columnName: String): Int? {
    val columnIndex = getColumnIndexOrThrow(columnName)
    return if (isNull(columnIndex)) {
        null
    } else {
        getInt(columnName)
    }
}

/**
 * Reads float value from column name specified.
 */
fun Cursor.getFloat(columnName: String): Float {
    return getFloat(getColumnIndexOrThrow(columnName))
}

/**
 * Reads nullable float value from column name specified.
 */
fun Cursor.getNullableFloat(columnName: String): Float? {
    val columnIndex = getColumnIndexOrThrow(columnName)
    return if (isNull(columnIndex)) {
        null
    } else {
        getFloat(columnName)
    }
}

/**
 * Reads string value from column name specified.
 */
fun Cursor.getString(columnName: String): String {
    // The return type is non-null, so reading a NULL column through here fails at runtime.
    // Nullable columns must use getNullableString.
    return getString(getColumnIndexOrThrow(columnName))
}

/**
 * Reads nullable string value from column name specified.
 */
fun Cursor.getNullableString(columnName: String): String? {
    val columnIndex = getColumnIndexOrThrow(columnName)
    return if (isNull(columnIndex)) {
        null
    } else {
        getString(columnName)
    }
}

/**
 * Reads date time of type Joda from column name specified.
 */
fun Cursor.getDateTime(columnName: String): DateTime? {
    // The stored long is read as epoch milliseconds and returned in UTC. A NULL column gives null.
    return getNullableLong(columnName)?.let { DateTime(it).withZone(DateTimeZone.UTC) }
}

/**
 * Reads boolean value from column name specified.
 */
fun Cursor.getBoolean(columnName: String): Boolean {
    // Only 1 counts as true. Any other value, such as 2 or -1, reads as false.
    return getInt(columnName) == 1
}

/**
 * Gets WeatherCondition enum from cursor column by column specified.
 */
fun Cursor.getWeatherCondition(column: String): WeatherCondition? {
    return WeatherCondition.Parse(getString(column))
}

/**
 * Gets MediaType enum from cursor column by column specified.
 */
fun Cursor.getMediaType(column: String): MediaType {
    return MediaType.Parse(getString(column))
}

/**
 * Gets UserVideochatMode enum from cursor column.
 */
fun Cursor.getVideoChatMode(column: String): UserVideochatMode {
    // valueOf throws on an unknown name. UserTable writes this column with toString(), so values
    // round-trip only while toString returns the constant name.
    return UserVideochatMode.valueOf(getString(column))
}

/**
 * Gets UserRole enum from cursor column.
 */
fun Cursor.getUserRole(column: String): UserRole {
    // Same rule as the video chat mode: an unknown name throws.
    return UserRole.valueOf(getString(column))
}

/**
 * Gets gender enum from cursor column.
 */
fun Cursor.getGender(column: String): Gender {
    // An unrecognised gender falls back to UNKNOWN instead of throwing.
    return Gender.fromStringOrNull(getString(column)) ?: Gender.UNKNOWN
}

/**
 * Gets notification subject enum from cursor column.
 */
fun Cursor.getNotificationSubject(column: String): NotificationSubject {
    // An unknown subject throws, unlike gender and pending post status.
    return NotificationSubject.fromStringOrThrow(getString(column))!!
}

/**
 * Gets pending post enum from cursor column.
 */
fun Cursor.getPendingPostStatus(column: String): PendingPostStatus {
    // An unrecognised status falls back to WAITING.
    return PendingPostStatus.fromStringOrNull(getString(column)) ?: PendingPostStatus.WAITING
}
