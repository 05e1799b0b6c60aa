/*
 * Push message reporting who answered the video call with this key.
 */
package net.evrivan.puma.util.firebase

data class TwilioAnsweredPush(val videocall_key: String,
                              val answered_by: Int) : PushMessage()
