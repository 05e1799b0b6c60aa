package net.evrivan.puma.db.notification

import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.DataUpload
import net.evrivan.puma.db.Repository
import net.evrivan.puma.util.observer.ObservableDataState
import org.joda.time.DateTime

interface NotificationRepository: Repository<Notification> {
    fun markAllAsOpened(state: ObservableDataState)
    fun markAllAsOpenedForPost(postId: Long)
    fun markAsOpened(upload: DataUpload<NotificationDetail>, notification: Notification)
    fun markAsOpenedFromId(id: Long)
    /**
     * By default time is null, refresh is false and limit is 100; results come back through
     * request rather than as a return value. A refresh replaces the stored notifications with the
     * server's.
     */
    fun requestNotificationDetailList(request: DataRequest<List<NotificationDetail>>, time: DateTime? = null, refresh: Boolean = false, limit: Int = 100)
    fun deleteLocalNotificationsForPost(postId: Long)
}
