/*
 * Maps PendingPost models to rows of the pending_posts table and back, and runs status-based
 * reads, updates and deletes on that table. Status is stored as the lowercased enum name, so every
 * query and update here compares against that same lowercase form. Targets are stored as JSON
 * strings joined with "|", and toModel splits on "|" to parse them back. The status and
 * retry-count updates also set last_updated to the current time in millis.
 */
package net.evrivan.puma.db.pendingpost

import android.content.ContentValues
import android.database.Cursor
import net.evrivan.cobra.JsonUtil
import net.evrivan.cobra.giraffe.models.PostTargetsModel
import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getDateTime
import net.evrivan.puma.extensions.getInt
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getNullableString
import net.evrivan.puma.extensions.getPendingPostStatus
import net.evrivan.puma.extensions.getString
import net.evrivan.puma.extensions.query
import org.joda.time.DateTime

class PendingPostTable(db: PumaDatabase) : AbstractTable<PendingPost>(db, TABLE_NAME, COLUMN_ID) {

    companion object {
        const val TABLE_NAME = "pending_posts"

        const val COLUMN_ID = "id"
        const val COLUMN_FILE_URI = "file_uri"
        const val COLUMN_FILE_PATH = "file_path"
        const val COLUMN_FILE_NAME = "file_name"
        const val COLUMN_POST_TEXT = "post_text"
        const val COLUMN_STATUS = "status"
        const val COLUMN_LAST_UPDATED = "last_updated"
        const val COLUMN_RETRY_COUNT = "retry_count"
        const val COLUMN_TARGETS = "targets"
    }

    init {
        integer(COLUMN_ID, Flag.PRIMARY)
        // file_uri is unique, so updateStatus, which matches on it, changes at most one row.
        text(COLUMN_FILE_URI, Flag.UNIQUE)
        text(COLUMN_FILE_PATH)
        text(COLUMN_FILE_NAME)
        text(COLUMN_POST_TEXT, Flag.NULLABLE)
        text(COLUMN_STATUS)
        integer(COLUMN_LAST_UPDATED)
        integer(COLUMN_RETRY_COUNT)
        text(COLUMN_TARGETS, Flag.NULLABLE)
    }

    override fun toContentValues(model: PendingPost): ContentValues = ContentValues().apply {
        // A model with id 0 or less leaves the id column out of the values entirely.
        if (model.id > 0) put(COLUMN_ID, model.id)
        put(COLUMN_FILE_URI, model.fileUri)
        put(COLUMN_FILE_PATH, model.filePath)
        put(COLUMN_FILE_NAME, model.fileName)
        put(COLUMN_POST_TEXT, model.postText)
        // For example, WAITING is stored as "waiting"; the where-arguments below are built the
        // same way so that they match.
        put(COLUMN_STATUS, model.status.name.toLowerCase())
        put(COLUMN_LAST_UPDATED, model.lastUpdated.millis)
        put(COLUMN_RETRY_COUNT, model.retryCount)
        // For example, two targets are stored as "<json1>|<json2>"; null targets store null rather
        // than an empty string.
        put(COLUMN_TARGETS, model.targets?.joinToString(separator = "|") { JsonUtil.Stringify(it) })
    }

    override fun toModel(cursor: Cursor): PendingPost {

        val post = PendingPost(
            fileUri = cursor.getString(COLUMN_FILE_URI),
            filePath = cursor.getString(COLUMN_FILE_PATH),
            fileName = cursor.getString(COLUMN_FILE_NAME),
            postText = cursor.getNullableString(COLUMN_POST_TEXT),
            status = cursor.getPendingPostStatus(COLUMN_STATUS),
            lastUpdated = cursor.getDateTime(COLUMN_LAST_UPDATED) ?: DateTime.now(),
            retryCount = cursor.getInt(COLUMN_RETRY_COUNT),
            targets = cursor.getNullableString(COLUMN_TARGETS)?.split("|")?.map {
                    str -> JsonUtil.ParseNonNull(str, PostTargetsModel::class.java)
            }
        )

        // The id is assigned after construction because it is not passed through the constructor
        // here.
        post.id = cursor.getLong(COLUMN_ID)

        return post
    }

