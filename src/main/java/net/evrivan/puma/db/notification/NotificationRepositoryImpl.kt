/*
 * Keeps a local notifications table in step with the notification API and turns stored rows into
 * NotificationDetail objects for callers. Each public request method fires an API call whose
 * response goes to a matching on...Result handler. That handler writes to notificationTable and
 * then reports through the DataRequest, DataUpload or ObservableDataState it was given. Reads go
 * through getNotificationDetailList, which pulls rows newest first and parses each row's JSON data
 * by subject into a user and an action, dropping rows that fail to parse. The two post-related
 * methods work only on the local table and read through getNotificationDetailList, so they share
 * its background-thread requirement.
 */
package net.evrivan.puma.db.notification

import android.util.Log
import com.google.gson.JsonParser
import net.evrivan.cobra.giraffe.models.NotificationModel
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaNotificationApi
import net.evrivan.puma.api.toNotification
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.DataUpload
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.requireBackgroundThread
import org.joda.time.DateTime

/**
 * Stores fetched rows through the inherited store, delete and getFromId, and reads and updates
 * rows directly through notificationTable.
 */
internal class NotificationRepositoryImpl(
        private val notificationApi: PumaNotificationApi,
        private val userRepository: UserRepository,
        private val notificationTable: NotificationTable
) : BaseRepository<Notification>(notificationTable), NotificationRepository {

    private val logTag = "NotificationRepository"
    /**
     * One parser instance is reused for every row parsed in getNotificationDetail.
     */
    private val jsonParser = JsonParser()

    override fun requestNotificationDetailList(
            request: DataRequest<List<NotificationDetail>>,
            before: DateTime?,
            refresh: Boolean,
            limit: Int
    ) {
        // The network and local branches are independent, so when both flags are set the request
        // can receive two results: the local list flagged true, and the list read back after the
        // API response flagged false.
        if (request.getNetworkData) {
            // A null before asks the API for the newest page, counted back from the current time.
            notificationApi
                    .list(before ?: DateTime.now(), limit)
                    .run { response -> onNotificationListResult(response, before, refresh, request) }
        }
        if (request.getLocalData) {
            // The local read is moved to a background thread because getNotificationDetailList
            // calls requireBackgroundThread.
            onBackgroundThread {
                request.dataReceived(getNotificationDetailList(before, limit), true)
            }
        }
    }

    override fun markAsOpened(upload: DataUpload<NotificationDetail>, notification: Notification) {
        notificationApi
                .markOpened(notification.id)
                .run { response -> onMarkOpenedResult(response, upload, notification) }
    }

    override fun markAsOpenedFromId(notificationId: Long) {
        notificationApi
                .markOpened(notificationId)
                .run { response -> onMarkOpenedFromIdResult(response, notificationId) }
    }

    override fun markAllAsOpened(dataState: ObservableDataState) {
        notificationApi
                .dismissAll()
                .run { response -> onDismissAllResult(response, dataState) }
    }

    /**
     * Note: Only marks notifications in the database as "opened", does not notify the API.
     */
    override fun markAllAsOpenedForPost(postId: Long) {
        // Passing null for both before and limit reads every stored row dated before now.
        val relatedNotificationDetails = getNotificationDetailList(null, null)
                .filter { detail ->
                    if (detail.action is NotificationAction.ShowPost) {
                        // The is check smart-casts action so postId can be read here; actions of
                        // any other type never match.
                        detail.action.postId == postId
                    } else {
                        false
                    }
                }
        for (detail in relatedNotificationDetails) {
            val notification = detail.notification
            // Only unopened rows are written, so rows that are already opened cost no update.
            if (!notification.isOpened) {
                Log.d(logTag, "Marking notification ${detail.id} for post $postId as open")
                notification.isOpened = true
                notificationTable.update(notification)
            }
        }
    }

    override fun deleteLocalNotificationsForPost(postId: Long) {
        val relatedNotificationDetails = getNotificationDetailList(null, null)
                .filter { detail ->
                    if (detail.action is NotificationAction.ShowPost) {
                        detail.action.postId == postId
                    } else {
                        false
                    }
                }

        for (detail in relatedNotificationDetails) {
            Log.d(logTag, "Deleting notification ${detail.id} for post $postId")
            // Each matching row is removed by its notification ID; no API call is made.
            delete(detail.id)
        }
    }

    internal fun getNotificationDetailList(before: DateTime?,
                                           limit: Int?): List<NotificationDetail> {
        requireBackgroundThread()
        val result = mutableListOf<NotificationDetail>()
        val fromDate = before ?: DateTime.now()
        // Rows come back newest first and strictly older than fromDate, at most limit of them when
        // limit is not null.
        val rawNotificationList = notificationTable.getAllBefore(fromDate, limit)
        for (notification in rawNotificationList) {
            // Rows whose data can't be parsed come back as null and are skipped, so the list can
            // be shorter than limit.
            result.add(getNotificationDetail(notification) ?: continue)
        }
        return result
    }

    private fun getNotificationDetail(notification: Notification): NotificationDetail? {
        // Any failure while reading the JSON is caught below and turns this row into null. This
        // covers a missing key (a null element), data that is not an object, or an empty users
        // array.
        val notificationDetail = try {
            val jsonData = jsonParser.parse(notification.data).asJsonObject
            // The when covers every NotificationSubject, so each row either gets a detail or fails
            // to parse; comment subjects open the post, and contact subjects open the user's
            // contact.
            when (notification.subject) {
                NotificationSubject.COMMENT_ON_POST,
                NotificationSubject.COMMENT_BY_SENIOR,
                NotificationSubject.COMMENT_REPLY -> {
                    // read post ID from data
                    val postId = jsonData
                            .get("post").asJsonObject
                            .get("id").asLong

                    // read user ID of commenter
                    val commentAuthorId = jsonData
                            .get("comment").asJsonObject
                            .get("author").asJsonObject
                            .get("id").asLong
                    // The commenter becomes the detail's user, while the action points at the post
                    // rather than at the commenter.
                    val commentAuthor = userRepository.getFromId(commentAuthorId)

                    NotificationDetail(
                            notification = notification,
                            user = commentAuthor,
                            action = NotificationAction.ShowPost(postId)
                    )
                }
                // Only the first user in the array is used; with users [{id 7}, {id 9}] the detail
                // shows user 7 and opens contact 7.
                NotificationSubject.CONTACT_BIRTHDAY -> {
                    // read user ID of birthday contact
                    val ids = jsonData
                            .get("users").asJsonArray

                    // read the first ID in the list
                    val userId = ids
                            .first().asJsonObject
                            .get("id").asLong
                    val user = userRepository.getFromId(userId)

                    NotificationDetail(
                            notification = notification,
                            user = user,
                            action = NotificationAction.ShowContact(userId)
                    )
                }
                // The user shown is the invitee of the accepted invite.
                NotificationSubject.CONTACT_NEW -> {
                    // read user ID of new contact
                    val userId = jsonData
                            .get("invite").asJsonObject
                            .get("invitee").asJsonObject
                            .get("id").asLong
                    val user = userRepository.getFromId(userId)

                    NotificationDetail(
                            notification = notification,
                            user = user,
                            action = NotificationAction.ShowContact(userId)
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "Error parsing notification data (ID: ${notification.id}): ${e.message}")
            null
        }

        return notificationDetail
    }

    private fun onNotificationListResult(response: ApiResponse<List<NotificationModel>>,
                                         before: DateTime?,
                                         refresh: Boolean,
                                         request: DataRequest<List<NotificationDetail>>) {
        when (response) {
            is Success -> {
                if (refresh) {
                    // A refresh empties the table before storing, so rows the server no longer
                    // returns are dropped.
                    notificationTable.deleteAll()
                }
                for (notificationModel in response.result) {
                    // Models that toNotification can't map are skipped rather than stored.
                    val notification = notificationModel.toNotification() ?: continue
                    store(notification)
                }
                // The list is read back from the table so callers get parsed details. The limit is
                // the number of models received: if 20 are fetched, at most 20 rows older than
                // before (or now) are returned, newest first.
                request.dataReceived(getNotificationDetailList(before, response.result.size), false)
            }
            is Failure -> {
                response.error.message?.let { Log.e(logTag, it) }
                // On failure nothing is written and the request gets the error string.
                request.failed(R.string.error_loading_notifications, false)
            }
        }
    }

    private fun onMarkOpenedResult(response: ApiResponse<Int>,
                                   upload: DataUpload<NotificationDetail>,
                                   notification: Notification) {
        when (response) {
            is Success -> {
                // modify the notification so it's ready to store as "opened"
                val openedNotification = notification.copy(isOpened = true)

                // store in the database
                notificationTable.update(openedNotification)

                // return to callback
                val notificationDetail = getNotificationDetail(openedNotification)
                // If the updated row can't be parsed, the elvis returns early with failed, so
                // success is never called with null.
                upload.success(notificationDetail ?: return upload.failed(R.string.error_opening_notification))
            }
            is Failure -> {
                response.error.message?.let { Log.e(logTag, it) }
                upload.failed(R.string.error_opening_notification)
            }
        }
    }

    private fun onMarkOpenedFromIdResult(response: ApiResponse<Int>, notificationId: Long) {
        when (response) {
            is Success -> {
                // The row is looked up by ID, flagged in place and written back. An ID with no
                // stored row is silently ignored, and a failed response is only logged.
                getFromId(notificationId)
                        ?.apply { isOpened = true }
                        ?.let { notificationTable.update(it) }
            }
            is Failure -> {
                response.error.message?.let { Log.e(logTag, it) }
            }
        }
    }

    private fun onDismissAllResult(response: ApiResponse<Int>, dataState: ObservableDataState) {
        when (response) {
            is Success -> {
                // On success every unopened row is marked opened locally before the state is set
                // to Success.
                notificationTable.updateAllAsOpened()
                dataState.update(DataState.Success())
            }
            is Failure -> {
                response.error.message?.let { Log.e(logTag, it) }
                dataState.update(DataState.Error(R.string.error_marking_notifications_seen))
            }
        }
    }
}
