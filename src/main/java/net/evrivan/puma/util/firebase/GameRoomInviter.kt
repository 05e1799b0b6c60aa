/*
 * Inviter details carried by an invite push: a first name and a media key.
 */
package net.evrivan.puma.util.firebase

data class GameRoomInviter(
    val firstname: String,
    val media_key: String
)
