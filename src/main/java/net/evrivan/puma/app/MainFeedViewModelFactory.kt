/*
 * Creates a MainFeedViewModel from four dependencies resolved from the Koin scope: posts, pending
 * posts, the pending-post manager and analytics. The definition parameters are ignored.
 */
package net.evrivan.puma.app

import net.evrivan.puma.feed.MainFeedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainFeedViewModelFactory : (Scope, DefinitionParameters) -> MainFeedViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): MainFeedViewModel {
        return MainFeedViewModel(
            postRepository = scope.get(),
            pendingPostRepository = scope.get(),
            pendingPostManager = scope.get(),
            analyticsManager = scope.get()
        )
    }
}
