/*
 * Supplies a Koin definition that builds the track API from the ApiContext and LogoutHandler
 * resolved in the scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaTrackApi
import net.evrivan.puma.api.giraffe.PumaTrackApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TrackApiFactory : Function2<Scope, DefinitionParameters, PumaTrackApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaTrackApi {
        // Each call constructs a fresh implementation with the two resolved dependencies.
        return PumaTrackApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
