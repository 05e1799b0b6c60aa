/*
 * Missed videochat payload: an id, text and a VideochatResponse rather than a Call.
 */
package net.evrivan.puma.util.firebase

data class NotifyVideochatMissedPush(
	val notify_id: Long,
	val notify_text: String,
	val videochat: VideochatResponse
) : PushMessage()
