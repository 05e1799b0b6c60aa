/*
 * Maps Phone objects to rows of the phones SQLite table and back, and adds per-user queries on top
 * of AbstractTable. The init block declares the columns and a foreign key from user_id to
 * users.id. toContentValues and toModel convert a Phone to a row and back, and the helpers read,
 * delete or update the rows that match a user_id. Boolean flags are kept in integer columns.
 */
package net.evrivan.puma.db.phone

import android.content.ContentValues
import android.database.Cursor
import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getBoolean
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getString
import net.evrivan.puma.extensions.query
import net.evrivan.puma.extensions.updateForId

class PhoneTable(db: PumaDatabase) : AbstractTable<Phone>(db, TABLE_NAME, COLUMN_ID) {

    companion object {
        const val TABLE_NAME = "phones"

        const val COLUMN_ID = "id"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_VALUE = "value"
        const val COLUMN_PRIMARY = "primary_phone"
        const val COLUMN_INTEGRATED = "integrated_phone"
        const val COLUMN_COUNTRY = "country"
    }

    init {
        integer(COLUMN_ID, AbstractTable.Flag.PRIMARY)
        integer(COLUMN_USER_ID)
        text(COLUMN_VALUE)
        text(COLUMN_COUNTRY)
        integer(COLUMN_PRIMARY)
        integer(COLUMN_INTEGRATED)

        foreign(COLUMN_USER_ID, "users", "id")
    }

    override fun toContentValues(model: Phone): ContentValues {
        return ContentValues().apply {
            // Ids of 0 or less are left out, so a Phone(0L, ...) built by the repository is
            // written without an id column.
            if (model.id > 0) {
                put(COLUMN_ID, model.id)
            }
            put(COLUMN_USER_ID, model.userId)
            put(COLUMN_VALUE, model.value)
            put(COLUMN_COUNTRY, model.country)
            put(COLUMN_PRIMARY, model.isPrimary)
            put(COLUMN_INTEGRATED, model.isIntegrated)
        }
    }

    override fun toModel(cursor: Cursor): Phone {
        return with(cursor) {
            Phone(
                id = getLong(COLUMN_ID),
                userId = getLong(COLUMN_USER_ID),
                value = getString(COLUMN_VALUE),
                country = getString(COLUMN_COUNTRY),
                isPrimary = getBoolean(COLUMN_PRIMARY),
                isIntegrated = getBoolean(COLUMN_INTEGRATED)
            )
        }
    }

    fun getAllForUser(userId: Long): List<Phone> {
        return arrayListOf<Phone>().apply {
            // Sorting by primary_phone DESC puts rows flagged 1 before rows flagged 0, so a
            // primary phone, if there is one, comes first in the list.
            val cursor = db.sql.query(
                TABLE_NAME,
                projection,
                "$COLUMN_USER_ID = ?",
                arrayOf(userId.toString()),
                "$COLUMN_PRIMARY DESC"
            )

            while (cursor.moveToNext()) {
                this += toModel(cursor)
            }

            cursor.close()
        }
    }

    fun deleteAllForUser(userId: Long) {
        db.sql.delete(
            TABLE_NAME,
            "$COLUMN_USER_ID = ?",
            arrayOf(userId.toString())
        )
    }

    fun makePrimary(phone: Phone) {
        // Both updates run in one transaction: if either throws, setTransactionSuccessful is never
        // reached and endTransaction in finally rolls both back.
        db.sql.beginTransaction()

        try {
            // Clear the current primary flag before marking this phone as primary
            val clearPrimaryContent = ContentValues().apply {
                put(COLUMN_PRIMARY, false)
            }
            // This matches only the flagged rows of phone's user.
            db.sql.update(
                TABLE_NAME,
                clearPrimaryContent,
                "$COLUMN_PRIMARY = ? AND $COLUMN_USER_ID = ?",
                arrayOf("1", phone.userId.toString())
            )

            // This changes the caller's Phone object too, not only the row values built from it.
            phone.isPrimary = true

            // toContentValues puts the id only when phone.id > 0, so this update carries the id
            // column only for a phone that was already stored.
            db.sql.updateForId(TABLE_NAME, COLUMN_ID, toContentValues(phone))

            db.sql.setTransactionSuccessful()
        } finally {
            db.sql.endTransaction()
        }
    }

}
