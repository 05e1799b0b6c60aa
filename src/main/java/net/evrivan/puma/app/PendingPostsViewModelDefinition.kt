/*
 * Builds a PendingPostsViewModel for Koin, giving it both the PendingPostRepository and the
 * PendingPostManager resolved from the given scope when it is invoked.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.pendingpost.PendingPostRepository
import net.evrivan.puma.managers.PendingPostManager
import net.evrivan.puma.pendingposts.PendingPostsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PendingPostsViewModelDefinition : (Scope, DefinitionParameters) -> PendingPostsViewModel {
  /**
   * Each call constructs a new view model instance.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): PendingPostsViewModel =
          PendingPostsViewModel(
                  pendingPostRepository = scope.get<PendingPostRepository>(),
                  pendingPostManager = scope.get<PendingPostManager>()
          )
}
