/*
 * Builds a PendingPostManager from the application context held here and the pending post
 * repository resolved from the Koin scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.managers.PendingPostManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PendingPostManagerDefinition(private val app: PumaApplication) : (Scope, DefinitionParameters) -> PendingPostManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PendingPostManager(
            context = app,
            pendingPostRepository = scope.get()
    )
}
