/*
 * Builds an EditProfilePhotoViewModel for Koin from two repositories, both resolved from the given
 * scope each time the definition is invoked.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.media.MediaRepository
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.profile.edit.EditProfilePhotoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EditProfilePhotoViewModelDefinition : (Scope, DefinitionParameters) -> EditProfilePhotoViewModel {
  /**
   * The media repository is looked up before the user repository, and if either is not registered,
   * the Koin lookup throws and no view model is built.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): EditProfilePhotoViewModel =
          EditProfilePhotoViewModel(
                  mediaRepository = scope.get<MediaRepository>(),
                  userRepository = scope.get<UserRepository>()
          )
}
