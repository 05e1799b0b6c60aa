/*
 * New-contact notification payload: an id, text and an Invite value.
 */
package net.evrivan.puma.util.firebase

import net.evrivan.puma.util.firebase.PushData.Invite

data class NotifyNewContactPush(
	val notify_id: Long,
	val notify_text: String,
	val invite: Invite
) : PushMessage()
