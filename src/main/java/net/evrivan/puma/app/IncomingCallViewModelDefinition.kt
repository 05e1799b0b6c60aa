/*
 * Builds an IncomingCallViewModel for Koin by resolving the videochat API, the videocall API and
 * the VideoCallManager from the given scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.call.IncomingCallViewModel
import net.evrivan.puma.managers.VideoCallManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IncomingCallViewModelDefinition : (Scope, DefinitionParameters) -> IncomingCallViewModel {
  /**
   * The view model gets whatever instances the scope returns, so whether they are shared with
   * other screens depends on how those types are registered with Koin.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): IncomingCallViewModel =
          IncomingCallViewModel(
                  videochatApi = scope.get<PumaVideochatApi>(),
                  videocallApi = scope.get<PumaVideocallApi>(),
                  videoCallManager = scope.get<VideoCallManager>()
          )
}
