/*
 * Describes a call to the rest of the app whatever its backend. It exposes identity, peer and
 * direction data and a flag for the Twilio path. It also gives hooks to end the call through the
 * API, open its screen and react to its ending.
 */
package net.evrivan.puma.call

import android.content.Context
import android.content.Intent
import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.cobra.giraffe.models.UserModel
import net.evrivan.puma.api.ApiHandler

/**
 * Videocall interface shared by Twilio and OpenTok calls
 */
interface IVideocall {
    val id: String
    val key: String
    val name: String
    val token: String
    val mediaKey : String
    val otherUser: UserModel
    val direction: CallDirection
    val localIdentity: String?
    val fullName: String
    val isTwilioCall:  Boolean
    fun end(): ApiHandler<Int>
    fun makeCallActivityIntent(context: Context): Intent
    fun onEnding(reason: VideocallEndReason, endCall: Runnable)
}
