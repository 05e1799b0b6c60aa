/*
 * Builds a VideochatFeedbackViewModel for Koin from the PumaApplication given to this definition's
 * constructor, plus the videochat API and PrefsManager resolved from the scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.feedback.VideochatFeedbackViewModel
import net.evrivan.puma.managers.PrefsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The same app instance goes to every view model this definition creates.
 */
class VideochatFeedbackViewModelDefinition (private val app: PumaApplication) : (Scope, DefinitionParameters) -> VideochatFeedbackViewModel {
  override fun invoke(scope: Scope, params: DefinitionParameters): VideochatFeedbackViewModel = VideochatFeedbackViewModel(
          app = app,
          videochatApi = scope.get<PumaVideochatApi>(),
          prefsManager = scope.get<PrefsManager>()
  )
}
