/*
 * Push message payload naming a room whose invite was declined, with a silent flag.
 */
package net.evrivan.puma.util.firebase

data class GameRoomInviteDeclinedPush(
	val room: String,
	val silent: Boolean
) : PushMessage()
