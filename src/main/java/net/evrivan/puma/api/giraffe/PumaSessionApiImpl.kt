/*
 * Builds session requests the same way as the other Puma APIs. Each method creates a handler tied
 * to the LogoutHandler, whose apiCall lambda starts a SessionAPI call with the handler's callback,
 * and returns it without running it.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.cobra.giraffe.results.SessionCreateResult
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

internal class PumaSessionApiImpl(
        private val apiContext: ApiContext,
        private val logoutHandler: LogoutHandler): PumaSessionApi {
    /**
     * email and password are captured as given and sent unchanged whenever apiCall runs.
     */
    override fun fromPassword(email: String, password: String): ApiHandler<SessionCreateResult> {
        val handler = ApiHandler<SessionCreateResult>(logoutHandler)
        handler.apiCall = {
            SessionAPI.FromPassword(
                    apiContext.userContext,
                    email,
                    password,
                    handler.giraffeCallback())
        }
        return handler
    }

    override fun fromToken(token: String): ApiHandler<SessionCreateResult> {
        val handler = ApiHandler<SessionCreateResult>(logoutHandler)
        // Unlike the other two calls, token sign-in runs against the device context rather than
        // the user context and passes the fixed client string "puma", as the track calls do.
        handler.apiCall = {
            SessionAPI.FromToken(
                    apiContext.deviceContext,
                    "puma",
                    token,
                    handler.giraffeCallback())
        }
        return handler
    }

    override fun destroy(): ApiHandler<Boolean> {
        val handler = ApiHandler<Boolean>(logoutHandler)
        handler.apiCall = {
            SessionAPI.DestroyAsync(
                    apiContext.userContext,
                    handler.giraffeCallback())
        }
        return handler
    }
}
