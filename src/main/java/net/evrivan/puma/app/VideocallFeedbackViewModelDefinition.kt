/*
 * Unlike the object definitions, this one is a class that keeps the application instance and
 * passes it, along with the videocall API and preferences manager from the scope, to
 * VideocallFeedbackViewModel.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.feedback.VideocallFeedbackViewModel
import net.evrivan.puma.managers.PrefsManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class VideocallFeedbackViewModelDefinition(private val app: PumaApplication) :
    Function2<Scope, DefinitionParameters, VideocallFeedbackViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VideocallFeedbackViewModel {
        return VideocallFeedbackViewModel(
            app,
            scope.get<PumaVideocallApi>(),
            scope.get<PrefsManager>()
        )
    }
}
