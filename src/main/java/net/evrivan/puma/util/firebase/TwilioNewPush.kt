/*
 * Pairs a Twilio videocall record with an access token as a PushMessage.
 */
package net.evrivan.puma.util.firebase

import net.evrivan.cobra.giraffe.models.TwilioVideoPush

data class TwilioNewPush(
        val videocall: TwilioVideoPush.TwilioVideocallInner,
        val access_token: String
): PushMessage()
