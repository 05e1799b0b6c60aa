/*
 * Push message payload for a waiting game room, with an optional nudge flag defaulting to false.
 */
package net.evrivan.puma.util.firebase

data class GameRoomWaitingPush(
    val room: String, 
    val nudge: Boolean? = false
) : PushMessage()
