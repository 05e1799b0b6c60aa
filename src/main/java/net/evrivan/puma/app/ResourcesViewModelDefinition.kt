/*
 * Builds a ResourcesViewModel for Koin: each invocation fetches ExternalResourceRepository from
 * the given scope and passes it to a newly created view model.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.externalresource.ExternalResourceRepository
import net.evrivan.puma.resources.ResourcesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ResourcesViewModelDefinition : (Scope, DefinitionParameters) -> ResourcesViewModel {
  override fun invoke(scope: Scope, params: DefinitionParameters): ResourcesViewModel = ResourcesViewModel(
          externalResourceRepository = scope.get<ExternalResourceRepository>()
  )
}
