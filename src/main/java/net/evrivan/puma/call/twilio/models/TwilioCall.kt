/*
 * Represents one video call with another user as an IVideocall, taking the display names, media
 * key and id from the other user's model and the call key. It can be built directly or from a join
 * result; the join result marks the call inbound and takes the inviter as the other user.
 * Declining goes through the videocall API with the call key and the local identity. The activity
 * intent always targets TwilioVideoCallActivity.
 */
package net.evrivan.puma.call.twilio.models

import android.content.Context
import android.content.Intent
import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.cobra.giraffe.models.UserModel
import net.evrivan.cobra.giraffe.results.VideocallJoinResult
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.call.CallDirection
import net.evrivan.puma.call.IVideocall
import net.evrivan.puma.call.twilio.TwilioVideoCallActivity

class TwilioCall(
    override val key: String,
    override val token: String,
    override val otherUser: UserModel,
    private var callDirection: CallDirection,
    private var pumaVideocallApi: PumaVideocallApi,
    override val localIdentity: String?
) : IVideocall {

    /**
     * Used when joining an invitation: the key, token and identity are copied straight from the
     * join result.
     */
    constructor(result: VideocallJoinResult, pumaVideocallApi: PumaVideocallApi): this (
        key = result.videocall_key,
        token = result.access_token,
        otherUser = result.inviter,
        callDirection = CallDirection.INBOUND,
        pumaVideocallApi = pumaVideocallApi,
        localIdentity = result.videocall_identity
    )

    private val TAG = "TwilioCall"

    override val mediaKey: String get() = otherUser.media_key
    override val name: String get() = otherUser.firstname
    override val fullName: String get() = "${otherUser.firstname} ${otherUser.lastname}"
    override val id: String get() = key
    override val direction: CallDirection get() = callDirection

    override fun makeCallActivityIntent(ctx: Context): Intent {
        return Intent(ctx, TwilioVideoCallActivity::class.java)
    }

    fun declineVideoCall(reason: VideocallEndReason): ApiHandler<Int> {
        return pumaVideocallApi.decline(key, reason, localIdentity)
    }

    override fun end(): ApiHandler<Int> {
        TODO("Not yet implemented")
    }

    override val isTwilioCall: Boolean get() = true

    override fun onEnding(reason: VideocallEndReason, callback: Runnable) {

    }


}
