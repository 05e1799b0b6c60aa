/*
 * Supplies a Koin definition that builds the notification API from the ApiContext and
 * LogoutHandler registered in the resolving scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaNotificationApi
import net.evrivan.puma.api.giraffe.PumaNotificationApiImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotificationApiFactory : Function2<Scope, DefinitionParameters, PumaNotificationApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PumaNotificationApi {
        // A new implementation is constructed on each call, and whether it is shared depends on
        // how the definition is registered.
        return PumaNotificationApiImpl(
            scope.get<ApiContext>(),
            scope.get<LogoutHandler>()
        )
    }
}
