/*
 * Turns a media key into a playable URL on a background thread, publishing the URL through
 * videoUri and the request's progress through videoUriDataState. VideoActivity observes both
 * values.
 */
package net.evrivan.puma.feed.video

import androidx.lifecycle.ViewModel
import net.evrivan.puma.R
import net.evrivan.puma.api.giraffe.PumaMediaApi
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableItem
import net.evrivan.puma.util.onBackgroundThread

class VideoViewModel(private val mediaApi: PumaMediaApi) : ViewModel() {

    // Video Uri
    val videoUri = ObservableItem<String>()
    val videoUriDataState = ObservableDataState()

    fun initialLoad(mediaKey: String) {
        // Skips the call if a request is still loading or a URL is already known, which prevents
        // duplicate fetches when the activity is recreated.
        if (videoUriDataState.isLoading()) { return }
        if (videoUri.data.isNullOrEmpty()) {
            getVideoUri(mediaKey)
        }
    }

    private fun getVideoUri(mediaKey: String) {
        videoUriDataState.update(DataState.Loading())
        onBackgroundThread {
            try {
                val videoUrl = mediaApi.getPublicUrl(mediaKey, "h264_720h_aac192.mp4")
                if (videoUrl.isNotEmpty()) {
                    videoUri.update(videoUrl)
                    videoUriDataState.update(DataState.Success())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any path that did not reach Success becomes an Error, whether the API returned an
            // empty URL or threw, so the state never stays at Loading.
            if (videoUriDataState.value !is DataState.Success) {
                videoUriDataState.update(DataState.Error(R.string.error_loading_video))
            }
        }
    }
}
