/*
 * Maps UsageDay objects to and from the usage_days SQLite table and runs user-scoped queries and
 * deletes on it. Days are stored as yyyy-MM-dd text, written in toContentValues and parsed back in
 * toModel, and every query and delete compares against that text. Each query reads its cursor
 * through toModel and sorts the rows by clicks, highest first.
 */
package net.evrivan.puma.db.usage.day

import android.content.ContentValues
import android.database.Cursor
import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getInt
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getString
import net.evrivan.puma.extensions.query
import org.joda.time.DateTime

public class UsageDayTable(database: PumaDatabase) :
        AbstractTable<UsageDay>(database, TABLE_NAME, COLUMN_ID) {

    override fun toContentValues(model: UsageDay): ContentValues {
        val vals = ContentValues()
        // Only a positive id is written; an id of zero or less leaves the id column out of the
        // values.
        if (model.id > 0) {
            vals.put(COLUMN_ID, model.id)
        }
        vals.put(COLUMN_USER, model.userId)
        // Fixed-width yyyy-MM-dd text sorts in the same order as the dates, which the range and
        // after-date comparisons depend on.
        vals.put(COLUMN_DAY, model.day.toString("yyyy-MM-dd"))
        vals.put(COLUMN_CLICKS, model.clicks)
        return vals
    }

    override fun toModel(cursor: Cursor): UsageDay {
        return UsageDay(cursor.getLong(COLUMN_ID),
                cursor.getLong(COLUMN_USER),
                DateTime.parse(cursor.getString(COLUMN_DAY)),
                cursor.getInt(COLUMN_CLICKS))
    }

    fun getAllForUser(userId: Long): List<UsageDay> {
        val list = ArrayList<UsageDay>()
        var cursor = db.sql.query(TABLE_NAME,
                projection,
                selection = "$COLUMN_USER = ?",
                selectionArgs = arrayOf(userId.toString()),
                orderBy = "$COLUMN_CLICKS DESC")

        while (cursor.moveToNext()) {
            list.add(toModel(cursor))
        }

        cursor.close()
        return list
    }

    /**
     * SQL BETWEEN includes both bounds and compares them as text, so both must be yyyy-MM-dd, and
     * if date1 sorts after date2 no row matches.
     */
    fun getAllBetweenDates(date1 : String, date2 : String, userId: Long) : List<UsageDay> {
        val list = ArrayList<UsageDay>()

        val cursor = db.sql.query(TABLE_NAME,
                projection,
                selection = "$COLUMN_USER = ? AND $COLUMN_DAY BETWEEN ? AND ?",
                selectionArgs = arrayOf(userId.toString(), date1, date2),
                orderBy = "$COLUMN_CLICKS DESC")

        while (cursor.moveToNext()) {
            list.add(toModel(cursor))
        }

        cursor.close()

        return list
    }

    /**
     * The given day itself is included, and date must be yyyy-MM-dd text for the comparison to
     * line up.
     */
    fun getAllAfterDate(date : String, userId: Long) : List<UsageDay> {
        val list = ArrayList<UsageDay>()

        val cursor = db.sql.query(TABLE_NAME,
                projection,
                selection = "$COLUMN_USER = ? AND $COLUMN_DAY >= ?",
                selectionArgs = arrayOf(userId.toString(), date),
                orderBy = "$COLUMN_CLICKS DESC")

        while (cursor.moveToNext()) {
            list.add(toModel(cursor))
        }

        cursor.close()

        return list
    }

    /**
     * An empty array runs no delete at all and leaves every stored day in place.
     */
    fun deleteOldDays(userId: Long, oldDates : Array<String>) {
        oldDates.forEach {
            // One delete runs per date, for this user's rows only.
            db.sql.delete(TABLE_NAME, "$COLUMN_USER = ? AND $COLUMN_DAY = ?", arrayOf(userId.toString(), it))
        }
    }

    init {
        integer(COLUMN_ID, Flag.PRIMARY)
        integer(COLUMN_USER)
        text(COLUMN_DAY)
        integer(COLUMN_CLICKS)
    }

    companion object {
        const val TABLE_NAME = "usage_days"
        const val COLUMN_ID = "id"
        const val COLUMN_USER = "user"
        const val COLUMN_DAY = "day"
        const val COLUMN_CLICKS = "clicks"
    }
}
