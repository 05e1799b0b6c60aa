/*
 * Builds a PumaAlarmManager that needs only the application instance; nothing is looked up in the
 * Koin scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.managers.PumaAlarmManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PumaAlarmManagerDefinition(private val app: PumaApplication) : (Scope, DefinitionParameters) -> PumaAlarmManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PumaAlarmManager(app = app)
}
