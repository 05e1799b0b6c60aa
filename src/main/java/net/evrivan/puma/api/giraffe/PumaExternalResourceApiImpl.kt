/*
 * Implements external resource listing by handing an ApiHandler a lambda that calls
 * ExternalResourceAPI.List with the user context and the handler's giraffeCallback().
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.models.UserExternalResourceModel
import net.evrivan.cobra.giraffe.network.ExternalResourceAPI
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

class PumaExternalResourceApiImpl(
	private val apiContext: ApiContext,
	private val logoutHandler: LogoutHandler
) : PumaExternalResourceApi {

	override fun list(): ApiHandler<List<UserExternalResourceModel>> {
		return ApiHandler<List<UserExternalResourceModel>>(logoutHandler).apply {
			// Uses userContext, unlike the account calls, which use deviceContext.
			setApiCall { ExternalResourceAPI.List(apiContext.userContext, giraffeCallback()) }
		}
	}

}
