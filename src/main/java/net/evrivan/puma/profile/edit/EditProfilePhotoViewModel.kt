/*
 * Exposes the media repository's profile photo state and starts a single-photo upload through it,
 * while inheriting user info from UserInfoViewModel.
 */
package net.evrivan.puma.profile.edit

import net.evrivan.puma.db.media.MediaRepository
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.profile.info.UserInfoViewModel
import net.evrivan.puma.services.ProfilePhotoMediaUpload
import net.evrivan.puma.util.observer.ObservableDataState

class EditProfilePhotoViewModel(private val mediaRepository: MediaRepository,
                                userRepository: UserRepository)
    : UserInfoViewModel(userRepository) {

    val photoUploadState: ObservableDataState = mediaRepository.profilePhotoState

    fun uploadPhoto(upload: ProfilePhotoMediaUpload) {
        // A call made while an upload is still loading is dropped, not queued.
        if (!photoUploadState.isLoading()) {
            mediaRepository.uploadMedia(photoUploadState, listOf(upload))
        }
    }
}