    /**
     * Only waiting and failed posts are returned; posts with uploading or successful status are
     * left out.
     */
    fun getAllIncomplete(): List<PendingPost> {
        return getAllWhere("status = ? OR status = ?", arrayOf(
            PendingPostStatus.WAITING.name.toLowerCase(),
            PendingPostStatus.FAILED.name.toLowerCase()))
    }

    fun getAllCompleted(): List<PendingPost> {
        return getAllWhere("status = ? OR status = ?", arrayOf(
            PendingPostStatus.SUCCESSFUL.name.toLowerCase()
        ))
    }

    /**
     * Queries the table with the inherited projection and converts each row through toModel in
     * cursor order. `use` closes the cursor afterwards, and no matching rows gives an empty list.
     */
    private fun getAllWhere(statement: String, args: Array<String>): List<PendingPost> {
        val list = ArrayList<PendingPost>()

        db.sql.query(TABLE_NAME, projection, statement, args).use {
            while(it.moveToNext()) { list.add(toModel(it)) }
        }

        return list
    }

    /**
     * Matches the row by file URI rather than id; when no row has that URI, nothing changes.
     */
    fun updateStatus(fileUri: String, status: PendingPostStatus) {
        val now = DateTime.now()

        val values = ContentValues()
        values.put(COLUMN_STATUS, status.name.toLowerCase())
        values.put(COLUMN_LAST_UPDATED, now.millis)

        db.sql.update(TABLE_NAME, values, "$COLUMN_FILE_URI = ?", arrayOf(fileUri))
    }

    /**
     * Matches by id and returns the Int result of the update call.
     */
    fun updateRetryCount(pendingPostId: Long, retryCount: Int): Int {
        val now = DateTime.now()

        val values = ContentValues().apply {
            put(COLUMN_RETRY_COUNT, retryCount)
            put(PendingPostTable.COLUMN_LAST_UPDATED, now.millis)
        }

        return db.sql.update(TABLE_NAME, values, "${PendingPostTable.COLUMN_ID} = ?", arrayOf(pendingPostId.toString()))
    }

    /**
     * Marks every uploading or waiting post as failed and stamps it with the current time, so
     * getAllIncomplete then returns these posts as failed.
     */
    fun cancelUploads() {
        val now = DateTime.now()

        val values = ContentValues().apply {
            put(COLUMN_STATUS, PendingPostStatus.FAILED.name.toLowerCase())
            put(PendingPostTable.COLUMN_LAST_UPDATED, now.millis)
        }

        db.sql.update(
            TABLE_NAME,
            values,
            "${PendingPostTable.COLUMN_STATUS} = ? OR ${PendingPostTable.COLUMN_STATUS} = ?",
            arrayOf(
                PendingPostStatus.UPLOADING.name.toLowerCase(),
                PendingPostStatus.WAITING.name.toLowerCase()
            )
        )
    }

    /**
     * Deletes only successful posts; rows with any other status remain.
     */
    fun dismissCompleted() {
        db.sql.delete(
            TABLE_NAME,
            "${PendingPostTable.COLUMN_STATUS} = ?",
            arrayOf(PendingPostStatus.SUCCESSFUL.name.toLowerCase())
        )
    }

    /**
     * Deletes both successful and failed posts, leaving only waiting and uploading rows.
     */
    fun dismissCompletedAndFailed() {
        db.sql.delete(
            TABLE_NAME,
            "${PendingPostTable.COLUMN_STATUS} = ? OR ${PendingPostTable.COLUMN_STATUS} = ?",
            arrayOf(
                PendingPostStatus.SUCCESSFUL.name.toLowerCase(),
                PendingPostStatus.FAILED.name.toLowerCase()
            )
        )
    }

}
