/*
 * Supplies a Koin definition for the platform API, whose types come from the unnamed package,
 * using the scope's ApiContext and LogoutHandler.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import unnamed.PumaPlatformApi
import unnamed.PumaPlatformApiImpl

object PlatformApiFactory : Function2<Scope, DefinitionParameters, PumaPlatformApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaPlatformApi {
        // It takes the same two dependencies, in the same order, as the other API factories.
        return PumaPlatformApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
