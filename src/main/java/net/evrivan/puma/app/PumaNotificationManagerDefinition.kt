/*
 * Builds a PumaNotificationManager from the application context and the PicassoManager taken from
 * the scope, so image loading shares that manager's setup.
 */
package net.evrivan.puma.app

import net.evrivan.puma.managers.PumaNotificationManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PumaNotificationManagerDefinition(private val app: PumaApplication) : (Scope, DefinitionParameters) -> PumaNotificationManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PumaNotificationManager(
            context = app,
            picassoManager = scope.get()
    )
}
