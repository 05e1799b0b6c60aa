/*
 * Supplies a Koin definition that builds the GrandmaUsage API from the ApiContext and
 * LogoutHandler found in the scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaGrandmaUsageApi
import net.evrivan.puma.api.giraffe.PumaGrandmaUsageApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GrandmaUsageApiFactory : Function2<Scope, DefinitionParameters, PumaGrandmaUsageApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaGrandmaUsageApi {
        // Nothing is cached here, so each call returns a newly constructed implementation.
        return PumaGrandmaUsageApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
