package net.evrivan.puma.feedback

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.enums.VideochatFeedbackQuality
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.managers.PrefsManager

/**
 * Sends the rating of a Twilio video call, by call key and the local participant's identity. A
 * rating the server takes is broadcast like the videochat one.
 */
class VideocallFeedbackViewModel(
    private val app: Application,
    private val videocallApi: PumaVideocallApi,
    private val prefsManager: PrefsManager
) : ViewModel() {

    private val logTag = "VideocallFeedbackVM"

    /**
     * hangup marks a form closed without a rating (flag_close).
     */
    fun submitFeedback(
        chatId: String,
        identity: String,
        quality: VideochatFeedbackQuality? = null,
        audio: Boolean? = null,
        video: Boolean? = null,
        hangup: Boolean = false
    ) {
        videocallApi.submitFeedback(chatId, identity, quality, audio, video, null, if (hangup) true else null)
            .run { response ->
                when (response) {
                    is Success -> if (quality != null) broadcastSubmitted(app, quality)
                    is Failure -> Log.w(logTag, "submitFeedback failed", response.error)
                }
            }
    }

    /**
     * Turns the rating prompt off for this user; the local flag follows once the server agrees.
     */
    fun submitDontAskAgain(chatId: String, identity: String) {
        Log.d(logTag, "submitDontAskAgain key=$chatId identity=$identity")
        videocallApi.updateFeedbackConfig(false).run { response ->
            when (response) {
                is Success -> prefsManager.videocallFeedbackEnabled = false
                is Failure -> Log.w(logTag, "updateFeedbackConfig failed", response.error)
            }
        }
    }
}
