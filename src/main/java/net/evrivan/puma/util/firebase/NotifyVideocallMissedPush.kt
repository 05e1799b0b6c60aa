/*
 * Missed videocall payload: an id, text and a VideocallResponse rather than a Call.
 */
package net.evrivan.puma.util.firebase

data class NotifyVideocallMissedPush(
	val notify_id: Long,
	val notify_text: String,
	val videocall: VideocallResponse,
) : PushMessage()
