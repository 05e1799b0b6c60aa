/*
 * Maps Comment objects to rows of the comments table and back. The init block declares the columns
 * and the foreign keys to posts, users and media. Dates are stored as epoch milliseconds. That
 * lets the per-post query filter by date with a numeric comparison and sort newest first.
 */
package net.evrivan.puma.db.comment

import android.content.ContentValues
import android.database.Cursor
import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getDateTime
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getNullableLong
import net.evrivan.puma.extensions.getNullableString
import net.evrivan.puma.extensions.query
import org.joda.time.DateTime

class CommentTable(db: PumaDatabase) : AbstractTable<Comment>(db, TABLE_NAME, COLUMN_ID) {

    companion object {
        const val TABLE_NAME = "comments"
        const val COLUMN_ID = "id"
        const val COLUMN_POST_ID = "post_id"
        const val COLUMN_AUTHOR_ID = "author_id"
        const val COLUMN_MEDIA_ID = "media_id"
        const val COLUMN_TEXT = "text"
        const val COLUMN_DATE = "date"
    }

    init {
        integer(COLUMN_ID, AbstractTable.Flag.PRIMARY)
        integer(COLUMN_POST_ID)
        integer(COLUMN_AUTHOR_ID)
        integer(COLUMN_MEDIA_ID, AbstractTable.Flag.NULLABLE)
        text(COLUMN_TEXT, AbstractTable.Flag.NULLABLE)
        integer(COLUMN_DATE)

        foreign(COLUMN_POST_ID, "posts", "id")
        foreign(COLUMN_AUTHOR_ID, "users", "id")
        foreign(COLUMN_MEDIA_ID, "media", "id")
    }

    override fun toContentValues(model: Comment) = ContentValues().apply {
        // An id of 0 or below leaves the id column out of the written values.
        model.id.takeIf { it > 0L }?.let { put(COLUMN_ID, it) }
        put(COLUMN_POST_ID, model.postId)
        put(COLUMN_AUTHOR_ID, model.authorId)
        put(COLUMN_MEDIA_ID, model.mediaId)
        put(COLUMN_TEXT, model.text)
        put(COLUMN_DATE, model.date.millis)
    }

    /**
     * If getDateTime yields null, the comment's date falls back to the current time.
     */
    override fun toModel(cursor: Cursor) = Comment(
            id = cursor.getLong(COLUMN_ID),
            postId = cursor.getLong(COLUMN_POST_ID),
            authorId = cursor.getLong(COLUMN_AUTHOR_ID),
            mediaId = cursor.getNullableLong(COLUMN_MEDIA_ID),
            text = cursor.getNullableString(COLUMN_TEXT),
            date = cursor.getDateTime(COLUMN_DATE) ?: DateTime.now()
    )

    /**
     * Example: postId 7 and before at 1000 ms give the selection "post_id = ? AND date < ?" with
     * args ["7", "1000"]. The comparison is strict, so a comment dated exactly at before is
     * excluded. Rows come back newest first, capped by limit.
     */
    fun getCommentsForPost(postId: Long, before: DateTime? = null, limit: Int? = null): List<Comment> {
        val list = mutableListOf<Comment>()
        var selection = "$COLUMN_POST_ID = ?"
        val selectionArgs: Array<String>
        if (before == null) {
            selectionArgs = arrayOf(postId.toString())
        } else {
            selection += " AND $COLUMN_DATE < ?"
            selectionArgs = arrayOf(postId.toString(), before.millis.toString())
        }
        db.sql.query(TABLE_NAME, projection, selection, selectionArgs, "$COLUMN_DATE DESC", limit).use { cursor ->
            while (cursor.moveToNext()) {
                list += toModel(cursor)
            }
        }
        return list
    }

    /**
     * Returns the number of rows the delete reports; the repository only logs it.
     */
    fun deleteCommentsForPost(postId: Long): Int {
        return db.sql.delete(
                TABLE_NAME,
                "$COLUMN_POST_ID = ?",
                arrayOf(postId.toString())
        )
    }

}
