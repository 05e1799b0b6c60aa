/*
 * Declares the notification calls for listing, opening, preferences and dismissal. The time
 * defaults on markOpened and dismissAll call DateTime.now() again each time the argument is
 * omitted, rather than once at declaration.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.models.NotificationModel
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.puma.api.ApiHandler
import org.joda.time.DateTime

interface PumaNotificationApi {
    fun list(time: DateTime, count: Int): ApiHandler<List<NotificationModel>>
    fun markOpened(id: Long, time: DateTime = DateTime.now()): ApiHandler<Int>
    fun preferences(): ApiHandler<Map<String, Boolean>>
    fun setPreference(key: String, enabled: Boolean): ApiHandler<AbstractGiraffeResult>
    fun dismissAll(time: DateTime = DateTime.now()): ApiHandler<Int>
}
