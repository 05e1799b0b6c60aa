/*
 * Supplies a Koin definition that builds the video chat API from the scope's ApiContext and
 * LogoutHandler.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.api.giraffe.PumaVideochatApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VideochatApiFactory : Function2<Scope, DefinitionParameters, PumaVideochatApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaVideochatApi {
        // Each invocation resolves both dependencies again before constructing a new instance.
        return PumaVideochatApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
