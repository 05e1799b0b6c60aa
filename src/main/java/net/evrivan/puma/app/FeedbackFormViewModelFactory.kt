/*
 * Creates a FeedbackFormViewModel, resolving its single dependency from the Koin scope by the
 * constructor's parameter type.
 */
package net.evrivan.puma.app

import net.evrivan.puma.feedback.FeedbackFormViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FeedbackFormViewModelFactory : (Scope, DefinitionParameters) -> FeedbackFormViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): FeedbackFormViewModel {
        return FeedbackFormViewModel(
            scope.get()
        )
    }
}
