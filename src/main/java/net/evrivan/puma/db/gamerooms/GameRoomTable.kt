/*
 * Maps rows of the game_rooms table to GameRoom models and back, and runs the queries and updates
 * the app needs on them. The column layout is declared once in init. Each lookup reads at most one
 * row, picks the latest expires when several match, and converts it with toModel inside a use
 * block that closes the cursor. The mark and update methods are raw statements matched on room,
 * which is unique, so each touches at most one row. Times are stored as epoch milliseconds and
 * flags as 0 or 1, which is what the WHERE clauses compare against.
 */
package net.evrivan.puma.db.gamerooms

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils

import net.evrivan.puma.db.AbstractTable
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.extensions.getDateTime
import net.evrivan.puma.extensions.getInt
import net.evrivan.puma.extensions.getLong
import net.evrivan.puma.extensions.getString
import net.evrivan.puma.extensions.query

import org.joda.time.DateTime

class GameRoomTable(db: PumaDatabase) : AbstractTable<GameRoom>(db, TABLE_NAME, COLUMN_ID) {

    companion object {
        const val TABLE_NAME = "game_rooms"

        const val COLUMN_ID = "id"
        const val COLUMN_GAME = "game"
        const val COLUMN_ROOM = "room"
        const val COLUMN_PLAYER = "player"
        const val COLUMN_ACCEPTED = "accepted"
        const val COLUMN_EXPIRES = "expires"
        const val COLUMN_WAITING_SINCE = "waiting_since"
        const val COLUMN_INVITER_FIRSTNAME = "inviter_firstname"
        const val COLUMN_INVITER_MEDIA_KEY = "inviter_media_key"
        const val COLUMN_INVITE_VIEWED = "invite_viewed"
        const val COLUMN_ENDED = "ended"
    }

    init {
        integer(COLUMN_ID, Flag.PRIMARY)
        text(COLUMN_GAME)
        // Unique, so getByRoom and the mark, update and delete methods each match at most one row.
        text(COLUMN_ROOM, Flag.UNIQUE)
        text(COLUMN_PLAYER)
        integer(COLUMN_ACCEPTED)
        integer(COLUMN_EXPIRES)
        // The only nullable column here. Null keeps a room out of getLatestWaitingRoom, and
        // updateWaitingSince(room, null) sets it back to null.
        integer(COLUMN_WAITING_SINCE, Flag.NULLABLE)
        text(COLUMN_INVITER_FIRSTNAME)
        text(COLUMN_INVITER_MEDIA_KEY)
        integer(COLUMN_INVITE_VIEWED)
        integer(COLUMN_ENDED)
    }

    /**
     * Returns null when no row has this room. The return inside use still closes the cursor.
     */
    fun getByRoom(room: String): GameRoom? {
        db.sql.query(TABLE_NAME, projection, "$COLUMN_ROOM = ?", arrayOf(room), limit = 1).use { c ->
            return if (c.moveToFirst()) toModel(c) else null
        }
    }

    /**
     * Checks neither expiry nor ended, so an accepted room whose time has passed can still be
     * returned until deleteExpiredInvites removes it.
     */
    fun getActiveRoom(): GameRoom? {
        db.sql.query(TABLE_NAME, projection, "$COLUMN_ACCEPTED = 1", orderBy = "$COLUMN_EXPIRES desc", limit = 1).use { c ->
            return if (c.moveToFirst()) toModel(c) else null
        }
    }

    /**
     * Counts every row, including expired, accepted and ended ones.
     */
    fun count(): Long {
        return DatabaseUtils.queryNumEntries(db.sql, TABLE_NAME)
    }

    /**
     * Picks rows not accepted and not yet expired. If two such rows expire in 5 and 10 minutes,
     * the 10-minute one is returned.
     */
    fun getLatestUnacceptedInvite(): GameRoom? {
        // The julianday expression yields the current time in epoch milliseconds
        db.sql.query(
                TABLE_NAME,
                projection,
                "$COLUMN_ACCEPTED = 0 AND $COLUMN_EXPIRES > CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)",
                null,
                orderBy = "$COLUMN_EXPIRES desc",
                limit = 1).use { c ->

            return if (c.moveToFirst()) toModel(c) else null
        }
    }

    /**
     * All four conditions must hold: accepted, not expired, invite not viewed, and waiting_since
     * set.
     */
    fun getLatestWaitingRoom(): GameRoom? {
        db.sql.query(
                TABLE_NAME,
                projection,
                "$COLUMN_ACCEPTED = 1 AND $COLUMN_EXPIRES > CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER) AND $COLUMN_INVITE_VIEWED = 0 AND $COLUMN_WAITING_SINCE NOT NULL",
                null,
                orderBy = "$COLUMN_EXPIRES desc",
                limit = 1).use { c ->

            return if (c.moveToFirst()) toModel(c) else null
        }
    }

