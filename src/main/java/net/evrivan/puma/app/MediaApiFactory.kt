/*
 * Supplies a Koin definition for the media API, which, unlike its sibling factories, is built from
 * the ApiContext alone.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaMediaApi
import net.evrivan.puma.api.giraffe.PumaMediaApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MediaApiFactory : Function2<Scope, DefinitionParameters, PumaMediaApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaMediaApi {
        // No LogoutHandler is resolved or passed to this implementation.
        return PumaMediaApiImpl(
            scope.get<ApiContext>()
        )
    }
}
