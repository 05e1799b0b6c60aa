/*
 * Displays notification rows in a RecyclerView, optionally preceded by a header row at position 0
 * that shows the new count, a mark-all-seen action and a loading spinner. Every adapter position
 * maps to a list index by subtracting one while the header is shown, and binding, swiping and the
 * swipe check all use this mapping. Clicking or swiping an unopened row marks it opened, lowers
 * newCount and removes the header when the count reaches zero. Events go out through the nullable
 * callback fields, and setList, showHeader and hideHeader change state without notifying the
 * RecyclerView.
 */
package net.evrivan.puma.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.item_notification.view.*
import kotlinx.android.synthetic.main.item_notifications_header.view.*

import net.evrivan.puma.R
import net.evrivan.puma.db.notification.Notification
import net.evrivan.puma.db.notification.NotificationDetail
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.extensions.getRelativeTimeString
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.util.PumaColors

class NotificationsAdapter(private val picassoManager: PicassoManager) :
    RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>(), SwipeDismissAdapter {

    /**
     * A callback left null drops its event, but row clicks and swipes still mark the row seen
     * locally.
     */
    var onItemClicked: ((NotificationDetail) -> Unit)? = null
    var onMarkAllSeenClicked: (() -> Unit)? = null
    var onUserClicked: ((Long) -> Unit)? = null
    var onItemDismissed: ((NotificationDetail) -> Unit)? = null

    private val notifications: ArrayList<NotificationDetail> = ArrayList()
    private val itemViewType = 1
    private val headerViewType = 0
    /**
     * Unopened count shown in the header. showHeader sets it and notifyItemSeen decrements it.
     */
    private var newCount = 0
    /**
     * While true, position 0 is the header and every item sits one position later.
     */
    private var showHeader = true
    /**
     * Decides whether the header shows the spinner or the mark-as-seen text when it is bound.
     */
    private var isLoading = false

    abstract class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class ItemViewHolder(itemView: View) : NotificationViewHolder(itemView)

    private class HeaderViewHolder(itemView: View) : NotificationViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return if (viewType == headerViewType) {
            val header = LayoutInflater.from(parent.context).inflate(R.layout.item_notifications_header, parent, false)
            HeaderViewHolder(header)
        } else {
            val item = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
            ItemViewHolder(item)
        }
    }

    /**
     * With the header shown, 5 notifications give 6 rows.
     */
    override fun getItemCount(): Int {
        return if (showHeader) {
            notifications.size + 1
        } else {
            notifications.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && showHeader) {
            this.headerViewType
        } else {
            itemViewType
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) = with(holder.itemView) {
        val context = this.context
        when (holder) {
            is HeaderViewHolder -> {
                tvNotificationsHeaderNew.text = context.getString(R.string.number_new, newCount)

                tvNotificationsHeaderMarkAsSeen.setOnClickListener {
                    onMarkAllSeenClicked?.invoke()
                }

                if (isLoading) {
                    tvNotificationsHeaderMarkAsSeen.hide(true)
                    pbNotificationsHeader.show()
                } else {
                    pbNotificationsHeader.hide()
                    tvNotificationsHeaderMarkAsSeen.show()
                }
            }
            else -> {
                // For example, adapter position 3 with the header shown reads notifications[2].
                val notificationPosition = if (showHeader) {
                    position - 1
                } else {
                    position
                }

                val notification = notifications[notificationPosition]
                tvNotificationItemText.text = notification.notification.text
                tvNotificationItemTime.text = notification.notification.date.getRelativeTimeString(context)

                if (notification.notification.isOpened) {
                    clNotificationItem.setBackgroundColor(context.getColorCompat(R.color.light_background))
                } else {
                    clNotificationItem.setBackgroundColor(PumaColors.getUnopenedNotificationColor(context))
                }

                // Rows are recycled, so both branches set the image and the listener. Otherwise a
                // previous user's avatar or click could carry over.
                if (notification.user != null) {
                    picassoManager.loadMediaKey(notification.user.mediaKey, "480s.jpg")
                        .noFade()
                        .resize(40.dpToPx, 40.dpToPx)
                        .centerCrop()
                        .into(ivNotificationItem)

                    ivNotificationItem.setOnClickListener {
                        onUserClicked?.invoke(notification.user.id)
                    }
                } else {
                    ivNotificationItem.setImageResource(R.drawable.ic_blue_person_round)
                    ivNotificationItem.setOnClickListener(null)
                }

                // Clears any offset left on this recycled view by an earlier swipe.
                clNotificationItem.translationX = 0f
                clNotificationItem.setOnClickListener {
                    onItemClicked?.invoke(notification)
                    // The position is read when the click happens, so the redraw targets the row's
                    // current position rather than the one it was bound at.
                    notifyItemSeen(notification.notification, holder.adapterPosition)
                }
            }
        }
    }

    /**
     * Uses the same header offset as binding, then reports the dismissal and marks the
     * notification seen.
     */
    override fun onSwipe(viewHolder: NotificationViewHolder) {
        val position = viewHolder.adapterPosition
        val notificationPosition = if (showHeader) {
            position - 1
        } else {
            position
        }

        val notification = notifications[notificationPosition]
        onItemDismissed?.invoke(notification)
        this.notifyItemSeen(notification.notification, position)
    }

    fun setList(list: List<NotificationDetail>) {
        // Keeps its own copy of the entries and does not notify the RecyclerView.
        notifications.clear()
        notifications.addAll(list)
    }

    /**
     * Position 0 is redrawn only when notifyHeader is true.
     */
    fun toggleHeaderLoading(isLoading: Boolean, notifyHeader: Boolean = true) {
        this.isLoading = isLoading
        if (notifyHeader) {
            notifyItemChanged(0)
        }
    }

    /**
     * Inserts no row in the RecyclerView. The extra position takes effect only once the caller
     * refreshes the view.
     */
    fun showHeader(newCount: Int) {
        this.newCount = newCount
        showHeader = true
    }

    fun hideHeader() {
        showHeader = false
    }

    fun isItemSwipeable(holder: NotificationViewHolder?): Boolean {
        if (holder == null) {
            return false
        } else {
            val position = (if (this.showHeader) {
                holder.adapterPosition - 1
            } else {
                holder.adapterPosition
            })
            // With the header shown, the header row maps to -1 and is refused. Item rows can be
            // swiped only while they are unopened.
            return position > -1 && !notifications[position].notification.isOpened
        }
    }

    /**
     * Sets isOpened on the shared object and redraws its row. A row not opened before lowers
     * newCount; once it reaches 0 the header row is removed, otherwise the header is redrawn.
     */
    private fun notifyItemSeen(notification: Notification, position: Int) {
        val wasOpened = notification.isOpened
        notification.isOpened = true
        notifyItemChanged(position)

        // Rows that were already open leave the count alone, so a click after a swipe does not
        // decrement it twice.
        if (wasOpened) return
        newCount--
        if (newCount == 0 && showHeader) {
            // The flag is cleared before notifyItemRemoved so that getItemCount already reflects
            // the removal.
            showHeader = false
            notifyItemRemoved(0)
        } else if (showHeader) {
            notifyItemChanged(0)
        }
    }
}
