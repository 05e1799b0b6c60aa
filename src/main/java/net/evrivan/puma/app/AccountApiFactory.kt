/*
 * Supplies a Koin definition that builds the account API from the ApiContext and LogoutHandler
 * found in the resolving scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaAccountApi
import net.evrivan.puma.api.giraffe.PumaAccountApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AccountApiFactory : Function2<Scope, DefinitionParameters, PumaAccountApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaAccountApi {
        // Each invocation creates a new instance, and a missing registration for either type makes
        // the lookup throw.
        return PumaAccountApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
