package net.evrivan.puma.call

import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.cobra.giraffe.enums.VideochatEndReason
import net.evrivan.cobra.giraffe.enums.VideochatStatus
import net.evrivan.cobra.giraffe.results.VideocallJoinResult
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.call.opentok.OpentokCall
import net.evrivan.puma.call.twilio.models.TwilioCall
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.util.firebase.OpentokNewPush
import net.evrivan.puma.util.onMainThread
import org.joda.time.DateTime

/**
 * Answers or declines the call that VideoCallManager is ringing, and connects a call opened from a
 * call link. Every result reaches the incoming-call screen on the main thread.
 */
class IncomingCallViewModel(
    private val videochatApi: PumaVideochatApi,
    private val videocallApi: PumaVideocallApi,
    private val videoCallManager: VideoCallManager
) : ViewModel() {

    private val logTag = "IncomingCallViewModel"

    var declineResult: (() -> Unit)? = null
    var statusResult: ((VideochatStatus?) -> Unit)? = null
    var answerResult: (() -> Unit)? = null
    var joinSuccessResult: ((VideocallJoinResult) -> Unit)? = null
    var joinFailureResult: ((Exception) -> Unit)? = null
    var connectSuccessResult: ((VideochatStatus) -> Unit)? = null
    var connectFailureResult: ((Exception) -> Unit)? = null

    /**
     * A Twilio call is answered on the server; an OpenTok chat is answered by its call screen, so
     * here only its status is checked (statusResult). A failed Twilio answer reports an unknown
     * status.
     */
    fun answer() {
        when (val call = videoCallManager.call) {
            is TwilioCall -> videocallApi.answer(call.key, call.localIdentity).run { response ->
                when (response) {
                    is Success -> onMainThread { answerResult?.invoke() }
                    is Failure -> {
                        Log.w(logTag, "answer failed", response.error)
                        onMainThread { statusResult?.invoke(null) }
                    }
                }
            }
            is OpentokCall -> videochatApi.status(call.id).run { response ->
                val status = (response as? Success)?.result?.status
                onMainThread { statusResult?.invoke(status) }
            }
            else -> onMainThread { statusResult?.invoke(null) }
        }
    }

    /**
     * The screen hears declineResult whether or not the server took the decline.
     */
    fun declineCall() {
        val onDeclined = { response: ApiResponse<Int> ->
            if (response is Failure) Log.w(logTag, "decline failed", response.error)
            onMainThread { declineResult?.invoke() }
        }
        when (val call = videoCallManager.call) {
            is TwilioCall -> call.declineVideoCall(VideocallEndReason.DECLINE).run(onDeclined)
            is OpentokCall -> call.declineVideoChat(VideochatEndReason.DECLINE).run(onDeclined)
            else -> onMainThread { declineResult?.invoke() }
        }
    }

    fun sendResponseTwilio(key: String, message: String, identity: String?) {
        videocallApi.responseDecline(key, message, identity).run { response ->
            if (response is Failure) Log.w(logTag, "response failed", response.error)
        }
    }

    fun sendResponseOpenTok(key: String, message: String) {
        videochatApi.response(key, message).run { response ->
            if (response is Failure) Log.w(logTag, "response failed", response.error)
        }
    }

    /**
     * A call link's path is <kind>/<token>: "connect" exchanges an OpenTok connect token, "join" a
     * Twilio one. The call found becomes VideoCallManager's call.
     */
    fun connectCall(pathSegments: List<String>) {
        val token = pathSegments[1]
        when (pathSegments[0]) {
            "connect" -> videochatApi.connect(token).run { response ->
                when (response) {
                    is Success -> {
                        val result = response.result
                        videoCallManager.onVideochatConnect(
                            OpentokNewPush(
                                result.calling_user, result.chat_id, DateTime.now(),
                                result.opentok_key, result.opentok_session, result.opentok_token,
                                result.chat_exportable, result.chat_archiving
                            )
                        )
                        onMainThread { connectSuccessResult?.invoke(result.chat_status) }
                    }
                    is Failure -> connectFailureResult?.invoke(response.error)
                }
            }
            "join" -> videocallApi.join(token).run { response ->
                when (response) {
                    is Success -> {
                        videoCallManager.onVideocallJoin(response.result)
                        onMainThread { joinSuccessResult?.invoke(response.result) }
                    }
                    is Failure -> joinFailureResult?.invoke(response.error)
                }
            }
            else -> Log.w(logTag, "unknown call link ${pathSegments[0]}")
        }
    }
}
