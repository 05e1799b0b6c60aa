package net.evrivan.puma.feedback

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.enums.VideochatFeedbackQuality
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.managers.PrefsManager

/**
 * Sends the rating of an OpenTok video chat. A rating the server takes is broadcast inside the
 * app (ACTION_VIDEOCHAT_SUBMIT_FEEDBACK) so the screen below can confirm it.
 */
class VideochatFeedbackViewModel(
    private val app: Application,
    private val videochatApi: PumaVideochatApi,
    private val prefsManager: PrefsManager
) : ViewModel() {

    private val logTag = "VideochatFeedbackVM"

    /**
     * hangup marks a form closed without a rating (flag_close).
     */
    fun submitFeedback(
        chatId: String,
        quality: VideochatFeedbackQuality? = null,
        flagAudio: Boolean? = null,
        flagVideo: Boolean? = null,
        hangup: Boolean = false
    ) {
        videochatApi.submitFeedback(chatId, quality, flagAudio, flagVideo, null, if (hangup) true else null)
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
    fun submitDontAskAgain(chatId: String) {
        Log.d(logTag, "submitDontAskAgain chatId=$chatId")
        videochatApi.updateFeedbackConfig(false).run { response ->
            when (response) {
                is Success -> prefsManager.videochatFeedbackEnabled = false
                is Failure -> Log.w(logTag, "updateFeedbackConfig failed", response.error)
            }
        }
    }
}

internal const val ACTION_VIDEOCHAT_SUBMIT_FEEDBACK = "net.evrivan.puma.feedback.ACTION_VIDEOCHAT_SUBMIT_FEEDBACK"

internal fun broadcastSubmitted(app: Application, quality: VideochatFeedbackQuality) {
    app.sendBroadcast(
        Intent(ACTION_VIDEOCHAT_SUBMIT_FEEDBACK).setPackage(app.packageName).putExtra("quality", quality)
    )
}
