/*
 * Repository of Media that also turns keys into URLs, starts uploads, and exposes an observable
 * profile photo state.
 */
package net.evrivan.puma.db.media

import net.evrivan.puma.db.Repository
import net.evrivan.puma.services.MediaUpload
import net.evrivan.puma.util.observer.ObservableDataState

interface MediaRepository : Repository<Media> {
    fun getMediaUrl(key: String?): String?
    fun uploadMedia(state: ObservableDataState, uploads: List<MediaUpload>)
    val profilePhotoState: ObservableDataState
}
