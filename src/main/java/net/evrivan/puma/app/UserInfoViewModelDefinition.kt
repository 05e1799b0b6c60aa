/*
 * Builds a UserInfoViewModel for Koin by resolving UserRepository from the given scope each time
 * the definition is invoked.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.profile.info.UserInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserInfoViewModelDefinition : (Scope, DefinitionParameters) -> UserInfoViewModel {
  override fun invoke(scope: Scope, params: DefinitionParameters): UserInfoViewModel =
          UserInfoViewModel(
                  userRepository = scope.get<UserRepository>()
          )
}
