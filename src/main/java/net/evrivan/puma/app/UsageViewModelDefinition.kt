/*
 * Builds a UsageViewModel for Koin: each invocation resolves UsageRepository and ContactRepository
 * from the given scope and passes both to a new view model.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.db.usage.UsageRepository
import net.evrivan.puma.usage.UsageViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UsageViewModelDefinition : (Scope, DefinitionParameters) -> UsageViewModel {
  override fun invoke(scope: Scope, params: DefinitionParameters): UsageViewModel = UsageViewModel(
          usageRepository = scope.get<UsageRepository>(),
          contactRepository = scope.get<ContactRepository>()
  )
}
