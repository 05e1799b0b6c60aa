/*
 * Routes game broadcasts to a PlayTogetherClient. Signal broadcasts report an ended room or a
 * declined invite, and cache-deletion broadcasts end the active game if its room was deleted.
 * Register the receiver with getIntentFilter so that both branches can fire.
 */
package net.evrivan.puma.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import net.evrivan.cobra.Logg
import net.evrivan.puma.managers.PlayTogetherClient

class GamesBroadcastReceiver(private val playTogetherClient: PlayTogetherClient) : BroadcastReceiver() {
    companion object {

        const val ACTION_GAMES_SIGNAL="ACTION_GAMES_SIGNAL"
        private const val BROADCAST_GAME_ROOM_ENDED="game_room_ended"
        private const val BROADCAST_GAME_INVITE_DECLINED="game_invite_declined"

        const val EXTRA_DELETED_ROOMS = "EXTRA_DELETED_ROOMS"
        const val ACTION_GAME_CACHE_DELETE_ROOMS = "ACTION_GAME_CACHE_DELETE_ROOMS"

        private const val LOGTAG = "GamesBroadcastReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // A null intent or action falls into the signal branch. There every extra reads as null,
        // no signal type matches, and nothing happens.
        var action = intent?.action?:ACTION_GAMES_SIGNAL
        if(ACTION_GAMES_SIGNAL == action) {
            val broadcast = intent?.getStringExtra("signal_type")
            if (broadcast == BROADCAST_GAME_ROOM_ENDED) {
                val roomId = intent?.getStringExtra("room_key")
                Logg.d(LOGTAG, "received >> notification >> play together >> room ended >> $roomId")

                playTogetherClient.onRoomEnded(roomId)
            } else if (broadcast == BROADCAST_GAME_INVITE_DECLINED) {
                val roomId = intent?.getStringExtra("room_key")
                Logg.d(LOGTAG, "received >> notification >> play together >> game invite declined >> $roomId")

                playTogetherClient.onReceiveInviteDecline(roomId)
            }
        }else if(ACTION_GAME_CACHE_DELETE_ROOMS == action){
            // The active game id is trimmed before the comparison, so a stored id with surrounding
            // whitespace can still match a deleted room.
            val currentRoom=playTogetherClient.getActiveGame()?.trim()
            val longs: ArrayList<String>? = intent?.getStringArrayListExtra(EXTRA_DELETED_ROOMS)
            // Every check must pass. For example, active room "abc" with deleted list
            // ["abc","xyz"] ends the room, but an empty active id or an empty list does nothing.
            val cacheDeleted = (currentRoom!=null && intent != null
                    && longs != null && longs.size>0
                    && currentRoom.length>0  && longs.contains(currentRoom))

            if (cacheDeleted) {

                Logg.d(LOGTAG, "Received $ACTION_GAME_CACHE_DELETE_ROOMS >> removing: $currentRoom")
                playTogetherClient.onRoomEnded(currentRoom)
            }
        }
    }

    /**
     * Builds a new filter on each call, matching only the two actions handled in onReceive.
     */
    fun getIntentFilter(): IntentFilter {
        val filter = IntentFilter(ACTION_GAMES_SIGNAL)
        filter.addAction(ACTION_GAME_CACHE_DELETE_ROOMS)
        return filter;
    }
}
