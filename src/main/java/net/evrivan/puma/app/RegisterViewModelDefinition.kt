/*
 * Builds a RegisterViewModel for Koin from seven scope lookups covering user and media storage,
 * the invite and device APIs, preferences, analytics and the API context.
 */
package net.evrivan.puma.app

import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaDeviceApi
import net.evrivan.puma.api.giraffe.PumaInviteApi
import net.evrivan.puma.db.media.MediaRepository
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.invite.register.RegisterViewModel
import net.evrivan.puma.managers.PrefsManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterViewModelDefinition :
    Function2<Scope, DefinitionParameters, RegisterViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterViewModel {
        // Every lookup runs before the constructor, so an unregistered type fails the whole
        // definition; argument order must follow the constructor.
        return RegisterViewModel(
            scope.get<UserRepository>(),
            scope.get<MediaRepository>(),
            scope.get<PumaInviteApi>(),
            scope.get<PumaDeviceApi>(),
            scope.get<PrefsManager>(),
            scope.get<AnalyticsManager>(),
            scope.get<ApiContext>()
        )
    }
}
