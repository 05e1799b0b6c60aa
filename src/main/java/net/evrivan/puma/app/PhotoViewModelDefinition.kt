/*
 * Supplies Koin with a PhotoViewModel built from the post repository and preferences manager found
 * in the scope; the parameters argument fits the Function2 signature but is not used.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.feed.photo.PhotoViewModel
import net.evrivan.puma.managers.PrefsManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PhotoViewModelDefinition :
    Function2<Scope, DefinitionParameters, PhotoViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PhotoViewModel {
        return PhotoViewModel(
            scope.get<PostRepository>(),
            scope.get<PrefsManager>()
        )
    }
}
