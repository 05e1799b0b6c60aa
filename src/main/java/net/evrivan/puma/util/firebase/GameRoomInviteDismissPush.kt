/*
 * Push message payload carrying only the room of an invite to dismiss.
 */
package net.evrivan.puma.util.firebase

data class GameRoomInviteDismissPush(
    val room: String
) : PushMessage()