    /**
     * Filters only on invite_viewed, so expired, accepted or ended rooms can be returned.
     */
    fun getLatestUnviewedInvite(): GameRoom? {
        db.sql.query(
                TABLE_NAME,
                projection,
                "$COLUMN_INVITE_VIEWED = 0",
                null,
                orderBy = "$COLUMN_EXPIRES desc",
                limit = 1).use { c ->

            return if (c.moveToFirst()) toModel(c) else null
        }
    }

    /**
     * Deletes every row whose expiry is now or past, whatever its accepted or ended state.
     */
    fun deleteExpiredInvites() {
        db.sql.execSQL("DELETE FROM $TABLE_NAME WHERE $COLUMN_EXPIRES <= CAST((julianday('now') - 2440587.5)*86400000 AS INTEGER)")
    }

    /**
     * Nothing happens if no row has this room. Expiry is not checked.
     */
    fun markAccepted(room: String) {
        db.sql.execSQL("UPDATE $TABLE_NAME SET $COLUMN_ACCEPTED = 1 WHERE $COLUMN_ROOM = ?", arrayOf(room))
    }

    fun markViewed(room: String) {
        db.sql.execSQL("UPDATE $TABLE_NAME SET $COLUMN_INVITE_VIEWED = 1 WHERE $COLUMN_ROOM = ?", arrayOf(room))
    }

    fun markNotViewed(room: String) {
        db.sql.execSQL("UPDATE $TABLE_NAME SET $COLUMN_INVITE_VIEWED = 0 WHERE $COLUMN_ROOM = ?", arrayOf(room))
    }

    fun markEnded(room: String) {
        db.sql.execSQL("UPDATE $TABLE_NAME SET $COLUMN_ENDED = 1 WHERE $COLUMN_ROOM = ?", arrayOf(room))
    }

    /**
     * A null time is bound as SQL NULL, which drops the room from getLatestWaitingRoom.
     */
    fun updateWaitingSince(room: String, time: DateTime?) {
        db.sql.execSQL("UPDATE $TABLE_NAME SET $COLUMN_WAITING_SINCE = ? WHERE $COLUMN_ROOM = ?", arrayOf<Any?>(time?.millis, room))
    }

    fun delete(room: String) {
        db.sql.delete(TABLE_NAME, "$COLUMN_ROOM = ?", arrayOf(room))
    }

    /**
     * Integer flags become true for any nonzero value. If expires reads back as null, the model
     * gets the current time instead.
     */
    override fun toModel(cursor: Cursor): GameRoom {
        return GameRoom(
                id = cursor.getLong(COLUMN_ID),
                game = cursor.getString(COLUMN_GAME),
                room = cursor.getString(COLUMN_ROOM),
                player = cursor.getString(COLUMN_PLAYER),
                accepted = cursor.getInt(COLUMN_ACCEPTED) != 0,
                expires = cursor.getDateTime(COLUMN_EXPIRES) ?: DateTime.now(),
                waitingSince = cursor.getDateTime(COLUMN_WAITING_SINCE),
                inviterFirstName = cursor.getString(COLUMN_INVITER_FIRSTNAME),
                inviterMediaKey = cursor.getString(COLUMN_INVITER_MEDIA_KEY),
                inviteViewed = cursor.getInt(COLUMN_INVITE_VIEWED) != 0,
                ended = cursor.getInt(COLUMN_ENDED) != 0
        )
    }

    override fun toContentValues(model: GameRoom): ContentValues {
        return ContentValues().apply {
            // Ids of 0 or less are left out of the values, so an unsaved model does not write its
            // own id.
            if (model.id > 0)
                put(COLUMN_ID, model.id)

            put(COLUMN_GAME, model.game)
            put(COLUMN_ROOM, model.room)
            put(COLUMN_PLAYER, model.player)
            // Booleans are stored as 1 or 0, which matches the = 1 and = 0 filters in the queries.
            put(COLUMN_ACCEPTED, model.accepted)
            // Stored as epoch milliseconds so the queries can compare it with the current time in
            // SQL.
            put(COLUMN_EXPIRES, model.expires.millis)
            put(COLUMN_WAITING_SINCE, model.waitingSince?.millis)
            put(COLUMN_INVITER_FIRSTNAME, model.inviterFirstName)
            put(COLUMN_INVITER_MEDIA_KEY, model.inviterMediaKey)
            put(COLUMN_INVITE_VIEWED, model.inviteViewed)
            put(COLUMN_ENDED, model.ended)
        }
    }
}
