/*
 * Defines the posts table and maps Post objects to and from its rows. The init block declares the
 * columns and the foreign keys on author and media ids. toContentValues and toModel handle
 * conversion in each direction for the AbstractTable base, while getAllBefore and
 * deleteForAuthorId add feed, per-author and cleanup queries.
 */
package net.evrivan.puma.db.post

import android.content.ContentValues
import android.database.Cursor

import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getBoolean
import net.evrivan.puma.extensions.getDateTime
import net.evrivan.puma.extensions.getInt
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getNullableString
import net.evrivan.puma.extensions.query

import org.joda.time.DateTime

/**
 * Class used to define the Post table.
 * It also contains methods to easily convert from [Cursor] to [Post] (and vice versa).
 */
class PostTable(db: PumaDatabase): AbstractTable<Post>(db, TABLE_NAME, COLUMN_ID) {

    init {
        integer(COLUMN_ID, Flag.PRIMARY)
        integer(COLUMN_AUTHOR_ID)
        integer(COLUMN_MEDIA_ID)
        text(COLUMN_TEXT)
        integer(COLUMN_COMMENTS_ALLOWED)
        integer(COLUMN_COMMENTS_TOTAL)
        integer(COLUMN_DATE)
        integer(COLUMN_IN_FEED)

        foreign(COLUMN_AUTHOR_ID, "users", "id")
        foreign(COLUMN_MEDIA_ID, "media", "id")
    }

    override fun toContentValues(model: Post): ContentValues {
        return ContentValues().apply {
            // The id is written only when it is positive, so a Post with an id of zero or below is
            // stored without that column.
            if (model.id > 0) { put(COLUMN_ID, model.id) }
            put(COLUMN_AUTHOR_ID, model.authorId)
            put(COLUMN_MEDIA_ID, model.mediaId)
            put(COLUMN_TEXT, model.text)
            put(COLUMN_COMMENTS_ALLOWED, model.commentsAllowed)
            put(COLUMN_COMMENTS_TOTAL, model.commentsTotal)
            // Dates are stored as epoch milliseconds, which is the value getAllBefore compares
            // against before.millis.
            put(COLUMN_DATE, model.date.millis)
            put(COLUMN_IN_FEED, model.inFeed)
        }
    }

    /**
     * A null date in a row becomes the current time instead of causing a failure.
     */
    override fun toModel(cursor: Cursor): Post {
        return Post(
            cursor.getLong(COLUMN_ID),
            cursor.getLong(COLUMN_AUTHOR_ID),
            cursor.getLong(COLUMN_MEDIA_ID),
            cursor.getNullableString(COLUMN_TEXT),
            cursor.getBoolean(COLUMN_COMMENTS_ALLOWED),
            cursor.getInt(COLUMN_COMMENTS_TOTAL),
            cursor.getDateTime(COLUMN_DATE) ?: DateTime.now(),
            cursor.getBoolean(COLUMN_IN_FEED))
    }

    /**
     * Retrieve posts before a specific date.
     */
    fun getAllBefore(before: DateTime, limit: Int? = null, userId: Long? = null): MutableList<Post> {
        val posts = mutableListOf<Post>()
        val where: String
        val whereArgs: Array<String>

        // Without userId, only rows with in_feed = 1 are returned. With userId, every post by that
        // author is returned whatever its in_feed value. The date bound is strict, so passing the
        // date of the oldest loaded post does not return that post again.
        if (userId == null) {
            where = "$COLUMN_DATE < ?" +
                    " AND $COLUMN_IN_FEED = ?"
            whereArgs = arrayOf(before.millis.toString(), "1")
        } else {
            where = "$COLUMN_DATE < ?" +
                    " AND $COLUMN_AUTHOR_ID = ?"
            whereArgs = arrayOf(before.millis.toString(), userId.toString())
        }

        // Rows come newest first and are cut to limit, and the cursor is closed once every row has
        // been read.
        db.sql.query(TABLE_NAME, projection, where, whereArgs, "$COLUMN_DATE DESC", limit).run {
            while (moveToNext()) {
                posts += toModel(this)
            }

            close()
        }

        return posts
    }

    fun deleteForAuthorId(authorId: Long): Int {
        val where = "$COLUMN_AUTHOR_ID = ?"
        val whereArgs = arrayOf(authorId.toString())
        // Returns the count given by delete for the rows that matched the author.
        return db.sql.delete(TABLE_NAME, where, whereArgs)
    }

    companion object {
        const val TABLE_NAME = "posts"
        const val COLUMN_ID = "id"
        const val COLUMN_AUTHOR_ID = "author_id"
        const val COLUMN_MEDIA_ID = "media_id"
        const val COLUMN_TEXT = "text"
        const val COLUMN_COMMENTS_ALLOWED = "comments_allowed"
        const val COLUMN_COMMENTS_TOTAL = "comments_total"
        const val COLUMN_DATE = "date"
        const val COLUMN_IN_FEED = "in_feed"
    }
}
