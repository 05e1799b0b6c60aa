/*
 * Post notification payload: an id, text and one Post value.
 */
package net.evrivan.puma.util.firebase

import net.evrivan.puma.util.firebase.PushData.Post

data class NotifyFeedPostPush(
	val notify_id: Long,
	val notify_text: String,
	val post: Post
): PushMessage()
