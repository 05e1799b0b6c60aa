/*
 * Implements the account calls. Each builds an ApiHandler bound to the logout handler and hands it
 * a lambda that calls AccountAPI with the device context, the email and the handler's own
 * giraffeCallback(), so replies reach that same handler.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.network.AccountAPI
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.cobra.giraffe.results.AccountStatusResult
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

class PumaAccountApiImpl(
	private val apiContext: ApiContext,
	private val logoutHandler: LogoutHandler
) : PumaAccountApi {

	override fun status(email: String): ApiHandler<AccountStatusResult> {
		return ApiHandler<AccountStatusResult>(logoutHandler).apply {
			// apiContext.deviceContext is read when this lambda runs, not when status() is called.
			setApiCall { AccountAPI.StatusAsync(apiContext.deviceContext, email, giraffeCallback()) }
		}
	}

	override fun sendAuthLink(email: String): ApiHandler<AbstractGiraffeResult> {
		return ApiHandler<AbstractGiraffeResult>(logoutHandler).apply {
			setApiCall { AccountAPI.SendAuthLinkAsync(apiContext.deviceContext, email, giraffeCallback()) }
		}
	}

}
