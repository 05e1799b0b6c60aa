/*
 * Pairs a notification with a user, which may be null, and the action to take, handing the
 * notification to CombinedModel.
 */
package net.evrivan.puma.db.notification

import net.evrivan.puma.db.CombinedModel
import net.evrivan.puma.db.user.User

data class NotificationDetail(
        val notification: Notification,
        val user: User?,
        val action: NotificationAction
): CombinedModel(notification)
