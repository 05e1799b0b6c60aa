/*
 * Coordinates one video call at a time, of two kinds (TwilioCall and OpentokCall), mostly driven
 * by push messages. A new-call push builds an IVideocall and hands it to launchCall, which accepts
 * it only while callState is IDLE and otherwise declines it as BUSY. An accepted call rings: the
 * class takes ringing audio focus, then shows either a notification with a 30-second timeout or
 * IncomingCallActivity. Later pushes for cancel, decline, answer, hangup and end are matched
 * against the current call and passed on through the nullable callback properties, which other
 * code and showIncomingCallNotification assign. endIncomingCall sets the state back to IDLE, and
 * the callState setter then drops the call. The class also handles talking audio focus, a looping
 * call tone, a cache of declines that did not match the current call, and game-play settings.
 */
package net.evrivan.puma.managers

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import java.io.IOException

import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.cobra.giraffe.enums.VideochatEndReason
import net.evrivan.cobra.giraffe.models.UserModel
import net.evrivan.cobra.giraffe.results.InvitableContactsResult
import net.evrivan.cobra.giraffe.results.VideocallJoinResult
import net.evrivan.puma.R
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.app.PumaApplication
import net.evrivan.puma.app.registerNotExportedReceiver
import net.evrivan.puma.app.sdkIsAtLeast
import net.evrivan.puma.call.CallDirection
import net.evrivan.puma.call.CallState
import net.evrivan.puma.call.IVideocall
import net.evrivan.puma.call.IncomingCallActivity
import net.evrivan.puma.call.opentok.OpentokCall
import net.evrivan.puma.call.twilio.models.TwilioCall
import net.evrivan.puma.util.firebase.NotifyVideocallDeclinedResponsePush
import net.evrivan.puma.util.firebase.NotifyVideocallMissedPush
import net.evrivan.puma.util.firebase.NotifyVideochatDeclinedResponsePush
import net.evrivan.puma.util.firebase.NotifyVideochatMissedPush
import net.evrivan.puma.util.firebase.OpentokNewPush
import net.evrivan.puma.util.firebase.PushMessage
import net.evrivan.puma.util.firebase.TwilioAnsweredPush
import net.evrivan.puma.util.firebase.TwilioDeclinedPush
import net.evrivan.puma.util.firebase.TwilioEndedPush
import net.evrivan.puma.util.firebase.TwilioNewPush
import net.evrivan.puma.util.firebase.VideoChatAnsweredPush
import net.evrivan.puma.util.firebase.VideoChatCancelledPush
import net.evrivan.puma.util.firebase.VideoChatDeclinedPush
import net.evrivan.puma.util.firebase.VideoChatHungupPush
import net.evrivan.puma.util.onMainThread

