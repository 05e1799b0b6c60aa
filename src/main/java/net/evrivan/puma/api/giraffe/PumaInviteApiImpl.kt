/*
 * Implements the invite operations with the same deferred pattern as the game wrapper. Each method
 * builds an ApiHandler around the LogoutHandler and stores a lambda that calls one InviteAPI
 * function, passing the handler's giraffeCallback() so the response returns to that handler.
 * check, claim, reject and send run with apiContext.userContext, while fetch and register pass
 * apiContext.deviceContext instead. When adding or changing a call, choose between these two
 * separate ApiContext values deliberately.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.enums.InviteConnectMode
import net.evrivan.cobra.giraffe.models.InviteeUserModel
import net.evrivan.cobra.giraffe.models.RegisterUserModel
import net.evrivan.cobra.giraffe.network.InviteAPI
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.cobra.giraffe.results.InviteCheckResult
import net.evrivan.cobra.giraffe.results.InviteFetchResult
import net.evrivan.cobra.giraffe.results.InviteRegisterResult
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

class PumaInviteApiImpl(
        private val apiContext: ApiContext,
        private val logoutHandler: LogoutHandler
) : PumaInviteApi {

    override fun check(key: String): ApiHandler<InviteCheckResult> = ApiHandler<InviteCheckResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            InviteAPI.Check(apiContext.userContext, key, handler.giraffeCallback())
        }
    }

    /**
     * claim's result type is Int rather than a result model, and reject below has the same type.
     */
    override fun claim(key: String): ApiHandler<Int> = ApiHandler<Int>(logoutHandler).also { handler ->
        handler.setApiCall {
            InviteAPI.Claim(apiContext.userContext, key, handler.giraffeCallback())
        }
    }

    override fun reject(key: String): ApiHandler<Int> = ApiHandler<Int>(logoutHandler).also { handler ->
        handler.setApiCall {
            InviteAPI.RejectAsync(apiContext.userContext, key, handler.giraffeCallback())
        }
    }

    /**
     * fetch's lambda reads only deviceContext, so this call never touches userContext; register
     * below works the same way.
     */
    override fun fetch(key: String, email: String): ApiHandler<InviteFetchResult> = ApiHandler<InviteFetchResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            InviteAPI.Fetch(apiContext.deviceContext, key, email, handler.giraffeCallback())
        }
    }

    override fun register(key: String, user: RegisterUserModel): ApiHandler<InviteRegisterResult> = ApiHandler<InviteRegisterResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            InviteAPI.Register(apiContext.deviceContext, key, user, handler.giraffeCallback())
        }
    }

    override fun send(invitee: InviteeUserModel, mode: InviteConnectMode): ApiHandler<AbstractGiraffeResult> = ApiHandler<AbstractGiraffeResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            InviteAPI.Send(apiContext.userContext, invitee, mode, handler.giraffeCallback())
        }
    }
}
