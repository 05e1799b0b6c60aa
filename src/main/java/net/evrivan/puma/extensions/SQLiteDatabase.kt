/*
 * Thin wrappers over SQLiteDatabase that supply defaults and fixed arguments to its query, insert,
 * update and delete calls, binding values through ? placeholders.
 */
package net.evrivan.puma.extensions

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Passes null for groupBy and having, and turns the optional limit into the string form the
 * platform call takes.
 */
@Suppress("unused")
fun SQLiteDatabase.query(
    table: String,
    columns: Array<String>,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    orderBy: String? = null,
    limit: Int? = null
): Cursor = query(
    table,
    columns,
    selection,
    selectionArgs,
    null,
    null,
    orderBy,
    limit?.toString()
)

/**
 * On a constraint clash the existing row is kept and the platform returns -1.
 */
@Suppress("unused")
fun SQLiteDatabase.insertIgnore(table: String, values: ContentValues): Long =
    insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE)

/**
 * On a constraint clash the conflicting row is deleted and the new one inserted.
 */
@Suppress("unused")
fun SQLiteDatabase.insertReplace(table: String, values: ContentValues): Long =
    insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)

/**
 * The id to match is read from values itself, so values must carry idColumn.
 */
@Suppress("unused")
fun SQLiteDatabase.updateForId(table: String, idColumn: String, values: ContentValues): Int =
    update(table, values, "$idColumn = ?", arrayOf(values.getAsString(idColumn)))

@Suppress("unused")
fun SQLiteDatabase.deleteForId(table: String, idColumn: String, id: Long): Int =
    delete(table, "$idColumn = ?", arrayOf(id.toString()))

/**
 * Resolves to the query extension above, passing an empty orderBy and no limit.
 */
fun SQLiteDatabase.whereEquals(
        tableName: String,
        projection: Array<String>,
        columnName: String,
        value: String
): Cursor = query(tableName, projection, "$columnName = ?", arrayOf(value), "")
