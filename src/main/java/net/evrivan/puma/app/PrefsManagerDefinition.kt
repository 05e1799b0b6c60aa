/*
 * Builds a PrefsManager over Android's default SharedPreferences for the application context, so
 * every instance reads and writes the same preference file.
 */
package net.evrivan.puma.app

import android.preference.PreferenceManager
import net.evrivan.puma.managers.PrefsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PrefsManagerDefinition(private val app: PumaApplication) : (Scope, DefinitionParameters) -> PrefsManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PrefsManager(sharedPrefs = PreferenceManager.getDefaultSharedPreferences(app))
}
