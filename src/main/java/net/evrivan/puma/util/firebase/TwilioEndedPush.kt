/*
 * Push message reporting that the video call with this key ended, and why.
 */
package net.evrivan.puma.util.firebase

import net.evrivan.cobra.giraffe.enums.VideocallEndReason

data class TwilioEndedPush(val videocall_key: String,
                           val reason: VideocallEndReason) : PushMessage()
