/*
 * Exposes the notification calls of the network layer as deferred requests. Each method creates an
 * ApiHandler tied to the LogoutHandler and stores in its apiCall a lambda that starts the matching
 * NotificationAPI async call with the user context and the handler's own giraffeCallback. The
 * handler is returned without that lambda being run. Nothing reaches the network until apiCall is
 * invoked, so the caller decides when the request starts.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.models.NotificationModel
import net.evrivan.cobra.giraffe.network.NotificationAPI
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler
import org.joda.time.DateTime

internal class PumaNotificationApiImpl(private val apiContext: ApiContext,
                                       private val logoutHandler: LogoutHandler): PumaNotificationApi {
    override fun list(before: DateTime, limit: Int): ApiHandler<List<NotificationModel>> {
        // The handler must exist before the lambda is built, because the lambda reads
        // handler.giraffeCallback() to route the result back into this same handler.
        val handler = ApiHandler<List<NotificationModel>>(logoutHandler)
        // before and limit are captured now, so invoking apiCall twice sends the same query twice.
        handler.apiCall = {
            NotificationAPI.ListAsync(
                    apiContext.userContext,
                    before,
                    limit,
                    handler.giraffeCallback())
        }
        return handler
    }

    override fun preferences(): ApiHandler<Map<String, Boolean>> {
        val handler = ApiHandler<Map<String, Boolean>>(logoutHandler)
        handler.apiCall = {
            NotificationAPI.PreferencesAsync(
                    apiContext.userContext,
                    handler.giraffeCallback())
        }
        return handler
    }

    override fun setPreference(key: String, value: Boolean): ApiHandler<AbstractGiraffeResult> {
        val handler = ApiHandler<AbstractGiraffeResult>(logoutHandler)
        handler.apiCall = {
            NotificationAPI.SetPreferenceAsync(
                    apiContext.userContext,
                    key,
                    value,
                    handler.giraffeCallback())
        }
        return handler
    }

    /**
     * notifyId and timestamp are captured as given and are not checked here; the call only goes
     * out when apiCall runs.
     */
    override fun markOpened(notifyId: Long, timestamp: DateTime): ApiHandler<Int> {
        val handler = ApiHandler<Int>(logoutHandler)
        handler.apiCall = {
            NotificationAPI.MarkOpenedAsync(
                    apiContext.userContext,
                    notifyId,
                    timestamp,
                    handler.giraffeCallback())
        }
        return handler
    }

    override fun dismissAll(timestamp: DateTime): ApiHandler<Int> {
        val handler = ApiHandler<Int>(logoutHandler)
        handler.apiCall = {
            NotificationAPI.DismissAllAsync(
                    apiContext.userContext,
                    timestamp,
                    handler.giraffeCallback())
        }
        return handler
    }
}
