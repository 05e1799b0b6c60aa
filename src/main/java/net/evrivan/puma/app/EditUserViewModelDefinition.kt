/*
 * Builds an EditUserViewModel for Koin, taking the user, email and phone repositories and the
 * AnalyticsManager from the given scope on each invocation.
 */
package net.evrivan.puma.app

import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.db.email.EmailRepository
import net.evrivan.puma.db.phone.PhoneRepository
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.profile.edit.EditUserViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EditUserViewModelDefinition : (Scope, DefinitionParameters) -> EditUserViewModel {
  /**
   * Lookups run in argument order, so a missing registration for a later dependency surfaces only
   * after the earlier lookups have succeeded.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): EditUserViewModel = EditUserViewModel(
          userRepository = scope.get<UserRepository>(),
          emailRepository = scope.get<EmailRepository>(),
          phoneRepository = scope.get<PhoneRepository>(),
          analyticsManager = scope.get<AnalyticsManager>()
  )
}
