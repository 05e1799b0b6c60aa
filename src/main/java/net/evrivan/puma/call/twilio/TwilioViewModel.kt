/*
 * Drives the server side of a video call around a local video wrapper. endCall disconnects the
 * wrapper and then reports the end to the server with the local identity. On the main thread it
 * drops the declined-call entry and invokes endResult; with no local identity it invokes endResult
 * at once. refreshParticipantInfo fetches the participant list and merges it into
 * participantMetaData. It retries every second on failure, or while any remote identity or the
 * local identity still lacks metadata. All retries go through handler, so cleanup stops them.
 */
package net.evrivan.puma.call.twilio

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.ViewModel

import net.evrivan.cobra.Canary
import net.evrivan.cobra.Logg
import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.cobra.giraffe.results.VideocallListParticipantsResult
import net.evrivan.cobra.models.Participant
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.call.twilio.models.TwilioCall
import net.evrivan.puma.call.twilio.wrapper.TwilioVideoWrapper
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.util.onMainThread

/**
 * View model holding the state of a Twilio video call.
 */
class TwilioViewModel(
    private val videocallApi: PumaVideocallApi,
    internal val videoCallManager: VideoCallManager,
    private val app: Application
):
    ViewModel()
{

    private val logTag = "TwilioViewModel"
    val handler = Handler(Looper.getMainLooper())
    var callInitiated = false
    /**
     * Must be set before endCall, which reads it first and would throw otherwise.
     */
    lateinit var videocall: TwilioCall
    var videoService: TwilioVideoWrapper? = null

    /**
     * Keyed by twilio_identity; a later entry for the same identity replaces the earlier one.
     */
    var participantMetaData: MutableMap<String, Participant>? = mutableMapOf()

    /**
     * Invoked on the main thread after each successful participant merge.
     */
    var onMetaUpdated: (() -> Unit)? = null
    var endResult: (() -> Unit)? = null

    var isPortrait = true

    fun endCall(reason: VideocallEndReason){
        //Disconnect locally before notifying the server.
        videoService?.disconnect()

        val videocall = videocall
        val callKey = videocall.key
        val localIdentity = videoService?.localParticipantIdentity
        if (localIdentity != null) {
            Log.d(logTag, "endCall() performing /videocall/end")

            // The request completes later, and onMainThread moves the declined-call cleanup and
            // endResult back to the main thread.
            videocallApi.end(callKey, reason, localIdentity).run { result: ApiResponse<Int> ->
                onMainThread {
                    videoCallManager.removeDeclinedCallByCallKey(callKey)
                    videoCallEndCallback(result)
                }
            }
        } else {
            Log.d(logTag, "endCall() endResult is set: ${endResult != null}")
            endResult?.invoke()
        }

        Logg.i(logTag, "Room disconnected")
    }

    private fun videoCallEndCallback(result: ApiResponse<Int>){
        if(result is Failure){
            // Failures are only logged; endResult still fires below, so the caller hears back
            // after every server reply.
            Canary.LogException(app, result.error)
        }
        Log.d(logTag, "videoCallEndCallback() endResult is set: ${endResult != null}")
        endResult?.invoke()
    }

    fun refreshParticipantInfo() {
        val localIdentity = videoCallManager.call?.localIdentity.orEmpty()
        // Without a current call there is nothing to query, so no request or retry is made and the
        // refresh loop stops.
        val callKey = videoCallManager.call?.key ?: return
        videocallApi.listParticipants(callKey, localIdentity)
            .run { res: ApiResponse<VideocallListParticipantsResult> ->
                onMainThread { refreshParticipantInfoCallback(res) }
            }
    }

    private fun refreshParticipantInfoCallback(res: ApiResponse<VideocallListParticipantsResult>
    ) {
        when (res) {
            is Failure -> {
                Canary.LogException(app, res.error)
                // A failed fetch is retried after 1000 ms with no limit until cleanup removes the
                // pending post.
                handler.postDelayed({ refreshParticipantInfo() }, 1000)
            }
            is Success -> {
                res.result.participants.forEach { participant ->
                    val ident = participant.twilio_identity ?: return@forEach
                    participantMetaData?.put(ident, participant)
                }

                scheduleRefreshIfMissingMetadata()
                onMetaUpdated?.invoke()
            }
        }
        // Sent after both outcomes, so a failed fetch still reports the wrapper's current remote
        // count.
        val intent = Intent("twilio_invite_broadcast_receiver")
            .setPackage(app.packageName)
            .putExtra("signal_type", "participant_count")
        intent.putExtra("participant_count",videoService?.remoteParticipantCount)
        app.sendBroadcast(intent)
    }

    private fun scheduleRefreshIfMissingMetadata() {
        if (videoService?.remoteParticipantIdentities?.any { remoteIdentity ->
                participantMetaData?.containsKey(remoteIdentity) == false } == true
        ) {
            handler.postDelayed({ refreshParticipantInfo() }, 1000)
        }
        // Each check posts its own retry, so a pass that lacks both remote and local metadata
        // queues two refreshes.
        val needsLocalIdentity = participantMetaData?.containsKey(videoService?.localParticipantIdentity) == false
        if (needsLocalIdentity) {
            handler.postDelayed({ refreshParticipantInfo() }, 1000)
        }
    }

    fun missedResponse(roomKey:String,response:String,targetPid:String){
        videocallApi.responseMissed(
            roomKey,
            response,
            targetPid).run { result: ApiResponse<Int> ->
            missedResponseCallback(result)
        }
    }

    /**
     * Not moved to the main thread; it only logs failures.
     */
    private fun missedResponseCallback(result:ApiResponse<Int>){
        if(result is Failure){
            Canary.LogException(app, result.error)
        }
    }

    fun cleanup() {
        // Passing null removes every pending retry and callback on this handler.
        handler.removeCallbacksAndMessages(null)
    }
}
