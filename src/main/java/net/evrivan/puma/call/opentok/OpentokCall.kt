package net.evrivan.puma.call.opentok

import android.content.Context
import android.content.Intent
import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.cobra.giraffe.enums.VideochatEndReason
import net.evrivan.cobra.giraffe.models.UserModel
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.call.CallDirection
import net.evrivan.puma.call.IVideocall
import net.evrivan.puma.util.firebase.OpentokNewPush

/**
 * IVideocall backed by an OpenTok video chat, in which the chat id also serves as the call key.
 * OpenTok has no participant identities, so localIdentity is always null.
 */
class OpentokCall(
    private val chatId: String,
    val session: String,
    val apiKey: String,
    override val token: String,
    val archiving: Boolean,
    override val otherUser: UserModel,
    override val direction: CallDirection,
    private val videochatApi: PumaVideochatApi
) : IVideocall {

    /**
     * Builds an inbound call from a videochat_new push: the caller becomes the other user.
     */
    constructor(push: OpentokNewPush, videochatApi: PumaVideochatApi) : this(
        chatId = push.chat_id,
        session = push.opentok_session,
        apiKey = push.opentok_key,
        token = push.opentok_token,
        archiving = push.chat_archiving,
        otherUser = push.chat_from,
        direction = CallDirection.INBOUND,
        videochatApi = videochatApi
    )

    override val id: String get() = chatId
    override val key: String get() = chatId
    override val name: String get() = otherUser.firstname
    override val mediaKey: String get() = otherUser.media_key
    override val localIdentity: String? get() = null
    override val fullName: String get() = "${otherUser.firstname} ${otherUser.lastname}"
    override val isTwilioCall: Boolean get() = false

    /**
     * Declines on the server by chat id.
     */
    fun declineVideoChat(reason: VideochatEndReason): ApiHandler<Int> {
        return videochatApi.decline(chatId, reason)
    }

    override fun end(): ApiHandler<Int> {
        return videochatApi.end(chatId, VideochatEndReason.HANGUP)
    }

    /**
     * Carries what the OpenTok call screen needs to join the chat's session.
     */
    override fun makeCallActivityIntent(context: Context): Intent {
        return Intent(context, OpenTokVideoCallActivity::class.java)
            .putExtra(OpenTokVideoCallActivity.EXTRA_CHAT_ID, chatId)
            .putExtra(OpenTokVideoCallActivity.EXTRA_SESSION_ID, session)
            .putExtra(OpenTokVideoCallActivity.EXTRA_TOKEN, token)
            .putExtra(OpenTokVideoCallActivity.EXTRA_API_KEY, apiKey)
    }

    /**
     * A chat has nothing to wind down first, so the call ends at once.
     */
    override fun onEnding(reason: VideocallEndReason, endCall: Runnable) {
        endCall.run()
    }
}
