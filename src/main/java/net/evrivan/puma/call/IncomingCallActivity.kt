/*
 * Shows a full-screen incoming video call prompt, even over the lock screen, and rings until the
 * user swipes to answer or decline or the call is ended elsewhere. The call comes from the shared
 * VideoCallManager. If no call is loaded, an ACTION_VIEW deep link asks the view model to connect,
 * and the outcome comes back through the callbacks set in onCreate. Those callbacks, the manager's
 * cancel, sibling-answer, decline and ended-push hooks, and a local broadcast all lead to
 * createCallIntent, init or endIncomingCall. The ringing, answered and declined flags decide how
 * the tone is handled and whether finish removes the whole task.
 */
package net.evrivan.puma.call

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import kotlin.math.abs

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

import net.evrivan.cobra.Canary
import net.evrivan.cobra.Logg
import net.evrivan.cobra.giraffe.enums.VideochatStatus
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException
import net.evrivan.cobra.giraffe.results.VideocallJoinResult
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.app.registerNotExportedReceiver
import net.evrivan.puma.app.sdkIsAtLeast
import net.evrivan.puma.call.opentok.OpentokCall
import net.evrivan.puma.call.twilio.models.TwilioCall
import net.evrivan.puma.databinding.ActivityIncomingCallBinding
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.PumaNotificationManager
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.util.onMainThread
import net.evrivan.puma.util.promptForResponseMessage
import net.evrivan.puma.util.firebase.TwilioEndedPush

class IncomingCallActivity : BaseActivity() {

    private val logTag = "IncomingCallActivity"
    /**
     * The view model reports outcomes only through the function properties assigned in onCreate,
     * so those must be set before any of its methods are called.
     */
    internal val viewModel: IncomingCallViewModel by viewModel()

    //injected
    private val videoCallManager: VideoCallManager by lazy { getKoin().scopeRegistry.rootScope.get<VideoCallManager>() }
    /**
     * These are resolved lazily from Koin's root scope rather than an activity scope, so nothing
     * is looked up until first use.
     */
    private val picassoManager: PicassoManager by lazy { getKoin().scopeRegistry.rootScope.get<PicassoManager>() }
    private val pumaVideocallApi: PumaVideocallApi by lazy { getKoin().scopeRegistry.rootScope.get<PumaVideocallApi>() }
    private val notificationManager: PumaNotificationManager by lazy { getKoin().scopeRegistry.rootScope.get<PumaNotificationManager>() }

    private lateinit var binding: ActivityIncomingCallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // redirectChecked is true when no call is loaded. The deep link is tried here, and the
        // check at the end of onCreate is then skipped so it does not run twice.
        // stopCallTone(true) silences the tone but leaves ringing set.
        val redirectChecked = videoCallManager.call == null
        if (redirectChecked) {
            Log.w(logTag, "unexpected : IncomingCallActivity call is null")
            stopCallTone(true)
            // A non-link intent has already been logged and reset by checkForWebRedirect.
            // Returning here skips registering the receiver and inflating the layout.
            if (!checkForWebRedirect()) {
                finish()
                return
            }
        }


