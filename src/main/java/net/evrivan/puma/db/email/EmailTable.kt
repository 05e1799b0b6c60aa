/*
 * Maps Email objects to rows of the emails table and back, and adds per-user queries on top of
 * AbstractTable. The init block declares the schema, and toContentValues and toModel convert in
 * each direction. The per-user read, delete and primary-switch methods run SQL straight on db.sql.
 */
package net.evrivan.puma.db.email

import android.content.ContentValues
import android.database.Cursor
import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getBoolean
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getString
import net.evrivan.puma.extensions.query
import net.evrivan.puma.extensions.updateForId

class EmailTable(db: PumaDatabase) : AbstractTable<Email>(db, TABLE_NAME, COLUMN_ID) {
	companion object {
		const val TABLE_NAME = "emails"
		const val COLUMN_ID = "id"
		const val COLUMN_USER_ID = "user_id"
		const val COLUMN_VALUE = "value"
		const val COLUMN_PRIMARY = "primary_email"
		const val COLUMN_INTEGRATED = "integrated_email"
	}

	init {
		integer(COLUMN_ID, AbstractTable.Flag.PRIMARY)
		integer(COLUMN_USER_ID)
		// value carries the UNIQUE flag for the whole table, not per user.
		text(COLUMN_VALUE, AbstractTable.Flag.UNIQUE)
		integer(COLUMN_PRIMARY)
		integer(COLUMN_INTEGRATED)
		// user_id is tied to the id column of the users table.
		foreign(COLUMN_USER_ID, "users", "id")
	}

	override fun toContentValues(model: Email): ContentValues {
		return ContentValues().apply {
			// An id of 0 or less is left out, so new emails get their id from the database;
			// positive ids are written as given.
			if (model.id > 0) put(COLUMN_ID, model.id)
			put(COLUMN_USER_ID, model.userId)
			put(COLUMN_VALUE, model.value)
			put(COLUMN_PRIMARY, model.isPrimary)
			put(COLUMN_INTEGRATED, model.isIntegrated)
		}
	}

	override fun toModel(cursor: Cursor): Email {
		return Email(
				id = cursor.getLong(COLUMN_ID),
				userId = cursor.getLong(COLUMN_USER_ID),
				value = cursor.getString(COLUMN_VALUE),
				isPrimary = cursor.getBoolean(COLUMN_PRIMARY),
				isIntegrated = cursor.getBoolean(COLUMN_INTEGRATED)
		)
	}

	fun getAllForUser(userId: Long): List<Email> {
		val list = arrayListOf<Email>()
		// Sorting by primary_email descending puts the primary email, stored as 1, ahead of the
		// others, stored as 0.
		val cursor = db.sql.query(TABLE_NAME, projection, "$COLUMN_USER_ID = ?", arrayOf(userId.toString()), "$COLUMN_PRIMARY DESC")
		while (cursor.moveToNext()) list += toModel(cursor)
		cursor.close()
		return list
	}

	fun deleteAllForUser(userId: Long) {
		// Removes every email row of the user; a user with no rows makes this a silent no-op.
		db.sql.delete(TABLE_NAME, "$COLUMN_USER_ID = ?", arrayOf(userId.toString()))
	}

	fun makePrimary(email: Email) {
		// The clear and the set share one transaction; endTransaction in finally rolls back unless
		// setTransactionSuccessful was reached, so a failure in either step leaves the flags as
		// they were.
		db.sql.beginTransaction()
		try {
			// Clear this user's existing primary flags before marking this email as primary
			val cv = ContentValues().apply { put(COLUMN_PRIMARY, false) }
			// "1" matches the integer form the boolean flag is stored in; the clear is limited
			// to this email's user.
			db.sql.update(TABLE_NAME, cv, "$COLUMN_PRIMARY = ? AND $COLUMN_USER_ID = ?", arrayOf("1", email.userId.toString()))
			// This runs after the clear, otherwise the clear would reset this email too; it also
			// changes the caller's Email object before the row is written by id.
			email.isPrimary = true
			db.sql.updateForId(TABLE_NAME, COLUMN_ID, toContentValues(email))
			db.sql.setTransactionSuccessful()
		} finally {
			db.sql.endTransaction()
		}
	}
}
