/*
 * Builds a SettingsViewModel for Koin from the notification, session and videocall APIs, a
 * LogoutHandler and the PrefsManager, all resolved from the given scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaNotificationApi
import net.evrivan.puma.api.giraffe.PumaSessionApi
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.settings.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingsViewModelDefinition : (Scope, DefinitionParameters) -> SettingsViewModel {
  /**
   * LogoutHandler needs no import because it is in this same package, but it must still be
   * registered with Koin for the lookup to succeed.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): SettingsViewModel = SettingsViewModel(
          notificationApi = scope.get<PumaNotificationApi>(),
          sessionApi = scope.get<PumaSessionApi>(),
          videocallApi = scope.get<PumaVideocallApi>(),
          logoutHandler = scope.get<LogoutHandler>(),
          prefsManager = scope.get<PrefsManager>()
  )
}
