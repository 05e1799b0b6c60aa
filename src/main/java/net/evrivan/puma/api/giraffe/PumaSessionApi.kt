package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.results.SessionCreateResult
import net.evrivan.puma.api.ApiHandler

/**
 * Declares the session calls: sign-in by password or token, and sign-out, each returned as an
 * ApiHandler.
 */
interface PumaSessionApi {
    fun fromPassword(email: String, password: String): ApiHandler<SessionCreateResult>
    fun fromToken(token: String): ApiHandler<SessionCreateResult>
    fun destroy(): ApiHandler<Boolean>
}
