/*
 * Declares game-room storage operations keyed by the room string, lookups for the latest invite or
 * room in a given state, and a refresh of active rooms delivered through a DataRequest.
 */
package net.evrivan.puma.db.gamerooms

import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.Repository

interface GameRoomRepository: Repository<GameRoom> {
    fun acceptInvite(room: String)

    fun declineInvite(room: String)

    fun getByRoom(room: String): GameRoom?

    fun getLatestUnacceptedInvite(): GameRoom?

    fun getLatestUnviewedInvite(): GameRoom?

    fun getLatestWaitingRoom(): GameRoom?

    fun getActiveRoom(): GameRoom?

    fun markViewed(room: String)

    fun markNotViewed(room: String)

    fun markEnded(room: String)

    fun delete(room: String)

    fun markAccepted(room: String)

    fun hasGameActivity(): Boolean

    fun refreshActiveRooms(request: DataRequest<GameRoom?>, player: String? = null)
}
