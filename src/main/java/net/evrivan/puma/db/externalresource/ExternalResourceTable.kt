/*
 * Maps ExternalResource objects to rows of the external_resources table and back. Its columns are
 * declared at construction through AbstractTable's integer and text helpers.
 */
package net.evrivan.puma.db.externalresource

import android.content.ContentValues
import android.database.Cursor
import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getString

class ExternalResourceTable(db: PumaDatabase): AbstractTable<ExternalResource>(
        db,
        TABLE_NAME,
        COLUMN_ID
) {
    companion object {
        const val TABLE_NAME = "external_resources"
        const val COLUMN_ID: String = "id"
        const val COLUMN_NAME: String = "name"
        const val COLUMN_DESCRIPTION: String = "description"
        const val COLUMN_URL: String = "url"
        const val COLUMN_BANNER_KEY: String = "banner_key"
    }

    /**
     * Columns are registered here in this order, and id is the only column flagged PRIMARY.
     */
    init {
        integer(COLUMN_ID, Flag.PRIMARY)
        text(COLUMN_NAME)
        text(COLUMN_DESCRIPTION)
        text(COLUMN_URL)
        text(COLUMN_BANNER_KEY)
    }

    override fun toContentValues(model: ExternalResource) = ContentValues().apply {
        // An id of 0 or less is left out, so such a model is written without an id value.
        if (model.id > 0) { put(COLUMN_ID, model.id) }
        put(COLUMN_NAME, model.name)
        put(COLUMN_DESCRIPTION, model.description)
        put(COLUMN_URL, model.url)
        put(COLUMN_BANNER_KEY, model.bannerKey)
    }

    /**
     * Reads each field by column name through the getLong and getString extensions.
     */
    override fun toModel(cursor: Cursor) = ExternalResource(
            cursor.getLong(COLUMN_ID),
            cursor.getString(COLUMN_NAME),
            cursor.getString(COLUMN_DESCRIPTION),
            cursor.getString(COLUMN_URL),
            cursor.getString(COLUMN_BANNER_KEY)
    )

}
