/*
 * Comment notification payload: an id, text, and two Post values for the post and its comment.
 */
package net.evrivan.puma.util.firebase

import net.evrivan.puma.util.firebase.PushData.Post

data class NotifyFeedCommentPush(
	val notify_id: Long,
	val notify_text: String,
	val post: Post,
	val comment: Post
): PushMessage()
