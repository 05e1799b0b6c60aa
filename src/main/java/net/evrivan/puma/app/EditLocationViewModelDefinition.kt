/*
 * Builds an EditLocationViewModel for Koin: each invocation looks up PumaLocationApi in the given
 * scope and hands it to a newly constructed view model.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaLocationApi
import net.evrivan.puma.profile.edit.location.EditLocationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EditLocationViewModelDefinition : (Scope, DefinitionParameters) -> EditLocationViewModel {
  override fun invoke(scope: Scope, params: DefinitionParameters): EditLocationViewModel = EditLocationViewModel(
          locationApi = scope.get<PumaLocationApi>()
  )
}
