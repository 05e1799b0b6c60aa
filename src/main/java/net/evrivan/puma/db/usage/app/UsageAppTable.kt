/*
 * Maps UsageApp objects to and from the usage_app SQLite table and runs user-scoped queries and
 * deletes on it. The init block declares the columns through the inherited column helpers.
 * toContentValues builds the values used for writes, and toModel turns each cursor row back into
 * an object for getAllForUser.
 */
package net.evrivan.puma.db.usage.app

import android.content.ContentValues
import android.database.Cursor
import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getInt
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getString
import net.evrivan.puma.extensions.query

public class UsageAppTable(database : PumaDatabase) : AbstractTable<UsageApp>(database, TABLE_NAME, COLUMN_ID) {

    override fun toContentValues(model : UsageApp) : ContentValues {
        val vals = ContentValues()
        // An id of zero or less counts as unsaved and is left out of the values, so no id column
        // is written for it.
        if (model.id > 0) vals.put(COLUMN_ID, model.id)
        vals.put(COLUMN_USER, model.userId)
        vals.put(COLUMN_NAME, model.name)
        vals.put(COLUMN_SECONDS, model.seconds)
        vals.put(COLUMN_MEDIA_KEY, model.mediaKey)
        return vals
    }

    override fun toModel(cursor : Cursor) : UsageApp {
        return UsageApp(cursor.getLong(COLUMN_ID),
                cursor.getLong(COLUMN_USER),
                cursor.getString(COLUMN_NAME),
                cursor.getInt(COLUMN_SECONDS),
                cursor.getString(COLUMN_MEDIA_KEY))
    }

    /**
     * Returns the user's rows ordered by seconds, highest first; the user id is bound as a string
     * argument instead of being placed in the SQL text.
     */
    fun getAllForUser(userId : Long) : List<UsageApp> {
        val list = mutableListOf<UsageApp>()

        val cursor = db.sql.query(TABLE_NAME,
                    projection,
                    selection = "$COLUMN_USER = ?",
                    selectionArgs = arrayOf(userId.toString()),
                    orderBy = "$COLUMN_SECONDS DESC")

        while (cursor.moveToNext()) {
            val u = toModel(cursor)
            list.add(u)
        }

        cursor.close()

        return list
    }

    fun deleteForUser(userId: Long) {
        // Removes every row for this user in one statement, whatever the other columns hold.
        db.sql.delete(TABLE_NAME, "$COLUMN_USER = ?", arrayOf(userId.toString()))
    }

    init {
        integer(COLUMN_ID, Flag.PRIMARY)
        integer(COLUMN_USER)
        text(COLUMN_NAME)
        integer(COLUMN_SECONDS)
        text(COLUMN_MEDIA_KEY)
    }

    companion object {
        const val TABLE_NAME = "usage_app"
        const val COLUMN_ID = "id"
        const val COLUMN_USER = "user"
        const val COLUMN_NAME = "name"
        const val COLUMN_SECONDS = "seconds"
        const val COLUMN_MEDIA_KEY = "media_key"
    }
}
