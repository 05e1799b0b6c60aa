/*
 * Creates a PumaSessionApiImpl from the API context and logout handler resolved in the Koin scope;
 * as an object it carries no state.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaSessionApi
import net.evrivan.puma.api.giraffe.PumaSessionApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PumaSessionApiDefinition : (Scope, DefinitionParameters) -> PumaSessionApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PumaSessionApiImpl(
            apiContext = scope.get(),
            logoutHandler = scope.get()
    )
}
