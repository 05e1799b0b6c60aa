package net.evrivan.puma.db

import android.content.ContentValues
import android.database.Cursor
import net.evrivan.puma.extensions.deleteForId
import net.evrivan.puma.extensions.insertIgnore
import net.evrivan.puma.extensions.insertReplace
import net.evrivan.puma.extensions.query
import net.evrivan.puma.extensions.updateForId
import net.evrivan.puma.extensions.whereEquals

/**
 * Defines an abstract SQLiteTable base class.
 */
abstract class AbstractTable<T: BaseModel>(protected val db: PumaDatabase, private val tableName: String, private val idColumn: String) {

    /**
     * All columns
     */
    private val columns: ArrayList<String> = ArrayList()

    /**
     * The table creation SQL statement phrases
     */
    private val definitions: ArrayList<String> = ArrayList()

    /**
     * Snapshot of the column names taken on first use. Columns declared after that are missing
     * from every query, so declare all columns before any read.
     */
    val projection: Array<String> by lazy { columns.toTypedArray() }

    /**
     * Constraints for column definitions
     */
    enum class Flag {
        PRIMARY,
        UNIQUE,
        NULLABLE
    }

    /**
     * Add a new Integer column
     */
    protected fun integer(columnName: String, vararg flags: Flag){
        column(columnName, "INTEGER", *flags)
    }

    /**
     * Add a new Text column
     */
    protected fun text(columnName: String, vararg flags: Flag){
        column(columnName, "TEXT", *flags)
    }

    /**
     * Add a new Real column
     */
    protected fun real(columnName: String, vararg flags: Flag){
        column(columnName, "REAL", *flags)
    }

    /**
     * Build a new column. Columns are NOT NULL unless flagged NULLABLE.
     */
    private fun column(columnName: String, type: String, vararg flags: Flag){
        var primary = false
        var unique = false
        var nullable = false

        for(flag in flags){
            when(flag){
                Flag.PRIMARY -> primary = true
                Flag.UNIQUE -> unique = true
                Flag.NULLABLE -> nullable = true
            }
        }

        columns.add(columnName)
        // Both lists grow in call order, so CREATE TABLE lists columns in declaration order.
        // text("name", Flag.UNIQUE) gives "`name` TEXT  UNIQUE NOT NULL"; the extra spaces are
        // harmless.
        definitions.add(
            "`$columnName` $type " +
                (if (primary) "PRIMARY KEY" else "") +
                " " +
                    (if (unique) "UNIQUE" else "") +
                    " " +
                        (if (!nullable) "NOT NULL" else "")
        )
    }

    /**
     * Add a foreign key column
     */
    protected fun foreign(columnName: String, remoteTableName: String, remoteColumnName: String){
        // Adds only a table constraint, not a column; declare the column separately. SQLite
        // expects table constraints after all column definitions, so call this and unique() last.
        definitions.add("FOREIGN KEY($columnName) REFERENCES $remoteTableName($remoteColumnName)")
    }

    /**
     * Require that the combination of the two columns remain unique
     */
    protected fun unique(firstColumn: String, secondColumn: String){
        definitions.add("UNIQUE($firstColumn, $secondColumn)")
    }

    protected abstract fun toContentValues(item: T): ContentValues
    protected abstract fun toModel(cursor: Cursor): T

    /**
     * Get a creation statement for this table
     */
    fun getCreateSql(): String {
        val string = StringBuilder()
        // Joins the definitions with commas. With no definitions the parentheses are empty, which
        // SQLite rejects.
        for((i, definition) in this.definitions.withIndex()){
            string.append(definition)
            if(i != definitions.size-1) string.append(",")
        }

        return "CREATE TABLE `$tableName` ($string);"
    }

    /**
     * Get a drop statement for this table
     */
    fun getDropSql(): String {
        return "DROP TABLE IF EXISTS `$tableName`;"
    }

    /**
     * Insert an item, or replace an existing one.
     */
    fun insert(model: T): Long = db.sql.insertReplace(tableName, toContentValues(model))

    /**
     * Insert all items in the list, or replace existing ones.
     */
    fun insertAll(modelList: List<T>): Int {
        var count = 0
        for(item in modelList){
            // Counts only items whose insert returned a positive id; zero or negative results are
            // skipped.
            if(insert(item) > 0) count++
        }

        return count
    }

    /**
     * Insert an item only if not already in database.
     */
    fun insertIgnore(model: T): Long = db.sql.insertIgnore(tableName, toContentValues(model))

    /**
     * Update an existing row matching the given primary key
     */
    fun update(model: T): Int = db.sql.updateForId(tableName, idColumn, toContentValues(model))

    /**
     * Retrieve a row from the database by primary key
     */
    fun getFromId(id: Long): T? {
        // The id is matched as its decimal string.
        val cursor = db.sql.whereEquals(tableName, projection, idColumn, id.toString())
        // Only the first matching row is used. No match gives null.
        val item = try {
            if(cursor.moveToFirst()) toModel(cursor) else null
        } finally {
            cursor.close()
        }
        return item
    }

    /**
     * Retrieve all rows from the database.
     */
    fun getAll(): List<T> {
        val results = ArrayList<T>()
        val cursor = db.sql.query(tableName, projection)
        // Loads every row into memory at once.
        try {
            while(cursor.moveToNext()){
                results.add(toModel(cursor))
            }
        } finally {
            cursor.close()
        }
        return results
    }

    /**
     * Delete a row from the database.
     */
    fun delete(id: Long): Int = db.sql.deleteForId(tableName, idColumn, id)

    /**
     * Delete all rows from the database.
     */
    fun deleteAll(): Int = db.sql.delete(tableName, null, null)

}
