/*
 * Builds a PumaDownloadManager from the application instance held here and the media API resolved
 * from the Koin scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.managers.PumaDownloadManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PumaDownloadManagerDefinition(private val app: PumaApplication) : (Scope, DefinitionParameters) -> PumaDownloadManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PumaDownloadManager(
            app = app,
            mediaApi = scope.get()
    )
}
