/*
 * Implements the usage lookup by storing a call to GrandmaAPI.GetUsage in an ApiHandler that
 * carries the LogoutHandler. The call uses the user context and reports through the handler's
 * giraffeCallback().
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.network.GrandmaAPI
import net.evrivan.cobra.giraffe.results.GrandmaUsageResult
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

class PumaGrandmaUsageApiImpl(
        private val apiContext: ApiContext,
        private val logoutHandler: LogoutHandler
) : PumaGrandmaUsageApi {

    override fun getUsage(grandmaId: Int, languageCode: String): ApiHandler<GrandmaUsageResult> = ApiHandler<GrandmaUsageResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            GrandmaAPI.GetUsage(apiContext.userContext, grandmaId, languageCode, handler.giraffeCallback())
        }
    }
}
