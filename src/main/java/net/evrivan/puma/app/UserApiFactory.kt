/*
 * Supplies a Koin definition that constructs the user API around the ApiContext and LogoutHandler
 * held by the scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaUserApi
import net.evrivan.puma.api.giraffe.PumaUserApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserApiFactory : Function2<Scope, DefinitionParameters, PumaUserApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaUserApi {
        // Either lookup throws if its type has not been registered with Koin.
        return PumaUserApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
