/*
 * Builds a PicassoManager from the application context held here plus the API context and
 * PrefsManager, both resolved from the Koin scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.managers.PicassoManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PicassoManagerDefinition(private val app: PumaApplication) : (Scope, DefinitionParameters) -> PicassoManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PicassoManager(
            context = app,
            apiContext = scope.get(),
            prefsManager = scope.get()
    )
}
