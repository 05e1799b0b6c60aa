/*
 * Supplies a Koin definition that builds the location API from the ApiContext and LogoutHandler
 * registered in the scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaLocationApi
import net.evrivan.puma.api.giraffe.PumaLocationApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationApiFactory : Function2<Scope, DefinitionParameters, PumaLocationApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaLocationApi {
        // The scope lookup throws if either dependency has no definition.
        return PumaLocationApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
