/*
 * PushMessage subtype holding a chat id and its Joda-Time connection moment.
 */
package net.evrivan.puma.util.firebase

import org.joda.time.DateTime

data class VideoChatAnsweredPush(
        val chat_id: String,
        val chat_connected: DateTime
): PushMessage()
