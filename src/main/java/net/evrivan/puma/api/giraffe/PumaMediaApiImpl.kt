/*
 * Builds the URL directly and returns a plain String, with no ApiHandler or LogoutHandler
 * involved.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.http.GiraffeCall
import net.evrivan.puma.api.ApiContext

class PumaMediaApiImpl(
        private val apiContext: ApiContext
) : PumaMediaApi {

    /**
     * The session, media_key and size values are attached to a GiraffeCall for
     * /media/download_redirect before GetAbsoluteUrl() produces the result.
     */
    override fun getPublicUrl(mediaKey: String, size: String): String =
        GiraffeCall(apiContext.userContext, "/media/download_redirect").Use("session", apiContext.userContext.session).Use("media_key", mediaKey).Use("size", size).GetAbsoluteUrl()
}
