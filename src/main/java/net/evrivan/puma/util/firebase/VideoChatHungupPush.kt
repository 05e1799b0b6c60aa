/*
 * PushMessage subtype carrying only the id of a hung-up chat.
 */
package net.evrivan.puma.util.firebase

data class VideoChatHungupPush(
        val chat_id: String
): PushMessage()