        // Lets other components close this screen by broadcasting INCOMING_CALL_FINISH. The
        // receiver is stored so onDestroy can unregister it.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (intent.action == INCOMING_CALL_FINISH) this@IncomingCallActivity.finish()
            }
        }
        broadcastReceiver = receiver
        registerNotExportedReceiver(
            receiver,
            IntentFilter(INCOMING_CALL_FINISH)
        )

        // API 27 and later use the activity methods to show over the keyguard and wake the screen.
        // Older versions use the matching window flags, which also keep the screen on.
        if (sdkIsAtLeast(Build.VERSION_CODES.O_MR1)) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        binding = ActivityIncomingCallBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Together with the empty onBackPressed, this leaves only the swipe control or an external
        // end as ways to close the screen.
        setFinishOnTouchOutside(false)

        //setup variables to be used in callbacks
        var name = ""
        // The caller's details are captured now so the decline handler can still use them if the
        // manager's call changes later. An empty key means no call was present to capture.
        var isTwilio = false
        var key = ""
        var localIdentity = ""
        videoCallManager.call?.let { vccall ->
            name = vccall.name
            isTwilio = vccall.isTwilioCall
            key = vccall.id
            localIdentity = vccall.localIdentity ?: ""
        }

        viewModel.declineResult = { handleDeclineResult(name, isTwilio, key, localIdentity) }
        viewModel.statusResult = ::handleStatusResult
        viewModel.answerResult = { createCallIntent() }
        viewModel.joinSuccessResult = ::handleJoinSuccessResult
        viewModel.joinFailureResult = ::handleJoinFailureResult
        viewModel.connectSuccessResult = ::handleConnectSuccessResult
        viewModel.connectFailureResult = ::handleConnectFailureResult

        // Every external end of the ringing call goes through endIncomingCall. That method does
        // nothing once the state is IDLE, so repeated events finish the screen only once.
        videoCallManager.onCancel = { endIncomingCall() }
        videoCallManager.onSiblingAnswered = { endIncomingCall() }
        videoCallManager.onDecline = { _, _ -> endIncomingCall() }
        videoCallManager.onCallEndedPush = { onCallEndedPush(it) }

        binding.btnAnswerDecline.isHapticFeedbackEnabled = true
        // Reaching one edge answers the call (true) and reaching the other declines it. The
        // control decides which edge is which.
        binding.btnAnswerDecline.onEdgeReached = { if (it) onClickAnswer() else onClickDecline() }
        binding.btnAnswerDecline.onTranslationChanged = ::fadeSwipeText

        // Only OpentokCall and TwilioCall are set up here. A call of any other type falls back to
        // the deep-link check, unless that check already ran above.
        when (videoCallManager.call is OpentokCall || videoCallManager.call is TwilioCall) {
            //check that the call still exists
            true -> init()
            else -> if (!redirectChecked) checkForWebRedirect()
        }
    }

    private fun handleDeclineResult(
        name: String,
        isTwilio: Boolean,
        key: String,
        localIdentity: String
    ) {
        // Resets the state and stops the tone without finishing, so the decline prompt can still
        // be shown.
        endIncomingCall(false)
        var callName = name
        var callIsTwilio = isTwilio
        var callKey = key
        var callIdentity = localIdentity
        // When nothing was captured in onCreate, the manager's current call is read instead, for
        // example one set by handleJoinSuccessResult. Note that this reads key, where onCreate
        // reads id.
        if (key == "") {
            if (videoCallManager.call != null) {
                videoCallManager.call?.let { vccall ->
                    callName = vccall.name
                    callKey = vccall.key
                    callIdentity = vccall.localIdentity ?: ""
                    callIsTwilio = vccall.isTwilioCall
                }
            } else {
                finish()
                Log.w(logTag, "unexpected null call key on handleDeclineResult")
                return
            }
        }
        // Both dismissing the prompt and choosing a message set declined, so that finish removes
        // the task when this activity is the task root.
        runOnUiThread {
            alertDialog = promptForResponseMessage(
                getString(R.string.question_response_decline, callName),
                resources.getStringArray(R.array.decline_messages),
                this, onDismiss = { declined = true; finish() },
                onItemSelected = {
                    if (callIsTwilio) viewModel.sendResponseTwilio(
                        callKey,
                        it,
                        identity = callIdentity
                    ) else viewModel.sendResponseOpenTok(callKey, it)
                    declined = true
                    finish()
                })
        }
    }

    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * Stored so onResume can skip its checks while the prompt is showing, and so onDestroy can
     * dismiss it.
     */
    private var alertDialog: AlertDialog? = null


    var declined = false

    /**
     * As task root, a declined or unanswered call removes the whole task. After an answer, a plain
     * finish keeps the task for the call activity that createCallIntent started.
     */
    override fun finish() {
        if (isTaskRoot && declined) {
            finishAndRemoveTask()
        } else if (isTaskRoot && !answered) {
            finishAndRemoveTask()
        } else {
            super.finish()
        }
    }


    override fun onBackPressed() {
        // back presses are ignored on the incoming call screen
    }

    /**
     * Set to false by any stopCallTone() call without keepRinging. Once it is false, onResume
     * finishes the screen and onStart no longer starts the tone.
     */
    private var ringing = true
    override fun onStop() {
        // The tone is silenced while the screen is stopped, but ringing stays true, so returning
        // to the screen lets onStart restart the tone.
        stopCallTone(true)
        super.onStop()
    }

    override fun onPause() {
        // Only a real finish clears ringing. A simple pause keeps the tone going.
        if (isFinishing) stopCallTone()
        super.onPause()
    }

    private var answered = false
    override fun onResume() {
        super.onResume()
        // While the decline prompt is open, the activity is left as it is.
        if (alertDialog?.isShowing == true) return

        // are we launching a new incoming call notification?
        if (intent.getStringExtra(EXTRA_CHAT_ID) != null &&
            videoCallManager.call?.id != intent.getStringExtra(EXTRA_CHAT_ID)) {
            finish()
            return
        }

        if (!ringing) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // The tone is not started when the notification manager reports a notification showing, or
        // when the tone is already playing.
        if (ringing && !notificationManager.showingNotification && !videoCallManager.isCallTonePlaying()) {
            videoCallManager.startCallTone()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        alertDialog?.dismiss()
        broadcastReceiver?.let { unregisterReceiver(it) }
    }

    private fun init() {
        Log.d(logTag, "init() intent=$intent")
        // Guards against the call being cleared between the type check in onCreate and the view
        // model callbacks that also call init.
        if (videoCallManager.call == null) {
            Canary.LogException(this, logTag, Exception("Direct: Illegal INCOMING_CALL_DATA in IncomingCallActivity"))
            endIncomingCall()
            return
        }

        if (!videoCallManager.isCallTonePlaying() && !notificationManager.showingNotification) videoCallManager.startCallTone()
        Logg.i(logTag, "Loaded pushData: ${videoCallManager.call?.id}")

        // The layout update is sent to the main thread because init is also reached from view
        // model callbacks.
        onMainThread { setupLayout() }
    }

    private fun setupLayout() {
        binding.tvCallingText.text = getString(R.string.full_name, videoCallManager.call?.fullName)
        binding.ivCallingImg.show()
        binding.pbLoadingContact.hide()
        videoCallManager.call?.mediaKey?.let {
            val creator = picassoManager.loadMediaKey(it, "480s.jpg")
            creator.into(binding.ivCallingImg)
        }
    }
    /**sets the call state on the manager back to idle*/
    private fun endIncomingCall(finish: Boolean = true) {
        // The guard makes this method run only once per call. If the state is already IDLE, it
        // neither stops the tone nor finishes the screen.
        if (videoCallManager.callState != CallState.IDLE) {
            videoCallManager.callState = CallState.IDLE
            videoCallManager.abandonRingingAudioFocus()
            stopCallTone()
            if (finish) finish()
        }
    }

    private fun onCallEndedPush(push: TwilioEndedPush, finish: Boolean = true) {
        // A push ends this screen only if its videocall_key matches the current call's key. Pushes
        // for other calls are ignored.
        if (videoCallManager.callState == CallState.IDLE) return
        videoCallManager.call?.let {
            if (it.key == push.videocall_key) {
                videoCallManager.callState = CallState.IDLE
                videoCallManager.abandonRingingAudioFocus()
                stopCallTone()
                if (finish) finish()
            }
        }
    }

    private fun onClickDecline() {
        // Clearing onDecline stops the manager's decline event from finishing the screen before
        // the response prompt appears. The timer is cancelled and the control disabled so nothing
        // else ends or repeats the decline.
        videoCallManager.onDecline = null
        videoCallManager.cancelIncomingCallTimeoutTimer()
        when (videoCallManager.call) {
            is OpentokCall -> analyticsManager.logVideochatDecline()
            else -> analyticsManager.logVideoCallDecline()
        }
        binding.btnAnswerDecline.isEnabled = false
        stopCallTone()
        viewModel.declineCall()
    }

    private fun onClickAnswer() {
        // A sibling-answer event that arrives while this answer is in progress no longer ends the
        // screen.
        videoCallManager.onSiblingAnswered = {}
        videoCallManager.cancelIncomingCallTimeoutTimer()
        analyticsManager.logVideochatAnswer()
        stopCallTone()
        viewModel.answer()
    }

    /**
     * keepRinging=true silences the tone without marking ringing as over. The manager's tone is
     * stopped only while this window has focus.
     */
    private fun stopCallTone(keepRinging: Boolean = false) {
        if (!keepRinging) ringing = false
        if (hasWindowFocus()) videoCallManager.stopCallTone()
    }


    private fun handleStatusResult(status: VideochatStatus?) {
        // RINGING means the call can still be joined, so the call screen launches. CONNECTED means
        // it was answered elsewhere. Any other status, including null, just ends the screen.
        when (status) {
            VideochatStatus.RINGING -> createCallIntent()
            VideochatStatus.CONNECTED -> {
                Toast.makeText(this@IncomingCallActivity, R.string.call_already_answered, Toast.LENGTH_SHORT).show()
                endIncomingCall()
            }
            else -> {
                endIncomingCall()
            }
        }
    }

    private fun createCallIntent() {
        // answered is set before finish, so finish takes the plain path instead of removing the
        // task.
        answered = true
        val myIntent = videoCallManager.call?.makeCallActivityIntent(this)
        // Only inbound OpenTok calls get the incoming flag and chat id. As task root, each call
        // type gets a close flag under its own extra key.
        if (videoCallManager.call is OpentokCall &&
            videoCallManager.call?.direction == CallDirection.INBOUND) {
            myIntent?.putExtra("extra_incoming", true)
            myIntent?.putExtra("extra_chat_id", videoCallManager.call?.id)
        }
        if (this.isTaskRoot) {
            val key = if (videoCallManager.call is OpentokCall) "extra_close_puma"
            else "EXTRA_CLOSE_PUMA"
            myIntent?.putExtra(key, true)
        }
        startActivity(myIntent)
        this@IncomingCallActivity.finish()
    }

    private fun handleConnectSuccessResult(videochatStatus: VideochatStatus) {
        // CONNECTED means someone already took the call. Any other status continues with the
        // normal setup.
        if (videochatStatus == VideochatStatus.CONNECTED) {
            Toast.makeText(this@IncomingCallActivity, R.string.call_already_answered, Toast.LENGTH_SHORT).show()
            endIncomingCall()
        } else init()
    }

    private fun handleConnectFailureResult(exception: Exception) {
        onMainThread {
            // An exception matching code 3605 gets the already-ended message. Every other failure
            // gets the generic connection error.
            if (GiraffeResultException.`is`(exception, 3605)) {
                Toast.makeText(this@IncomingCallActivity, R.string.call_already_ended, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    this@IncomingCallActivity,
                    R.string.error_video_call_unable_to_connect,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // This runs outside the posted block, so the state reset can happen before the toast
        // appears.
        endIncomingCall()
    }

    private fun handleJoinSuccessResult(twilioCredentials: VideocallJoinResult) {
        // An inactive call finishes the screen directly, without resetting the manager state. An
        // active call becomes an inbound TwilioCall before setup.
        if (!twilioCredentials.call_is_active) finish()
        else {
            videoCallManager.call = TwilioCall(
                twilioCredentials.videocall_key,
                twilioCredentials.access_token,
                twilioCredentials.inviter,
                CallDirection.INBOUND,
                pumaVideocallApi, twilioCredentials.videocall_identity
            )
            init()
        }
    }

    private fun handleJoinFailureResult(exception: Exception) {
        onMainThread {
            Toast.makeText(this@IncomingCallActivity, R.string.error_video_call_unable_to_connect, Toast.LENGTH_SHORT).show()
        }
        endIncomingCall()
    }

    private fun checkForWebRedirect(): Boolean {
        // A deep link with fewer than two path segments starts no connection, but still returns
        // true, so the screen stays open.
        if (Intent.ACTION_VIEW == intent?.action) {
            //connect from a deep link
            val pathSegments = getIntent()?.data?.pathSegments
            if (pathSegments != null && pathSegments.size > 1) {
                viewModel.connectCall(pathSegments)
                Log.w(logTag, "IncomingCallActivity call is null - connect call from intent")
            }
        } else {
            Canary.LogException(this, logTag, Exception("Direct: Missing EXTRA_CHAT_ID in IncomingCallActivity"))
            endIncomingCall()
            return false
        }
        return true
    }

    private fun fadeSwipeText(percent: Float) {
        // Opacity falls linearly with the swipe offset. With edgeDistance 200, an offset of -50
        // gives 1 - 50/200 = 0.75, and an offset of 200 gives 0.
        val opacity = 1f - abs(percent)/binding.btnAnswerDecline.edgeDistance
        binding.tvSwipeUp.alpha = opacity
        binding.tvSwipeDown.alpha = opacity
    }

    companion object {

        /**
         * EXTRA_CHAT_ID is compared against the current call in onResume. INCOMING_CALL_FINISH is
         * the action the receiver in onCreate listens for.
         */
        const val EXTRA_CHAT_ID = "chat_id"
        const val INCOMING_CALL_FINISH = "incoming_call_finish"
        const val INCOMING_CALL_TIMEOUT_TIMER_CANCEL = "incoming_call_timeout_timer_cancel"
    }
}
