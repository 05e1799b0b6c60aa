/*
 * Builds a TwilioViewModel for Koin from the videocall API and VideoCallManager in the given
 * scope, plus the PumaApplication supplied when this definition was constructed.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.call.twilio.TwilioViewModel
import net.evrivan.puma.managers.VideoCallManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The captured app is reused for every view model this instance creates.
 */
class TwilioViewModelDefinition(private val app: PumaApplication)
  : (Scope, DefinitionParameters) -> TwilioViewModel {
  override fun invoke(scope: Scope, params: DefinitionParameters): TwilioViewModel =
          TwilioViewModel(
                  videocallApi = scope.get<PumaVideocallApi>(),
                  videoCallManager = scope.get<VideoCallManager>(),
                  app = app
          )
}
