/*
 * Builds an OpenTokViewModel for Koin from four dependencies resolved from the scope, plus the
 * PumaApplication that was handed to this definition's constructor.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaGameAPI
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.call.opentok.OpenTokViewModel
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.managers.VideoCallManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Holds the application so that invoke can pass it along, and every view model built by one
 * instance of this definition shares that same app reference.
 */
class OpenTokViewModelDefinition(private val app: PumaApplication)
  : (Scope, DefinitionParameters) -> OpenTokViewModel {
  override fun invoke(scope: Scope, params: DefinitionParameters): OpenTokViewModel =
          OpenTokViewModel(
                  videochatApi = scope.get<PumaVideochatApi>(),
                  videoCallManager = scope.get<VideoCallManager>(),
                  pumaGameAPI = scope.get<PumaGameAPI>(),
                  prefsManager = scope.get<PrefsManager>(),
                  app = app
          )
}
