/*
 * Push message payload for a game room invite: game, room, player, expiry time, inviter details
 * and an optional nudge flag defaulting to false.
 */
package net.evrivan.puma.util.firebase

import org.joda.time.DateTime

data class GameRoomInvitePush(
    val game: String,
    val room: String,
    val player: String,
    val expires: DateTime,
    val inviter: GameRoomInviter,
    val nudge: Boolean? = false
) : PushMessage()
