package net.evrivan.puma.call.opentok

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.enums.VideochatEndReason
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaGameAPI
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.call.CallState
import net.evrivan.puma.call.Connected
import net.evrivan.puma.call.Disconnected
import net.evrivan.puma.call.OpenTokCallback
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.services.CallService
import net.evrivan.puma.util.onMainThread

/**
 * State of an OpenTok video chat: answers an incoming chat, follows the chat's end on the server
 * (hang-up, cancel and decline pushes through VideoCallManager) and ends it. Events reach the
 * OpenTok call screen through onCallback, on the main thread.
 */
class OpenTokViewModel(
    private val videochatApi: PumaVideochatApi,
    private val videoCallManager: VideoCallManager,
    private val pumaGameAPI: PumaGameAPI,
    private val prefsManager: PrefsManager,
    private val app: Application
) : ViewModel() {

    private val logTag = "OpenTokViewModel"

    var chatId: String = ""
    var onCallback: ((OpenTokCallback) -> Unit)? = null

    private fun emit(event: OpenTokCallback) = onMainThread { onCallback?.invoke(event) }

    /**
     * An incoming chat is answered on the server before it counts as connected; an outgoing one
     * stays CALLING, as PendingVideoCallActivity left it, until the callee answers or declines.
     */
    fun start(chatId: String, incoming: Boolean) {
        this.chatId = chatId
        if (incoming) videoCallManager.callState = CallState.CONNECTING
        videoCallManager.onHangup = { disconnected() }
        videoCallManager.onCancel = { disconnected() }
        videoCallManager.onDecline = { _, _ -> disconnected() }
        videoCallManager.onSiblingAnswered = { connected() }
        if (incoming) {
            videochatApi.answer(chatId).run { response ->
                when (response) {
                    is Success -> connected()
                    is Failure -> {
                        Log.w(logTag, "answer failed", response.error)
                        disconnected()
                    }
                }
            }
        }
    }

    private fun connected() {
        videoCallManager.callState = CallState.IN_CALL
        emit(Connected())
    }

    private fun disconnected() {
        clearCall()
        emit(Disconnected())
    }

    fun endCall() {
        videochatApi.end(chatId, VideochatEndReason.HANGUP).run { response ->
            if (response is Failure) Log.w(logTag, "end failed", response.error)
            disconnected()
        }
    }

    private fun clearCall() {
        CallService.stop(app, "opentok call ended")
        videoCallManager.onHangup = null
        videoCallManager.onCancel = null
        videoCallManager.onDecline = null
        videoCallManager.onSiblingAnswered = null
        videoCallManager.callState = CallState.IDLE
    }

    val feedbackEnabled: Boolean
        get() = prefsManager.videochatFeedbackEnabled
}
