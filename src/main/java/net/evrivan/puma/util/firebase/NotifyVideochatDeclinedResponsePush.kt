/*
 * Declined videochat reply payload: a Call value plus notification text, subject and id.
 */
package net.evrivan.puma.util.firebase

import net.evrivan.puma.util.firebase.PushData.Call

data class NotifyVideochatDeclinedResponsePush(
	val videochat: Call,
	val notify_text: String,
	val notify_subject: String,
	val notify_id: Long
) : PushMessage()
