/*
 * Supplies a Koin definition for the external resource API, wiring it to the scope's ApiContext
 * and LogoutHandler.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaExternalResourceApi
import net.evrivan.puma.api.giraffe.PumaExternalResourceApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ExternalResourceApiFactory : Function2<Scope, DefinitionParameters, PumaExternalResourceApi> {
    /**
     * Koin calls this on resolution, and both dependencies are looked up in the scope it passes.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaExternalResourceApi {
        return PumaExternalResourceApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
