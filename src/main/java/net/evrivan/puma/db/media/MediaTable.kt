/*
 * Maps Media models to rows of the media table and back. The table has an integer primary key id,
 * a nullable text type, a text key and a nullable real duration. toModel reads each column through
 * cursor extension helpers. toContentValues writes the model back and leaves out ids that are not
 * positive.
 */
package net.evrivan.puma.db.media

import android.content.ContentValues
import android.database.Cursor

import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getMediaType
import net.evrivan.puma.extensions.getNullableFloat
import net.evrivan.puma.extensions.getString

class MediaTable(db: PumaDatabase) : AbstractTable<Media>(db, TABLE_NAME, COLUMN_ID) {

    companion object {
        const val TABLE_NAME = "media"

        const val COLUMN_ID = "id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_KEY = "key"
        const val COLUMN_DURATION = "duration"
    }

    init {
        integer(COLUMN_ID, Flag.PRIMARY)
        text(COLUMN_TYPE, Flag.NULLABLE)
        text(COLUMN_KEY)
        // Nullable, so media without a duration keeps SQL NULL here. getNullableFloat then reads
        // it back as null.
        real(COLUMN_DURATION, Flag.NULLABLE)
    }

    override fun toModel(cursor: Cursor): Media {
        return Media(
                id = cursor.getLong(COLUMN_ID),
                type = cursor.getMediaType(COLUMN_TYPE),
                key = cursor.getString(COLUMN_KEY),
                duration = cursor.getNullableFloat(COLUMN_DURATION)
        )
    }

    override fun toContentValues(model: Media): ContentValues {
        return ContentValues().apply {
            // Ids of 0 or less are omitted, so an unsaved model does not write its own id.
            if (model.id > 0)
                put(COLUMN_ID, model.id)

            put(COLUMN_TYPE, model.type.toString())
            put(COLUMN_KEY, model.key)
            // A null duration is stored as SQL NULL rather than 0.
            put(COLUMN_DURATION, model.duration)
        }
    }
}
