/*
 * Starts media uploads and reports their outcome through an ObservableDataState, and resolves
 * media keys to public URLs. uploadMedia sets the state to Loading, registers a result receiver in
 * requests, and passes that receiver to MediaUploadService. The service's results run on the main
 * looper. Each success or failure counts down the receiver's pending uploads and updates the
 * state, and the map entry is removed when the count reaches zero. getMediaUrl calls the media API
 * directly, so it is guarded to run off the main thread.
 */
package net.evrivan.puma.db.media

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

import java.util.HashMap

import net.evrivan.cobra.Canary
import net.evrivan.puma.R
import net.evrivan.puma.api.giraffe.PumaMediaApi
import net.evrivan.puma.app.PumaApplication
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.services.MediaUpload
import net.evrivan.puma.services.MediaUploadService
import net.evrivan.puma.util.requireBackgroundThread
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState

class MediaRepositoryImpl constructor(
        private val app: PumaApplication,
        private val mediaApi: PumaMediaApi,
        mediaTable: MediaTable):
        BaseRepository<Media>(mediaTable), MediaRepository {
    /**
     * Results are posted through this main-looper handler, so onReceiveResult runs on the main
     * thread.
     */
    private val resultHandler = Handler(Looper.getMainLooper())
    /**
     * Links each live receiver to the state it updates. An entry is removed on its last result, or
     * at once if the service fails to start.
     */
    private val requests = HashMap<MediaUploadResultReceiver, ObservableDataState>()
    override val profilePhotoState = ObservableDataState()

    /**
     * The state is set to Loading first; if starting the service throws, the error is logged and
     * the state is set to Error.
     */
    override fun uploadMedia(state: ObservableDataState, uploads: List<MediaUpload>) {
        state.update(DataState.Loading())
        // Pending starts at the number of uploads. With an empty list it starts at 0, so
        // decrementing never brings it back to 0.
        val receiver = MediaUploadResultReceiver(uploads.size)
        // The receiver is registered before the service starts, so its results can find this
        // state.
        requests[receiver] = state

        try {
            MediaUploadService.start(app, uploads, resultReceiver = receiver)
        }
        catch (err: Exception) {
            Canary.LogException(app.applicationContext, err)
            // Removed so the map does not keep a receiver that will never get a result.
            requests.remove(receiver)
            state.update(DataState.Error(R.string.error_uploading_photo))
        }
    }

    override fun getMediaUrl(key: String?): String? {
        requireBackgroundThread()
        
        // A null key returns null without calling the API. The size is always "default".
        return key?.let { mediaApi.getPublicUrl(it, size = "default") }
    }

    /**
     * Pending is the number of uploads whose success or failure has not yet arrived.
     */
    private inner class MediaUploadResultReceiver(private var pending: Int) : ResultReceiver(resultHandler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // This is null if this receiver has no registered state, and then the result is
            // dropped. The state is let go with the last upload's result.
            val state = if ((resultCode == MediaUploadService.RESULT_SUCCESS || resultCode == MediaUploadService.RESULT_FAILURE) && --pending == 0) requests.remove(this) else requests[this]

            // 1: upload succeeded, 0: upload failed
            when (resultCode) {
                // Every counted result updates the state, so with several uploads the last result
                // decides it. For example, a failure followed by a success ends at Success. Other
                // result codes change neither pending nor the state.
                MediaUploadService.RESULT_SUCCESS -> {
                    if (state != null) {
                        state.update(DataState.Success())
                    }
                }
                MediaUploadService.RESULT_FAILURE ->{
                    if (state != null) {
                        state.update(DataState.Error(R.string.error_uploading_photo))
                    }
                }
            }
        }
    }
}
