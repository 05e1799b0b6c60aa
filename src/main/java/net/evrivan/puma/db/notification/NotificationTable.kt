/*
 * Maps Notification objects to and from the notifications table and adds two queries used by the
 * repository. The init block declares the columns, and toContentValues and toModel convert between
 * a model and a row. getAllBefore pages rows by date, and updateAllAsOpened flips the opened flag
 * on every unopened row.
 */
package net.evrivan.puma.db.notification

import android.content.ContentValues
import android.database.Cursor
import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getBoolean
import net.evrivan.puma.extensions.getDateTime
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getNotificationSubject
import net.evrivan.puma.extensions.getString
import net.evrivan.puma.extensions.query
import org.joda.time.DateTime

internal class NotificationTable(database: PumaDatabase)
    : AbstractTable<Notification>(database, TABLE_NAME, "id") {

    companion object {
        const val TABLE_NAME = "notifications"

        const val COLUMN_ID = "id"
        const val COLUMN_SUBJECT = "subject"
        const val COLUMN_TEXT = "text"
        const val COLUMN_DATA = "data"
        const val COLUMN_OPENED = "opened"
        const val COLUMN_DATE = "date"
    }

    init {
        integer(COLUMN_ID, Flag.PRIMARY)
        text(COLUMN_SUBJECT)
        text(COLUMN_TEXT)
        text(COLUMN_DATA)
        integer(COLUMN_OPENED)
        integer(COLUMN_DATE)
    }

    override fun toContentValues(model: Notification): ContentValues {
        return ContentValues().apply {
            // only add the ID if we have one to add
            if (model.id > 0) {
                put(COLUMN_ID, model.id)
            }

            put(COLUMN_SUBJECT, model.subject.value)
            put(COLUMN_TEXT, model.text)
            put(COLUMN_DATA, model.data)
            // The Boolean is bound as 1 or 0, which is the value updateAllAsOpened matches on.
            put(COLUMN_OPENED, model.isOpened)
            // Dates are stored as epoch milliseconds, so filtering and ordering by date compare
            // plain integers.
            put(COLUMN_DATE, model.date.millis)
        }
    }

    override fun toModel(cursor: Cursor): Notification {
        return with(cursor) {
            Notification(
                    id = getLong(COLUMN_ID),
                    subject = getNotificationSubject(COLUMN_SUBJECT),
                    text = getString(COLUMN_TEXT),
                    data = getString(COLUMN_DATA),
                    isOpened = getBoolean(COLUMN_OPENED),
                    date = getDateTime(COLUMN_DATE) ?: DateTime.now()
            )
        }
    }

    /**
     * The bound is strict: a row stored at exactly fromDate is left out, so passing the date of
     * the oldest row already shown asks for the next older page.
     */
    fun getAllBefore(fromDate: DateTime, limit: Int? = null): List<Notification> {
        val result = mutableListOf<Notification>()
        db.sql.query(
                table = TABLE_NAME,
                columns = projection,
                selection = "$COLUMN_DATE < ?",
                selectionArgs = arrayOf(fromDate.millis.toString()),
                orderBy = "$COLUMN_DATE DESC",
                limit = limit
        ).run {
            // The finally closes the cursor even if toModel throws partway through.
            try {
                while (moveToNext()) {
                    result += toModel(this)
                }
            } finally {
                close()
            }
        }
        return result
    }

    fun updateAllAsOpened(): Int {
        val values = ContentValues().apply {
            put(COLUMN_OPENED, true)
        }
        // Only rows still stored as 0 are touched; the return value is the number of rows changed.
        return db.sql.update(TABLE_NAME, values, "$COLUMN_OPENED = ?", arrayOf("0"))
    }
}
