/*
 * Creates a VideoViewModel for Koin with the media API taken from the scope; definition parameters
 * are ignored.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaMediaApi
import net.evrivan.puma.feed.video.VideoViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VideoViewModelDefinition :
    Function2<Scope, DefinitionParameters, VideoViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VideoViewModel {
        return VideoViewModel(
            scope.get<PumaMediaApi>()
        )
    }
}
