/*
 * Keeps a local cache of game rooms in line with the server's list of active rooms, and schedules
 * local nudge alarms for rooms that are still waiting. refreshActiveRooms fetches the list and
 * passes the response to onListActiveRoomsResult. That method first handles the recently dismissed
 * room, then removes rooms the server no longer lists, clearing their alarms and broadcasting
 * their keys. It then adds new rooms, updates waitingSince on known ones, schedules nudges and
 * reports the active room to the DataRequest. Most other methods forward straight to
 * GameRoomTable, and the alarm and preference managers come from Koin through a lazily built
 * helper.
 */
package net.evrivan.puma.db.gamerooms

import android.content.Intent
import android.util.Log
import java.util.ArrayList
import net.evrivan.cobra.Logg
import net.evrivan.cobra.giraffe.results.GameRoomsListActiveResult
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaGameAPI
import net.evrivan.puma.app.PumaApplication
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.managers.PumaAlarmManager
import org.joda.time.DateTime
import org.joda.time.Minutes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GameRoomRepositoryImpl(
    private val pumaGameAPI: PumaGameAPI,
    private val gameRoomTable: GameRoomTable,
    private val app: PumaApplication
) : BaseRepository<GameRoom>(gameRoomTable), GameRoomRepository {
    private val logTag = "GameRoomRepository"

    /**
     * Built on first use; its managers are in turn resolved by Koin only when first read.
     */
    private val helper: GameRoomRepositoryHelper by lazy { GameRoomRepositoryHelper() }

    override fun refreshActiveRooms(request: DataRequest<GameRoom?>, recentlyDismissedRoom: String?) {
        pumaGameAPI.listActiveRooms().run {
            onListActiveRoomsResult(request, it, recentlyDismissedRoom)
        }
    }

    override fun hasGameActivity(): Boolean {
        return gameRoomTable.count() > 0
    }

    private fun onListActiveRoomsResult(
        request: DataRequest<GameRoom?>,
        response: ApiResponse<GameRoomsListActiveResult>,
        recentlyDismissedRoom: String?
    ) {
        // when we get a list of active rooms:
        // add any rooms that we don't have
        // update the waitingSince field for any rooms that we do have
        when (response) {
            is Success -> {
                val result = response.result
                val newRoomKeys = result.rooms.map { it.key }
                // This snapshot is taken before the dismissed-room step, so a dismissed room
                // absent from the server is still counted here and passes through the deletion
                // loop below as well.
                val cachedKeys = gameRoomTable.getAll().map { it.room }

                Log.d(logTag, "ListActiveRooms Success, payload: $result")
                Logg.i(logTag, "Recently Dismissed Room: $recentlyDismissedRoom")

                // A dismissed room the server still lists is kept but marked accepted. Otherwise
                // its row is dropped.
                recentlyDismissedRoom?.let {
                    if (newRoomKeys.contains(it)) {
                        gameRoomTable.markAccepted(it)
                    } else {
                        gameRoomTable.delete(it)
                    }
                }

                // Remove rooms from cache that Api no longer tracks
                val deletedRooms = cachedKeys - newRoomKeys
                // Set difference of keys: cached [a, b, c] against server [b, c, d] gives [a],
                // whose alarm is cleared and row deleted.
                deletedRooms.forEach { room ->
                    // Clearing Cached and Scheduled Local Notifications
                    helper.alarmManager.clearScheduledGameNudge(room)

                    Log.d(logTag, "Clearing scheduled alarm for room $room ")
                    gameRoomTable.delete(room)
                }

                if (deletedRooms.isNotEmpty()) {
                    Log.d(logTag, "Sending ACTION_GAME_CACHE_DELETE_ROOMS broadcast receiver ids ${deletedRooms.size}")
                    val cacheDelete = Intent("ACTION_GAME_CACHE_DELETE_ROOMS")
                    // The extra needs an ArrayList, so the list difference is copied into one.
                    cacheDelete.putStringArrayListExtra("EXTRA_DELETED_ROOMS", ArrayList(deletedRooms))
                    app.sendBroadcast(cacheDelete)
                }

                // Update Cache
                result.rooms.forEach { activeRoom ->
                    if (!cachedKeys.contains(activeRoom.key)) {
                        Log.d(logTag, "Adding new room to cache: ${activeRoom.key}")
                        val newRoom = GameRoom.fromActiveRoom(activeRoom)
                        store(newRoom)
                    } else {
                        Log.d(logTag, "Updating waiting_since date for room: ${activeRoom.key}")
                        gameRoomTable.updateWaitingSince(activeRoom.key, activeRoom.waiting_since)
                    }
                }

                // The table is re-read so rooms inserted above are included. Ended rooms and rooms
                // with no waitingSince get no nudge.
                gameRoomTable.getAll().forEach { room ->
                    Log.d(logTag, "Checking waiting time for room: ${room.room}, our participant key: ${room.player}")

                    if (!room.ended) {
                        room.waitingSince?.let { waitingSince ->
                            val minsWaiting = Minutes.minutesBetween(waitingSince, DateTime.now()).minutes

                            Log.d(logTag, "Waiting for $minsWaiting minutes")

                            // schedule a nudge only for the next interval not yet reached
                            helper.prefsManager.gameNudgeIntervals.forEach { minuteMarker ->
                                if (minsWaiting < minuteMarker) {
                                    // Markers are checked in stored order and only the first one
                                    // not yet reached is scheduled. With [30, 60, 120] and 45
                                    // minutes waited, the alarm is set at waitingSince plus 60. If
                                    // every marker has passed, nothing is scheduled.
                                    helper.alarmManager.scheduleGameNudge(room.room, waitingSince.plusMinutes(minuteMarker))
                                    return@let
                                }
                            }
                        }
                    }
                }

                // Reports whatever the table calls the active room once reconciliation is
                // finished.
                request.dataReceived(gameRoomTable.getActiveRoom(), false)
            }
            is Failure -> {
                response.error.message?.let { Log.e(logTag, it) }

                // On failure the cache is left untouched. Only the error message is logged, and
                // the request gets the feed error string.
                request.failed(R.string.error_updating_feed, false)
            }
        }
    }

    override fun acceptInvite(room: String) {
        pumaGameAPI.acceptInvite(room).run {
        }

        // The result of the API call is not read, and the local row is marked accepted afterwards.
        markAccepted(room)
    }

    override fun declineInvite(room: String) {
        pumaGameAPI.declineInvite(room).run {
        }

        // Removes the cached row once the decline call returns.
        delete(room)
    }


    override fun getActiveRoom() = gameRoomTable.getActiveRoom()

    override fun getLatestUnacceptedInvite() = gameRoomTable.getLatestUnacceptedInvite()

    override fun getLatestWaitingRoom() = gameRoomTable.getLatestWaitingRoom()

    override fun getLatestUnviewedInvite() = gameRoomTable.getLatestUnviewedInvite()

    override fun delete(room: String) = gameRoomTable.delete(room)

    override fun markAccepted(room: String) = gameRoomTable.markAccepted(room)

    override fun markViewed(room: String) = gameRoomTable.markViewed(room)

    override fun markNotViewed(room: String) {
        gameRoomTable.markNotViewed(room)
    }

    override fun markEnded(room: String) = gameRoomTable.markEnded(room)

    override fun getByRoom(room: String) = gameRoomTable.getByRoom(room)

    /**
     * Holds the alarm and preference managers, each injected from Koin when first accessed.
     */
    class GameRoomRepositoryHelper : KoinComponent {
        val alarmManager: PumaAlarmManager by inject()
        val prefsManager: PrefsManager by inject()
    }
}
