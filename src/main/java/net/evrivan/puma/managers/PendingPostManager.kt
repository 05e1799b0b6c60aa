/*
 * Handles retries and failure notifications for pending media uploads, and publishes an upload
 * status. checkForPendingPosts asks the repository for posts to retry, raises each post's retry
 * count, then passes it to MediaUploadService. It scans at most once per ten-second window.
 * Failed-upload notification ids are kept per file uri so they can be cancelled one at a time or
 * all together.
 */
package net.evrivan.puma.managers

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import net.evrivan.cobra.Canary
import net.evrivan.puma.db.pendingpost.PendingPostRepository
import net.evrivan.puma.services.MediaUploadService
import net.evrivan.puma.util.observer.ObservableItem

class PendingPostManager(
    private val context: Context,
    private val pendingPostRepository: PendingPostRepository
) {

    private val logTag = "PendingPostManager"
    private val notificationManager by lazy { NotificationManagerCompat.from(context) }

    private val checkForPendingPostsLock = Object()
    private var lastPendingPostCheck = 0L
    /**
     * True for 10000 ms after a finished check; false at first because the timestamp starts at 0.
     */
    private val checkedPendingPosts: Boolean
        get() = System.currentTimeMillis() - lastPendingPostCheck < 10000L

    // This maps file uris to notification ids
    private val failedNotificationMap: HashMap<String, Int> = HashMap()

    // Failed notification ids start at 100 and count UP
    private var nextFailedNotificationId = 100

    val currentUploadStatus = ObservableItem<UploadStatus>()

    data class UploadStatus(val uploading: Int, val finished: Int, val failed: Int, val total: Int)

    fun checkForPendingPosts() {
        // The lock means a second caller within the window sees the new timestamp and skips the
        // scan.
        synchronized(checkForPendingPostsLock) {
            if (!checkedPendingPosts) {
                Log.d(logTag, "Checking for pending posts to retry")
                val postsForRetry = pendingPostRepository.getPostsForRetry()
                try {
                    postsForRetry.forEach {
                        pendingPostRepository.updateRetryCount(it, it.retryCount + 1)
                        MediaUploadService.startForRetry(context, it)
                    }
                } catch (e: Exception) {
                    Canary.LogException(context, e)
                }
                lastPendingPostCheck = System.currentTimeMillis()
            }
        }
    }

    fun storeFailedNotification(fileUri: String): Int {
        // The first id is 100 and the next is 101; storing the same uri again replaces its earlier
        // id.
        val notificationId = nextFailedNotificationId++
        failedNotificationMap[fileUri] = notificationId
        return notificationId
    }

    /**
     * The map entry stays after cancelling, so removeAllFailedNotifications cancels it again.
     */
    fun removeFailedNotification(fileUri: String) {
        (failedNotificationMap[fileUri])?.apply {
            notificationManager.cancel(this)
        }
    }

    fun removeAllFailedNotifications() {
        failedNotificationMap.values.forEach {
            notificationManager.cancel(it)
        }
    }

    fun clearUploadStatus() {
        currentUploadStatus.update(UploadStatus(0, 0, 0, 0))
    }
}
