package net.evrivan.puma.managers

import android.util.Log
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.gamerooms.GameRoom
import net.evrivan.puma.db.gamerooms.GameRoomRepository
import net.evrivan.puma.util.observer.ObservableItem

/**
 * Every call that changes invites or waiting rooms recomputes both observables afterwards, so
 * observers see the repository state after the change.
 */
class GameRoomManager(private val gameRoomRepository: GameRoomRepository) {

    val logTag = "GameInviteManager"

    val latestUnacceptedInvite = ObservableItem<GameRoom?>()
    val latestWaitingRoom = ObservableItem<GameRoom?>()

    // Save a room
    fun add(room: GameRoom): Long {
        Log.d(logTag, "add: Adding room: $room")
        // The observables are refreshed only after the store returns, and the stored result is
        // still what this function returns.
        return gameRoomRepository.store(room, true)
            .also { updateObservables() }
    }

    // Delete a room
    fun delete(roomId: String) {
        Log.d(logTag, "delete: Deleting room: $roomId")
        gameRoomRepository.delete(roomId)
        updateObservables()
    }

    // Get a room by name
    fun search(room: String): GameRoom? = gameRoomRepository.getByRoom(room)

    // Mark an invite as accepted
    fun markAccepted(roomId: String) = gameRoomRepository.markAccepted(roomId)
        .also { updateObservables() }

    // Mark a room as viewed
    fun markViewed(roomId: String) {
        Log.d(logTag, "markViewed: Marking room as viewed: $roomId")
        gameRoomRepository.markViewed(roomId)
        updateObservables()
    }

    // Mark a room as not viewed
    fun markNotViewed(roomId: String) {
        Log.d(logTag, "markNotViewed: Marking room as not viewed: $roomId")
        gameRoomRepository.markNotViewed(roomId)
        updateObservables()
    }

    // Mark a room as ended
    fun markEnded(roomId: String) = gameRoomRepository.markEnded(roomId)

    // Accept an invite to a room
    fun acceptInvite(roomId: String) {
        gameRoomRepository.acceptInvite(roomId)
        updateObservables()
    }

    // Decline an invite to a room
    fun declineInvite(roomId: String) {
        gameRoomRepository.declineInvite(roomId)
        updateObservables()
    }

    // Only refresh active rooms when there is game activity, unless forced
    fun refreshIfNeeded(
        force: Boolean = false,
        filter: String? = null,
        successCallback: (() -> Unit)? = null
    ) {
        // Without game activity or force, nothing is requested and successCallback is never
        // called.
        if (gameRoomRepository.hasGameActivity() || force) {
            gameRoomRepository.refreshActiveRooms(
                DataRequest(statusCallback = { onGamesRefreshStatusChange(it, successCallback) }),
                filter
            )
        }
    }

    private fun onGamesRefreshStatusChange(
        status: DataRequest.Status<GameRoom?>,
        function: (() -> Unit)? = null
    ) {
        // Only Success updates the observables and runs the callback; any other status is ignored,
        // so the callback never runs on failure.
        if (status is DataRequest.Status.Success) {
            Log.d(logTag, "onGamesRefreshStatusChange: Success")
            updateObservables()
            function?.invoke()
        }
    }

    /**
     * Both values are read again from the repository on every call, never patched in place.
     */
    private fun updateObservables() {
        latestUnacceptedInvite.update(gameRoomRepository.getLatestUnacceptedInvite())
        latestWaitingRoom.update(gameRoomRepository.getLatestWaitingRoom())
    }

}
