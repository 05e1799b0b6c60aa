/*
 * Implements location search by storing a call to LocationSearchAPI.LocationSearchAsync in an
 * ApiHandler tied to the LogoutHandler. The term is passed unchanged, and the user context is read
 * when the lambda runs.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.network.LocationSearchAPI
import net.evrivan.cobra.giraffe.results.LocationSearchResult
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

class PumaLocationApiImpl(
        private val apiContext: ApiContext,
        private val logoutHandler: LogoutHandler
) : PumaLocationApi {
    override fun locationSearch(term: String): ApiHandler<LocationSearchResult> = ApiHandler<LocationSearchResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            LocationSearchAPI.LocationSearchAsync(apiContext.userContext, term, handler.giraffeCallback())
        }
    }
}
