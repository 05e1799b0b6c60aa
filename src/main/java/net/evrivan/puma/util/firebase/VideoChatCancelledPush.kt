/*
 * PushMessage subtype bundling the sender, chat id, start time, OpenTok key, session and token,
 * plus export and archiving flags.
 */
package net.evrivan.puma.util.firebase

import net.evrivan.cobra.giraffe.models.UserModel
import org.joda.time.DateTime

data class VideoChatCancelledPush(
        val chat_from: UserModel,
        val chat_id: String,
        val chat_started: DateTime,
        val opentok_key: String,
        val opentok_session: String,
        val opentok_token: String,
        val chat_exportable: Boolean,
        val chat_archiving: Boolean
): PushMessage()
