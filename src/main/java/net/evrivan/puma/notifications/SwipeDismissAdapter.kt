/*
 * Declares the callback an adapter receives when a notification row is swiped.
 */
package net.evrivan.puma.notifications

interface SwipeDismissAdapter {
    fun onSwipe(viewHolder: NotificationsAdapter.NotificationViewHolder)
}
