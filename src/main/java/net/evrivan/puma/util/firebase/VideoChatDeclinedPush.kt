/*
 * PushMessage subtype naming who declined a chat; end_reason is null unless a reason is passed.
 */
package net.evrivan.puma.util.firebase

import net.evrivan.cobra.giraffe.enums.VideochatEndReason
import net.evrivan.cobra.giraffe.models.UserModel

data class VideoChatDeclinedPush(
        val chat_declined_by: UserModel,
        val chat_id: String,
        val end_reason: VideochatEndReason? = null
): PushMessage()