class VideoCallManager(
    private val app: PumaApplication,
    private val notificationManager: PumaNotificationManager,
    private val prefsManager: PrefsManager,
    private val videochatApi: PumaVideochatApi,
    private val videocallApi: PumaVideocallApi
) {
    private val logTag = "VideoCallManager"
    /**
     * The current call, assigned by launchCall, onVideochatConnect and onVideocallJoin; it is
     * cleared only through the callState setter, so inCall() stays true until the state returns to
     * IDLE.
     */
    var call: IVideocall? = null
    var callState: CallState = CallState.IDLE
        set(newState) {
            // Moving to IDLE also drops the call, so canReceiveCall() and inCall() agree
            // afterwards; any other state leaves the call in place.
            if(newState == CallState.IDLE) {
                call = null
            }
            field = newState
        }

    private val audioManager: AudioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Focus-change callbacks from both listeners are delivered on the main looper.
     */
    private val audioFocusHandler = Handler(Looper.getMainLooper())
    /**
     * The built requests are kept so the matching abandon call on API 26+ can pass the same
     * object; while null, abandoning does nothing.
     */
    private var ringingFocusRequest: AudioFocusRequest? = null
    private var talkingFocusRequest: AudioFocusRequest? = null

    private var callTone: MediaPlayer? = null
    private val ringingAudioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        logFocusChange("ringing", focusChange)
    }
    private val talkingAudioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        logFocusChange("talking", focusChange)
    }

    var onCallEndedPush: ((data: TwilioEndedPush) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onDecline: ((opentok: VideoChatDeclinedPush?, twilio: TwilioDeclinedPush?) -> Unit)? = null
    var onHangup: (() -> Unit)? = null
    var onSiblingAnswered: (() -> Unit)? = null
    /**
     * Non-null only while an incoming-call timeout is pending; showIncomingCallNotification
     * creates it and cancelIncomingCallTimeoutTimer clears it.
     */
    var incomingTimeoutHandler: Handler? = null

    // GamePlay Settings
    var contacts: List<InvitableContactsResult.Contact> = arrayListOf()
    var hasOngoingGame: Boolean = false
    var host: UserModel? = null
    /**
     * getUserEnabledGames appends to this list, and nothing in this class clears it.
     */
    var locallyAvailableGames: MutableList<String> = arrayListOf()
    var gamePrompts: List<String> = arrayListOf()
    var anticipatedGameRoomInvite: String? = null
    /**
     * Holds Twilio declines, keyed by videocall_key, that arrived when no current call had that
     * key, so later code can fetch them with getDeclinedCallByCallKey and drop them with
     * removeDeclinedCallByCallKey.
     */
    private val declinedCallsHashMap = HashMap<String, TwilioDeclinedPush>()
    var requestFeedback:Boolean=false


    companion object {
        /**
         * The getter builds a new array on each access.
         */
        val requiredPermissions
            get() = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
            )
    }

    /**
     * These receivers are registered on the application context for the manager's lifetime. The
     * first two only log; the third cancels the pending incoming-call timeout when the in-app
     * cancel broadcast arrives.
     */
    init {
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    Log.w(logTag, "headsetPlugReceiver intent=null")
                } else if (intent.action != AudioManager.ACTION_HEADSET_PLUG) {
                    Log.w(logTag, "headsetPlugReceiver action=${intent.action}")
                } else {
                    Log.d(
                        logTag,
                        "headsetPlugReceiver" +
                            " action=${intent.action}" +
                            " state=${intent.getIntExtra("state", -1)}" +
                            " name=${intent.getStringExtra("name")}" +
                            " microphone=${intent.getIntExtra("microphone", -1)}"
                    )
                }
            }
        }, IntentFilter(AudioManager.ACTION_HEADSET_PLUG))
        // The speakerphone-state action exists only from API 29, so that receiver is registered
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            app.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    Log.d(logTag, "onReceive action=${intent?.action}")
                }
            }, IntentFilter(AudioManager.ACTION_SPEAKERPHONE_STATE_CHANGED))
        }
        app.registerNotExportedReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    Log.d(logTag, "onReceive action=${intent?.action}")
                    if (intent?.action == "incoming_call_timeout_timer_cancel") {
                        cancelIncomingCallTimeoutTimer()
                    }
                }
            },
            IntentFilter("incoming_call_timeout_timer_cancel")
        )
    }

    fun onNewTwilioPush(data: TwilioNewPush) {
        // Only this handler holds the lock, so launchCall's check-then-set of callState is
        // serialized among Twilio pushes only.
        synchronized(this) {
            Log.d(logTag, "onNewTwilioPush($data)")
            launchCall(
                TwilioCall(
                    data.videocall.key,
                    data.access_token,
                    data.videocall.inviter,
                    CallDirection.INBOUND,
                    videocallApi,
                    null
                ),
                data.videocall.host
            )
        }
    }

    fun onNewOpentokPush(data: OpentokNewPush) {
        Log.d(logTag, "onNewOpentokPush($data)")
        launchCall(OpentokCall(data, videochatApi))
    }

    private fun launchCall(call: IVideocall, host: UserModel? = null) {
        // A timer left from an earlier call is cleared first, so it cannot fire onCallTimeout
        // against the call that arrives now.
        cancelIncomingCallTimeoutTimer()
        if (canReceiveCall()) {
            // Both broadcasts are limited to this app's package and tell any incoming-call or
            // video-call screens still listening to finish before the new call rings.
            app.sendBroadcast(Intent("incoming_call_finish").setPackage(app.packageName))
            app.sendBroadcast(
                Intent("video_call_broadcast_receiver").setPackage(app.packageName)
                    .putExtra("signal_type", "video_call_activity_finish")
            )
            Log.d(logTag, "Call state good to receive a call!")
            this.call = call
            // The call is stored before the state changes, and RINGING is set again in
            // showIncomingCall.
            callState = CallState.RINGING
            this.host = host
            showIncomingCall()
        } else {
            Log.w(logTag, "Call state bad to receive a call!")
            // A busy side still answers the server, declining with BUSY through the API of the
            // call's own type.
            if (call is TwilioCall) {
                call.declineVideoCall(VideocallEndReason.BUSY).run {}
            }
            if (call is OpentokCall) {
                call.declineVideoChat(VideochatEndReason.BUSY).run {}
            }
        }
    }

    /**
     * With no call this returns at once. A ringing call is declined with DECLINE; in any other
     * state the call is only logged. In both cases endIncomingCall then resets the state to IDLE,
     * which drops the call.
     */
    fun clearCurrentCall() {
        if (call == null) return
        if (
            callState == CallState.RINGING
        ) {
            // call is a mutable property, so Kotlin cannot smart-cast it, hence the explicit
            // casts.
            when (call) {
                is OpentokCall -> autoDeclineVideoChat(
                    (call as OpentokCall).id,
                    VideochatEndReason.DECLINE
                )

                is TwilioCall -> autoDeclineVideoCall(
                    (call as TwilioCall).id,
                    VideocallEndReason.DECLINE
                )

                else -> {}
            }
        } else {
            Log.w(
                logTag,
                " trying to make another call while we have unexpected active call with state" +
                    callState
            )
        }
        endIncomingCall()
    }

    /**
     * The timer is always cancelled, but the decline and notification cancel happen only when the
     * current call is an OpentokCall with this exact id.
     */
    fun autoDeclineVideoChat(chatId: String, reason: VideochatEndReason) {
        cancelIncomingCallTimeoutTimer()
        if (call is OpentokCall && (call as OpentokCall).id == chatId) {
            (call as OpentokCall).declineVideoChat(reason).run {
                notificationManager.cancelIncomingCallNotification(chatId)
            }
        }
    }

    fun autoDeclineVideoCall(callId: String, reason: VideocallEndReason) {
        cancelIncomingCallTimeoutTimer()
        if (call is TwilioCall && (call as TwilioCall).id == callId) {
            (call as TwilioCall).declineVideoCall(reason).run {
                notificationManager.cancelIncomingCallNotification(callId)
            }
        }
    }

    /**
     * Replaces the current call without changing callState.
     */
    fun onVideochatConnect(data: OpentokNewPush) {
        Log.d(logTag, "afterConnect($data)")
        call = OpentokCall(data, videochatApi)
    }

    fun onVideocallJoin(joinResult: VideocallJoinResult) {
        // A join result for an inactive call is ignored entirely, and any pending timer keeps
        // running.
        if (!joinResult.call_is_active) {
            return
        }
        Log.d(logTag, "afterJoin(${joinResult.videocall_key})")
        cancelIncomingCallTimeoutTimer()
        call = TwilioCall(joinResult, videocallApi)
        host = joinResult.host
        requestFeedback=joinResult.request_feedback
    }

    fun selfIsHost(): Boolean {
        // Compares the host's id with the signed-in user's id as Int. When both are null (no host
        // and no current user), null == null makes this return true.
        return host?.id == prefsManager.currentUser?.id?.toInt()
    }

    fun onSiblingAnsweredPush(data: VideoChatAnsweredPush) {
        Log.d(logTag, "onAnsweredPush($data)")
        cancelIncomingCallTimeoutTimer()
        // The match uses the call id against chat_id; with no current call nothing is invoked.
        if (call?.id != null && call?.id == data.chat_id) onSiblingAnswered?.invoke()
    }

    fun onAnsweredPush(data: TwilioAnsweredPush) {
        Log.d(logTag, "onAnsweredPush($data)")
        cancelIncomingCallTimeoutTimer()
        val currentUserID: Int? = prefsManager.currentUser?.id?.toInt()
        // Fires onSiblingAnswered only when the key matches, answered_by equals the current user's
        // id and this side is still RINGING; answers by other users are ignored here.
        if (call?.key != null && call?.key == data.videocall_key) {
            if (currentUserID != null && currentUserID == data.answered_by) {
                if (callState == CallState.RINGING) {
                    onSiblingAnswered?.invoke()
                }
            }
        }
    }

    fun onCancelledPush(data: VideoChatCancelledPush) {
        Log.d(logTag, "onCancelledPush($data)")
        // No id check is made, so whichever onCancel callback is set at the time runs.
        onCancel?.invoke()
    }

    fun onSiblingDeclinedPush(data: VideoChatDeclinedPush) {
        Log.d(logTag, "onDeclinedPush($data)")
        // A matching decline counts only while CALLING or RINGING, and the callback runs on the
        // main thread.
        if (call?.id != null && call?.id == data.chat_id &&
            (
                callState == CallState.CALLING ||
                    callState == CallState.RINGING
                )
        )
            onMainThread { onDecline?.invoke(data, null) }
    }

    fun onDeclinedTwilioPush(data: TwilioDeclinedPush) {
        Log.d(logTag, "onDeclinedTwilioPush($data)")
        // The current call's id is compared with videocall_key. With a matching key in a state
        // outside CALLING, RINGING and CONNECTING, the push is neither delivered nor cached.
        val key = call?.id
        if (key != null && key.equals(data.videocall_key)) {
            if (
                callState == CallState.CALLING ||
                    callState == CallState.RINGING ||
                    callState == CallState.CONNECTING
            ) {
                onMainThread { onDecline?.invoke(null, data) }
            }
        } else {
            // A later decline for the same key replaces the earlier entry.
            declinedCallsHashMap[data.videocall_key] = data
        }
    }

    @Throws(IOException::class)
    fun onDeclinedResponsePush(push: PushMessage) {
        Log.d(logTag, "onDeclinedResponsePush($push)")
        // Push types other than these two declined-response pushes are ignored.
        if (push is NotifyVideocallDeclinedResponsePush) {
            notificationManager.showDeclinedResponseCallNotification(null, push)
        } else if (push is NotifyVideochatDeclinedResponsePush) {
            notificationManager.showDeclinedResponseCallNotification(push, null)
        }
    }

    @Throws(IOException::class)
    fun onMissedTwilioPush(data: NotifyVideocallMissedPush) {
        Log.d(logTag, "onMissedTwilioPush($data)")
        notificationManager.showMissedCallNotification(twilioPush = data)
    }

    @Throws(IOException::class)
    fun onMissedOpentokPush(data: NotifyVideochatMissedPush) {
        Log.d(logTag, "onMissedOpentokPush($data)")
        notificationManager.showMissedCallNotification(openTokPush = data)
    }

    /**
     * This runs on the main thread 30 s after an incoming notification is shown, unless it is
     * cancelled first. The stack trace records which path triggered it.
     */
    fun onCallTimeout() {
        Log.i(logTag, "onCallTimeout")
        Exception().printStackTrace()
        cancelIncomingCallTimeoutTimer()
        // The Elvis operator is used here only to log a null call; the steps below still run and
        // then skip the call-specific part.
        call ?: Log.d(logTag, "onCallTimeout() >> call is null")

        stopCallTone()
        call?.let {
            notificationManager.cancelIncomingCallNotification(it.key)
            Log.w(logTag, "Declining call due to incoming call timeout!")
            // A Twilio call is declined by key and local identity, any other call by id, both with
            // TIMEOUT. onCancel then runs, which on the notification path ends the incoming call
            // and returns the state to IDLE.
            if (it.isTwilioCall) {
                videocallApi.decline(
                    it.key,
                    VideocallEndReason.TIMEOUT,
                    it.localIdentity
                ).run {
                    onCancel?.invoke()
                }
            } else videochatApi.decline(
                it.id,
                VideochatEndReason.TIMEOUT
            ).run {
                onCancel?.invoke()
            }
        }
    }
    fun getDeclinedCallByCallKey(videocallKey: String): TwilioDeclinedPush? {
        return declinedCallsHashMap[videocallKey]
    }
    fun removeDeclinedCallByCallKey(videocallKey: String) {
        declinedCallsHashMap.remove(videocallKey)
    }
    fun onHangupPush(data: VideoChatHungupPush) {
        Log.d(logTag, "onHangupPush($data)")
        onHangup?.invoke()
    }

    /**
     * Ringing focus is requested before any UI. From API 29 a notification is shown; on earlier
     * versions a full-screen activity is shown and no timeout timer is armed.
     */
    private fun showIncomingCall() {
        requestRingingAudioFocus()
        callState = CallState.RINGING
        if (sdkIsAtLeast(Build.VERSION_CODES.Q)) showIncomingCallNotification()
        else {
            Log.d(logTag, "showIncomingCallActivity()")
            startIncomingCallActivity()
        }
    }

    /**
     * With no pending timer this only logs, so callers invoke it freely before changing call
     * state.
     */
    fun cancelIncomingCallTimeoutTimer() {
        Log.d(logTag, "cancelIncomingCallTimeoutTimer >> start")
        incomingTimeoutHandler?.removeCallbacksAndMessages(null)
        incomingTimeoutHandler = null
        Log.d(logTag, "cancelIncomingCallTimeoutTimer >> done")
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun showIncomingCallNotification() {
        // 30000 ms means onCallTimeout runs on the main thread 30 seconds after this unless
        // cancelIncomingCallTimeoutTimer removes it first.
        incomingTimeoutHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed({ onCallTimeout() }, 30000)
        }

        Log.d(logTag, "showIncomingCallNotification($call)")
        // The notification is shown only for inbound calls, but the timer and the callbacks below
        // are set for any direction.
        if (call?.direction == CallDirection.INBOUND) {
            notificationManager.showVideochatIncomingNotification(call)
        }
        // These assignments overwrite any callbacks set earlier. Each cancels the notification for
        // the current call and ends the incoming call.
        onCancel = {
            Log.w(logTag, "showIncomingCallNotification onCancel")
            notificationManager.cancelIncomingCallNotification(call?.id)
            endIncomingCall()
        }
        onDecline = { _, _ ->
            Log.w(logTag, "showIncomingCallNotification onDecline ")
            notificationManager.cancelIncomingCallNotification(call?.id)
            endIncomingCall()
        }
        onSiblingAnswered = {
            Log.w(logTag, "showIncomingCallNotification onAnswer")
            notificationManager.cancelIncomingCallNotification(call?.id)
            endIncomingCall()
        }
    }

    /**
     * IDLE is set last because that clears call, and stopCallTone uses call?.id to cancel the
     * notification; reversing the order would leave the notification up.
     */
    private fun endIncomingCall() {
        cancelIncomingCallTimeoutTimer()
        stopCallTone()
        abandonRingingAudioFocus()
        callState = CallState.IDLE
    }

    /**
     * On API 26+ the request is built and stored so abandonRingingAudioFocus can release the same
     * object. It asks for transient focus with ringtone attributes and accepts delayed focus gain.
     * Earlier versions use the stream-based API, with the listener as the identity.
     */
    fun requestRingingAudioFocus() {
        if (sdkIsAtLeast(Build.VERSION_CODES.O)) {
            ringingFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setLegacyStreamType(AudioManager.STREAM_RING)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(ringingAudioFocusListener, audioFocusHandler)
                .build()
            audioManager.requestAudioFocus(ringingFocusRequest!!)
        } else audioManager.requestAudioFocus(
            ringingAudioFocusListener,
            AudioManager.STREAM_RING,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }

    /**
     * On API 26+ this releases the stored request, if any. On earlier versions the same listener
     * that requested focus is passed back.
     */
    fun abandonRingingAudioFocus() {
        if (sdkIsAtLeast(Build.VERSION_CODES.O)) {
            ringingFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
        } else {
            audioManager.abandonAudioFocus(ringingAudioFocusListener)
        }
    }

    /**
     * The counterpart of ringing focus for a live call: permanent focus with voice-communication
     * attributes, released by abandonTalkingAudioFocus.
     */
    fun requestTalkingAudioFocus() {
        if (sdkIsAtLeast(Build.VERSION_CODES.O)) {
            talkingFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                        .build()
                )
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(talkingAudioFocusListener, audioFocusHandler)
                .build()
            audioManager.requestAudioFocus(talkingFocusRequest!!)
        } else {
            audioManager.requestAudioFocus(
                talkingAudioFocusListener,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    fun abandonTalkingAudioFocus() {
        if (sdkIsAtLeast(Build.VERSION_CODES.O)) {
            talkingFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
        } else {
            audioManager.abandonAudioFocus(talkingAudioFocusListener)
        }
    }

    private fun logFocusChange(tag: String, focusChange: Int) {
        // Values outside these four map to null and are not logged; for example
        // AUDIOFOCUS_GAIN_TRANSIENT is not listed, so it produces no log line.
        val focusChangeName = when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> "AUDIOFOCUS_GAIN"
            AudioManager.AUDIOFOCUS_LOSS -> "AUDIOFOCUS_LOSS"
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> "AUDIOFOCUS_LOSS_TRANSIENT"
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ->
                "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK"
            else -> null
        }
        if (focusChangeName != null) {
            Log.d(logTag, "onAudioFocusChange tag=$tag focusChange=$focusChangeName")
        }
    }

    /**
     * Nothing starts when no user is signed in. NEW_TASK is required because the activity is
     * started from the application context, and the call id goes in the chat_id extra.
     */
    private fun startIncomingCallActivity() {
        Log.d(logTag, "startIncomingCallActivity($call)")
        prefsManager.currentUser?.let {
            Log.d(logTag, "Starting IncomingCallActivity: $call")
            val intent = Intent(app, IncomingCallActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("chat_id", call?.id)
            app.startActivity(intent)
        }
    }

    private fun canReceiveCall(): Boolean {
        return callState == CallState.IDLE
    }

    /**
     * On API 29+ no tone plays while the notification manager reports a notification showing.
     * Otherwise any earlier player is stopped first, so at most one looping player exists.
     */
    fun startCallTone() {
        if (sdkIsAtLeast(Build.VERSION_CODES.Q) && notificationManager.showingNotification)
            return
        stopCallTone()
        val audioAttributes = AudioAttributes.Builder().apply {
            setLegacyStreamType(AudioManager.STREAM_RING)
        }.build()
        // This local AudioManager shadows the field of the same name and supplies a fresh audio
        // session id.
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        callTone = MediaPlayer.create(
            app,
            R.raw.vanilla,
            audioAttributes,
            audioManager.generateAudioSessionId()
        )
        // MediaPlayer.create can return null, so the player is only touched through safe calls.
        callTone?.apply {
            isLooping = true
        }
        callTone?.start()
    }

    /**
     * This also cancels the incoming notification for the current call. The player is stopped,
     * reset and released in that order, then dropped so a later start builds a new one.
     */
    fun stopCallTone() {
        notificationManager.cancelIncomingCallNotification(call?.id)
        callTone?.stop()
        callTone?.reset()
        callTone?.release()
        callTone = null
    }

    fun isCallTonePlaying(): Boolean {
        // Returns false when no player exists.
        return callTone?.isPlaying ?: false
    }

    /**
     * True whenever a call object is set, whatever the state; for example onVideochatConnect makes
     * this true without leaving IDLE.
     */
    fun inCall(): Boolean {
        return call != null
    }

    /**
     * Each per-game flag counts only when the play-together switch is on.
     */
    fun getUserEnabledGames() {
        if (prefsManager.playTogetherEnabled) {
            if (prefsManager.yahtzyEnabled) locallyAvailableGames.add("yahtzy")
            if (prefsManager.checkersEnabled) locallyAvailableGames.add("checkers")
            if (prefsManager.chessEnabled) locallyAvailableGames.add("chess")
        }
    }

    /**
     * Known game ids map to localized prompt strings and unknown ids pass through unchanged; a
     * null input gives null. The parameter shadows the gamePrompts property.
     */
    fun getGamePrompts(gamePrompts: List<String>?): List<String>? {
        return gamePrompts?.map {
            when (it) {
                "yahtzy" -> app.getString(R.string.play_yahtzy)
                "chess" -> app.getString(R.string.play_chess)
                "checkers" -> app.getString(R.string.play_checkers)
                else -> it
            }
        }
    }

    /**
     * Pushes for another call are ignored. Without an onCallEndedPush handler the call is treated
     * as a finished incoming call; with one, the tone and notification are cleared and the handler
     * decides what happens next, so the state is left unchanged here.
     */
    fun onEndedTwilioPush(data: TwilioEndedPush) {
        Log.d(logTag, "onEndedTwilioPush($data)")
        if (call?.id != data.videocall_key) return
        if (onCallEndedPush == null) {
            notificationManager.cancelIncomingCallNotification(call?.id)
            endIncomingCall()
        } else {
            stopCallTone()
            notificationManager.cancelIncomingCallNotification(call?.id)
            onCallEndedPush?.invoke(data)
        }
    }
}
