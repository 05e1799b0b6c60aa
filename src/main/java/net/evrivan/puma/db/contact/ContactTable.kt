/*
 * Maps Contact models to rows of the contacts table and back, and gives two filtered or ordered
 * reads over it. The init block declares the columns, which AbstractTable builds from.
 * toContentValues and toModel must stay in step on column names and types, because getAllSorted
 * and getAllHasEditor both build their results through toModel.
 */
package net.evrivan.puma.db.contact

import android.content.ContentValues
import android.database.Cursor
import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.AbstractTable.Flag.NULLABLE
import net.evrivan.puma.db.AbstractTable.Flag.PRIMARY
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getBoolean
import net.evrivan.puma.extensions.getDateTime
import net.evrivan.puma.extensions.getInt
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getNullableFloat
import net.evrivan.puma.extensions.getNullableString
import net.evrivan.puma.extensions.getWeatherCondition
import net.evrivan.puma.extensions.query

/**
 * Rows are keyed by id, the same value as the linked user's id.
 */
class ContactTable(db: PumaDatabase) : AbstractTable<Contact>(db, TABLE_NAME, COLUMN_ID) {

    companion object {
        internal const val TABLE_NAME = "contacts"
        internal const val COLUMN_ID = "id"
        internal const val COLUMN_WEATHER_LAST_UPDATE = "weather_last_update"
        internal const val COLUMN_WEATHER_CONDITION = "weather_condition"
        internal const val COLUMN_WEATHER_TEMP = "weather_temp"
        internal const val COLUMN_WEATHER_DESCRIPTION = "weather_description"
        internal const val COLUMN_SORT_POSITION = "sort_position"
        internal const val COLUMN_LOCATION_DISPLAY = "location_display"
        internal const val COLUMN_LOCATION_TIME_ZONE = "location_time_zone"
        internal const val COLUMN_HAS_EDITOR = "has_editor"
    }

    init {
        integer(COLUMN_ID, PRIMARY)
        integer(COLUMN_SORT_POSITION)
        text(COLUMN_WEATHER_DESCRIPTION, NULLABLE)
        real(COLUMN_WEATHER_TEMP, NULLABLE)
        text(COLUMN_WEATHER_CONDITION, NULLABLE)
        integer(COLUMN_WEATHER_LAST_UPDATE, NULLABLE)
        text(COLUMN_LOCATION_TIME_ZONE, NULLABLE)
        text(COLUMN_LOCATION_DISPLAY, NULLABLE)
        integer(COLUMN_HAS_EDITOR, NULLABLE)
        // Each contact id must match an existing users.id, so the user row has to be stored first.
        foreign(COLUMN_ID, "users", "id")
    }

    override fun toContentValues(model: Contact) : ContentValues{
        val values = ContentValues()
        // Ids of zero or below are left out of the values entirely instead of being written.
        if (model.id > 0) values.put(COLUMN_ID, model.id)
        values.put(COLUMN_SORT_POSITION, model.sortPosition)
        values.put(COLUMN_WEATHER_DESCRIPTION, model.weatherDescription)
        values.put(COLUMN_WEATHER_TEMP, model.weatherTemp)
        values.put(COLUMN_WEATHER_CONDITION, model.weatherCondition.toString())
        // A null last-update time is written as a null column; otherwise it is stored as epoch
        // milliseconds.
        values.put(COLUMN_WEATHER_LAST_UPDATE, model.weatherLastUpdate?.millis)
        values.put(COLUMN_LOCATION_DISPLAY, model.locationDisplay)
        values.put(COLUMN_LOCATION_TIME_ZONE, model.locationTimeZone)
        // The Boolean is written as 1 or 0, which is what getAllHasEditor filters on.
        values.put(COLUMN_HAS_EDITOR, model.hasEditor)

        return values
    }

    /**
     * Columns are read by name, so the order here must follow the Contact constructor, not the
     * column declarations.
     */
    override fun toModel(from: Cursor) : Contact {
        return Contact(from.getLong(COLUMN_ID),
                from.getInt(COLUMN_SORT_POSITION),
                from.getNullableString(COLUMN_WEATHER_DESCRIPTION),
                from.getNullableFloat(COLUMN_WEATHER_TEMP),
                from.getWeatherCondition(COLUMN_WEATHER_CONDITION),
                from.getDateTime(COLUMN_WEATHER_LAST_UPDATE),
                from.getNullableString(COLUMN_LOCATION_DISPLAY),
                from.getNullableString(COLUMN_LOCATION_TIME_ZONE),
                from.getBoolean(COLUMN_HAS_EDITOR))
    }

    fun getAllSorted() : List<Contact> {
        val contacts = ArrayList<Contact>()
        val cursor = db.sql.query(TABLE_NAME, projection,
                null, null, "$COLUMN_SORT_POSITION ASC")
        while (cursor.moveToNext()) {
            contacts.add(toModel(cursor))
        }
        cursor.close()
        return contacts
    }

    fun getAllHasEditor() : List<Contact> {
        val contacts = ArrayList<Contact>()
        val cursor = db.sql.query(TABLE_NAME, projection,
                "$COLUMN_HAS_EDITOR = ?", arrayOf("1"))
        while (cursor.moveToNext()) {
            contacts.add(toModel(cursor))
        }
        cursor.close()
        return contacts
    }
}
