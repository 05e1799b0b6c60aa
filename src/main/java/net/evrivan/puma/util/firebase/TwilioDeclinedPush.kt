/*
 * Push message reporting a declined video call: its key, the decliner's id, name and pid, and the
 * end reason.
 */
package net.evrivan.puma.util.firebase

import net.evrivan.cobra.giraffe.enums.VideocallEndReason

data class TwilioDeclinedPush(val videocall_key: String,
                              val declined_by : Long,
                              val declined_by_user_name : String,
                              val declined_by_user_pid : String,
                              val reason: VideocallEndReason) : PushMessage()
