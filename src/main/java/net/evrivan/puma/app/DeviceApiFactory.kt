/*
 * Supplies a Koin definition that builds the device API from the application instance plus four
 * services resolved from the scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaDeviceApi
import net.evrivan.puma.api.giraffe.PumaDeviceApiImpl
import net.evrivan.puma.managers.PrefsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This is a class rather than an object because the PumaApplication has to be handed in when the
 * definition is set up.
 */
class DeviceApiFactory(
    private val app: PumaApplication
) : Function2<Scope, DefinitionParameters, PumaDeviceApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaDeviceApi {
        // The positional arguments follow the PumaDeviceApiImpl constructor order, so adding a
        // dependency means changing both places.
        return PumaDeviceApiImpl(
            app,
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>(),
            scope.get<PrefsManager>(),
            scope.get<AnalyticsManager>()
        )
    }
}
