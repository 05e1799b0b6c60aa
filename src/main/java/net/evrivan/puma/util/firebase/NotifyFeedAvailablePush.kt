/*
 * Gson target for feed-available and new_media_nightly pushes, holding the notification id and
 * text.
 */
package net.evrivan.puma.util.firebase

data class NotifyFeedAvailablePush(val notify_id: Long, val notify_text: String) : PushMessage()
