/*
 * Holds the notification list and two load states for the notifications screen, and fetches pages
 * from NotificationRepository by a "before" timestamp. The list is built with a block that orders
 * entries newest first, so the last entry is the oldest and serves as the cursor for the next
 * page. Only one list request runs at a time. A page request made while another is loading is
 * queued and sent after that one succeeds or fails, but a first-page request in that case is
 * dropped. Marking one notification opened only logs its outcome, while marking all goes through
 * markAllAsOpenedState.
 */
package net.evrivan.puma.notifications

import android.util.Log

import androidx.lifecycle.ViewModel

import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.DataUpload
import net.evrivan.puma.db.notification.Notification
import net.evrivan.puma.db.notification.NotificationDetail
import net.evrivan.puma.db.notification.NotificationRepository
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableList

import org.joda.time.DateTime

class NotificationsViewModel(private val notificationRepository: NotificationRepository) : ViewModel() {
    private val logTag = "NotificationsViewModel"

    /**
     * Sorts by date in descending order, so index 0 is the newest entry. Lists with zero or one
     * entry are left unchanged.
     */
    val notifications: ObservableList<NotificationDetail> = ObservableList { list ->
        if (list.size > 1) {
            list.sortByDescending { it.notification.date.millis }
        }
    }
    val notificationsState = ObservableDataState()
    val markAllAsOpenedState = ObservableDataState()

    private val waitingRequests: ArrayList<DateTime> = ArrayList()
    /**
     * Cursor of the latest request. Comparing it with the oldest date keeps loadMoreNotifications
     * from requesting the same page twice.
     */
    private var lastUpdateTime: DateTime = DateTime.now()

    fun initialLoad() {
        // Skips the request when entries are already held.
        if (notifications.data.isEmpty()) {
            startNewNotificationsRequest(DateTime.now(), true)
        }
    }

    fun refreshNotifications() {
        // Clears the entries and resets the cursor to now, so paging restarts from the newest
        // notification.
        notifications.data.clear()
        val now = DateTime.now()
        lastUpdateTime = now
        startNewNotificationsRequest(now, true)
    }

    fun loadMoreNotifications() {
        val lastIndex = notifications.data.lastIndex

        // Requires at least two entries, since lastIndex is -1 for an empty list and 0 for a
        // single entry.
        if (lastIndex > 0) {
            val lastDate = notifications.data[lastIndex].notification.date
            if (lastDate != lastUpdateTime) {
                lastUpdateTime = lastDate
                Log.d(logTag, "Getting more notifications before $lastUpdateTime")
                startNewNotificationsRequest(lastUpdateTime, false)
            }
        }
    }

    fun markAsOpened(notification: Notification) {
        notificationRepository.markAsOpened(DataUpload(this::onMarkAsOpenedStatusChanged), notification)
    }

    fun markAllAsOpened() {
        // Ignores the call while a mark-all request is still loading.
        if (this.markAllAsOpenedState.isLoading()) return
        this.markAllAsOpenedState.update(DataState.Loading())

        notificationRepository.markAllAsOpened(this.markAllAsOpenedState)
    }

    private fun startNewNotificationsRequest(before: DateTime, forFirst: Boolean) {
        // notificationsState becomes Loading on the repository's Loading status and leaves it on
        // Success or Error, which is what makes this check a lock.
        if (!notificationsState.isLoading()) {
            notificationRepository.requestNotificationDetailList(DataRequest(statusCallback = this::onNotificationsRequestStatusChanged), before, forFirst)
        } else if (!forFirst) {
            // Queue the request while loading, unless it is a first-page request
            Log.d(logTag, "Adding request to list. before: $before")
            waitingRequests.add(before)
        }
    }

    private fun onNotificationsRequestStatusChanged(status: DataRequest.Status<List<NotificationDetail>>) {
        when (status) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onNotificationsRequestStatusChanged: Loading")
                this.notificationsState.update(DataState.Loading())
            }
            is DataRequest.Status.Partial -> {
                Log.d(logTag, "onNotificationsRequestStatusChanged: Partial")
                this.notifications.update(status.data)
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onNotificationsRequestStatusChanged: Success")
                this.notifications.update(status.data)
                this.notificationsState.update(DataState.Success())
                // Each finished request, whether it succeeded or failed, starts at most one queued
                // request, so the queue drains one by one in the order added.
                checkWaitingRequests()
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onNotificationsRequestStatusChanged: Error")
                this.notificationsState.update(DataState.Error(status.messageRes))
                checkWaitingRequests()
            }
        }
    }

    private fun onMarkAsOpenedStatusChanged(status: DataUpload.Status<NotificationDetail>) {
        when (status) {
            is DataUpload.Status.Loading -> {
                Log.d(logTag, "onMarkAsOpenedStatusChanged: Loading")
            }
            is DataUpload.Status.Success -> {
                Log.d(logTag, "onMarkAsOpenedStatusChanged: Success")
            }
            is DataUpload.Status.Error -> {
                Log.d(logTag, "onMarkAsOpenedStatusChanged: Error")
            }
        }
    }

    private fun checkWaitingRequests() {
        if (waitingRequests.size > 0) {
            val firstTime = waitingRequests.first()
            Log.d(logTag, "Handling next request: Getting notifications before $firstTime")
            notificationRepository.requestNotificationDetailList(DataRequest(statusCallback = this::onNotificationsRequestStatusChanged), firstTime)
            this.waitingRequests.remove(firstTime)
        }
    }
}
