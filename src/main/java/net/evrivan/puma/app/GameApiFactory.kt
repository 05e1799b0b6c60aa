/*
 * Supplies a Koin definition that constructs the game API around the scope's ApiContext and
 * LogoutHandler.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaGameAPI
import net.evrivan.puma.api.giraffe.PumaGameAPIImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GameApiFactory : Function2<Scope, DefinitionParameters, PumaGameAPI> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaGameAPI {
        // The lookups run on every call, so each resolution receives whatever instances the scope
        // currently provides.
        return PumaGameAPIImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
