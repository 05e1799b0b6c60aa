/*
 * Supplies a Koin definition that builds the feed API from the ApiContext and LogoutHandler held
 * by the resolving scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaFeedApi
import net.evrivan.puma.api.giraffe.PumaFeedApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FeedApiFactory : Function2<Scope, DefinitionParameters, PumaFeedApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaFeedApi {
        // Both dependencies must already be registered, or the scope lookup throws.
        return PumaFeedApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
