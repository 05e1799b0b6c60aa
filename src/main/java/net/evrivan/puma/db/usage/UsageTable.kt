/*
 * Maps Usage objects to and from the usage table, whose four integer columns are declared at
 * construction with id as primary key. toContentValues and toModel convert between model and row,
 * and getForGrandmaId fetches a single row by its user column.
 */
package net.evrivan.puma.db.usage

import android.content.ContentValues
import android.database.Cursor
import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getInt
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.query

class UsageTable(db: PumaDatabase): AbstractTable<Usage>(db, TABLE_NAME, COLUMN_ID) {
    companion object {
        const val TABLE_NAME = "usage"
        const val COLUMN_ID = "id"
        const val COLUMN_USER = "user"
        const val COLUMN_TOTAL_CURRENT_USAGE = "total_current_usage"
        const val COLUMN_TOTAL_PAST_USAGE = "total_past_usage"
    }
    
    init {
        integer(COLUMN_ID, Flag.PRIMARY)
        integer(COLUMN_USER)
        integer(COLUMN_TOTAL_CURRENT_USAGE)
        integer(COLUMN_TOTAL_PAST_USAGE)
    }
    
    override fun toContentValues(model: Usage): ContentValues {
        val values = ContentValues()
        
        // An id of 0 or below is not written, so the values then carry only the user and the two
        // totals.
        if (model.id > 0) {
            values.put(COLUMN_ID, model.id)
        }
        values.put(COLUMN_USER, model.userId)
        values.put(COLUMN_TOTAL_CURRENT_USAGE, model.totalCurrentUsage)
        values.put(COLUMN_TOTAL_PAST_USAGE, model.totalPastUsage)
        return values
    }
    
    override fun toModel(cursor: Cursor): Usage {
        return Usage(
            cursor.getLong(COLUMN_ID),
            cursor.getLong(COLUMN_USER),
            cursor.getInt(COLUMN_TOTAL_CURRENT_USAGE),
            cursor.getInt(COLUMN_TOTAL_PAST_USAGE)
        )
    }
    
    /**
     * Matches the user column against grandmaId and returns null when no row matches; with several
     * matches, only the first row the query yields is used. The cursor is closed before returning.
     */
    fun getForGrandmaId(grandmaId: Long): Usage? {
        var usage: Usage? = null
        db.sql.query(TABLE_NAME, projection, "$COLUMN_USER = ?", arrayOf(grandmaId.toString()),
            limit = 1).apply {
            if (moveToFirst()) usage = toModel(this)
            close()
        }
        
        return usage
    }


}
