/*
 * Supplies a Koin definition that builds the video call API from the ApiContext and LogoutHandler
 * found in the resolving scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.api.giraffe.PumaVideocallApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VideocallApiFactory : Function2<Scope, DefinitionParameters, PumaVideocallApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaVideocallApi {
        // The result is returned as the PumaVideocallApi interface, so callers do not see the
        // implementation class.
        return PumaVideocallApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
