/*
 * Builds a UserProfileViewModel for Koin, supplying the user and post repositories and the
 * AnalyticsManager, each looked up in the given scope on every invocation.
 */
package net.evrivan.puma.app

import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.profile.UserProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserProfileViewModelDefinition : (Scope, DefinitionParameters) -> UserProfileViewModel {
  /**
   * If any of the three is not registered, the lookup throws before the constructor runs.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): UserProfileViewModel =
          UserProfileViewModel(
                  userRepository = scope.get<UserRepository>(),
                  postRepository = scope.get<PostRepository>(),
                  analyticsManager = scope.get<AnalyticsManager>()
          )
}
