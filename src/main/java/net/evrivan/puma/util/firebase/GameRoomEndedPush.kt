/*
 * Push message payload for a game room that has ended, with a silent flag.
 */
package net.evrivan.puma.util.firebase

data class GameRoomEndedPush(
    val room: String,
    val silent: Boolean
) : PushMessage()
