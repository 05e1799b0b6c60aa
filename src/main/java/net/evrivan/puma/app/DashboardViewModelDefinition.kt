/*
 * Builds a DashboardViewModel for Koin: each invocation resolves the ContactRepository from the
 * given scope and passes it to a newly constructed view model.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.usage.DashboardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DashboardViewModelDefinition : (Scope, DefinitionParameters) -> DashboardViewModel {
  override fun invoke(scope: Scope, params: DefinitionParameters): DashboardViewModel = DashboardViewModel(
          contactRepository = scope.get<ContactRepository>()
  )
}
