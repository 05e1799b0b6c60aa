/*
 * Koin definition that constructs a PostDetailViewModel from three scope lookups: post repository,
 * comment repository and media API. Definition parameters are ignored, so values passed at
 * injection time have no effect.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaMediaApi
import net.evrivan.puma.db.comment.CommentRepository
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.feed.post.PostDetailViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostDetailViewModelDefinition :
    Function2<Scope, DefinitionParameters, PostDetailViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PostDetailViewModel {
        return PostDetailViewModel(
            scope.get<PostRepository>(),
            scope.get<CommentRepository>(),
            scope.get<PumaMediaApi>()
        )
    }
}
