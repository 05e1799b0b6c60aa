/*
 * Produces an ApiContext whose app version and device ID are read from the application object on
 * every invoke; the Koin scope and definition parameters go unused.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.extensions.getAndroidId
import net.evrivan.puma.extensions.getAppVersion
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ApiContextFactory(
    private val app: PumaApplication
) : (Scope, DefinitionParameters) -> ApiContext {
    override fun invoke(scope: Scope, it: DefinitionParameters): ApiContext {
        return ApiContext(
            appVersion = app.getAppVersion(),
            deviceId = app.getAndroidId()
        )
    }
}
