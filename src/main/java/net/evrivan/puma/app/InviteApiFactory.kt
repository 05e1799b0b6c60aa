/*
 * Supplies a Koin definition for the invite API, constructed from the scope's ApiContext and
 * LogoutHandler.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaInviteApi
import net.evrivan.puma.api.giraffe.PumaInviteApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object InviteApiFactory : Function2<Scope, DefinitionParameters, PumaInviteApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaInviteApi {
        // The return type is the interface, so callers depend on PumaInviteApi rather than on the
        // implementation class.
        return PumaInviteApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
