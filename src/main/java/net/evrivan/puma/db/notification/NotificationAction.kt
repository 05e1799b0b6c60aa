/*
 * Lists what a notification can lead to: showing a post or a contact, each by its id.
 */
package net.evrivan.puma.db.notification

sealed class NotificationAction {
    data class ShowPost(val postId: Long): NotificationAction()
    data class ShowContact(val contactId: Long): NotificationAction()
}
