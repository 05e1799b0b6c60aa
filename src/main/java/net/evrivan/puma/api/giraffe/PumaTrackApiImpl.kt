/*
 * Reports tracking events through TrackAPI, wrapped in deferred ApiHandlers like the other Puma
 * APIs.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.network.TrackAPI
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

internal class PumaTrackApiImpl(
        private val apiContext: ApiContext,
        private val logoutHandler: LogoutHandler): PumaTrackApi {
    override fun marketingPushOpen(): ApiHandler<Unit> {
        val handler = ApiHandler<Unit>(logoutHandler)
        // No giraffeCallback from the handler is passed to the TrackAPI call. The lambda ends with
        // Unit so that it yields the handler's Unit result type, and the event is sent only when
        // apiCall runs.
        handler.apiCall =  {
            TrackAPI.MarketingPushOpenAsync(
                    apiContext.userContext,
                    "puma")
            Unit
        }
        return handler
    }

    override fun appOpen(): ApiHandler<Unit> {
        val handler = ApiHandler<Unit>(logoutHandler)
        handler.apiCall = {
            TrackAPI.AppOpenAsync(
                    apiContext.userContext,
                    "puma")
            Unit
        }
        return handler
    }
}
