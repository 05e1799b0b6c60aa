/*
 * Enables swipe-left dismissal for notification rows in a RecyclerView. The adapter decides which
 * rows may be swiped. While a row is swiped, only its inner ConstraintLayout slides. When the
 * swipe completes, the row is handed to SwipeDismissAdapter. Dragging is disabled.
 */
package net.evrivan.puma.notifications

import android.graphics.Canvas

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import net.evrivan.puma.R

/**
 * Zero drag directions and LEFT as the only swipe direction.
 */
class NotificationTouchCallback(private val swipeDismissAdapter: SwipeDismissAdapter) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
){
    /**
     * Returns LEFT per row only when the NotificationsAdapter allows it. Otherwise it returns 0,
     * and a null adapter also gives 0.
     */
    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val adapter = recyclerView.adapter as NotificationsAdapter?
        val holder = viewHolder as NotificationsAdapter.NotificationViewHolder
        if (adapter != null) {
            if (adapter.isItemSwipeable(holder)) {
                    return ItemTouchHelper.LEFT
            }
        }
        return 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if(viewHolder is NotificationsAdapter.NotificationViewHolder) {
            val rootItem = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clNotificationItem)
            // Resets the slide offset before dismissal, so a reused view does not appear shifted.
            rootItem.translationX = 0f
            swipeDismissAdapter.onSwipe(viewHolder)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Does not call super, so the default whole-item translation is replaced by moving only
        // the clNotificationItem layout by dX.
        if (viewHolder is NotificationsAdapter.NotificationViewHolder){
            val rootItem = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clNotificationItem)
            rootItem.translationX = dX
        }
    }
}
