/*
 * Models one game room invitation or session, with flags for acceptance, viewing and ending, and
 * builds the play link for that room.
 */
package net.evrivan.puma.db.gamerooms

import net.evrivan.cobra.giraffe.results.GameRoomsListActiveResult
import net.evrivan.puma.db.BaseModel
import org.joda.time.DateTime

data class GameRoom(
        override var id: Long,
        var game: String,
        var room: String,
        var player: String,
        var accepted: Boolean,
        var expires: DateTime,
        var waitingSince: DateTime?,
        var inviterFirstName: String,
        var inviterMediaKey: String,
        var inviteViewed: Boolean,
        var ended: Boolean = false
) : BaseModel() {
    companion object {
        /**
         * Builds a room from an API active-room result that is already accepted and viewed, with
         * id 0 and an expiry one hour from now. The inviter comes from participants[0], so the
         * result needs at least one participant.
         */
        fun fromActiveRoom(
                activeRoom: GameRoomsListActiveResult.GameRoomListActiveResult
        ): GameRoom {
            return GameRoom(
                    id = 0,
                    game = activeRoom.game,
                    room = activeRoom.key,
                    player = activeRoom.player,
                    accepted = true,
                    expires = DateTime.now().plusHours(1),
                    waitingSince = activeRoom.waiting_since,
                    inviterFirstName = activeRoom.participants[0].firstname,
                    inviterMediaKey = activeRoom.participants[0].media_key,
                    inviteViewed = true,
                    ended = false
            )
        }
    }

    fun getUrl(orangutanBaseUrl: String): String {
        // For game chess, room r1 and player p2, this yields the base followed by
        // /play/chess?room=r1&player=p2.
        return "$orangutanBaseUrl/play/$game?room=$room&player=$player"
    }
}
