/*
 * Starts an outgoing video call to a locally stored user and hands off to either a Twilio or an
 * OpenTok call screen. onCreate sets the shared VideoCallManager state to CALLING and loads the
 * user on a background thread. It then asks the videocall API to initiate, and the response is
 * passed back on the main thread to twilioVideoCallInitiateCallback. On success that callback
 * picks the provider, starts CallService, stores a call object on VideoCallManager and launches
 * the matching activity. On failure it shows a toast and resets the state to IDLE; each shown path
 * then finishes this activity.
 */
package net.evrivan.puma.call

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import net.evrivan.cobra.Canary
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException
import net.evrivan.cobra.giraffe.models.UserModel
import net.evrivan.cobra.giraffe.results.VideocallInitiateResult
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.call.opentok.OpenTokVideoCallActivity
import net.evrivan.puma.call.opentok.OpentokCall
import net.evrivan.puma.call.twilio.TwilioVideoCallActivity
import net.evrivan.puma.call.twilio.models.TwilioCall
import net.evrivan.puma.databinding.ActivityPendingVideoCallBinding
import net.evrivan.puma.db.user.User
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.services.CallService
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.onMainThread
import org.koin.android.ext.android.inject

class PendingVideoCallActivity : BaseActivity() {

    private lateinit var binding: ActivityPendingVideoCallBinding
    private val logTag = "PendingCallActivity"
    private val videocallApi: PumaVideocallApi by inject()

    private val videochatApi: PumaVideochatApi by inject()
    private val videoCallManager: VideoCallManager by inject()
    private val userRepository: UserRepository by inject()

    /**
     * Assigned on the background thread before initiateVideoCall runs, and read by both success
     * handlers, so the API must not be called before this is set.
     */
    private lateinit var user: UserModel

    var key: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        analyticsManager.logVideoCallAppOpen()
        super.onCreate(savedInstanceState)

        this.binding = ActivityPendingVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before the lookup so the manager reports a call in progress; the missing-user path
        // and the failure path both put it back to IDLE.
        videoCallManager.callState = CallState.CALLING

        // A missing extra becomes 0 and is still looked up; if nothing is found, the activity ends
        // without calling the API.
        val userId = intent.getIntExtra(EXTRA_USER_ID, 0)

        onBackgroundThread {
            val user = userRepository.getFromId(userId.toLong())

            if (user == null) {
                Log.e(
                    logTag, "Unable to find user that is being called in local repository"
                )
                videoCallManager.callState = CallState.IDLE
                finish()
                return@onBackgroundThread
            }


            // The local val shadows the property, so this.user is needed to assign the field.
            this.user = User.toUserModel(user)

            // Still on the background thread here, so the initiate request is made off the main
            // thread.
            initiateVideoCall(userId)

        }
    }

    private fun initiateVideoCall(outgoingId: Int) {
        Log.d(logTag, "VideoCallOTTWDebug videocallApi.initiate outgoingId:" + outgoingId)
        // The initiate response is handed to the callback on the main thread, where it can show
        // toasts and start activities.
        videocallApi.initiate(outgoingId).run {
            onMainThread {
                twilioVideoCallInitiateCallback(it)
            }
        }
    }

    /**
     * The provider is chosen by an exact match on videocall_mode: only "twilio" takes the Twilio
     * branch. Any other value, such as "opentok" or an empty string, takes the OpenTok branch.
     */
    internal fun twilioVideoCallInitiateCallback(result: ApiResponse<VideocallInitiateResult>) {
        Log.d(logTag, "VideoCallOTTWDebug TwilioVideoCallInitiateCallback")

        when (result) {
            is Success -> {
                Log.d(
                    logTag,
                    "VideoCallOTTWDebug TwilioVideoCallInitiateCallback Success mode:" + result.result.videocall_mode
                )

                if ("twilio" == result.result.videocall_mode) {

                    // Twilio passes videocall_key and videocall_identity to the service, while
                    // OpenTok passes chat_id and a null identity. The first name comes from the
                    // launching intent and may be null.
                    CallService.start(
                        this,
                        result.result.videocall_key,
                        getIntent().getStringExtra(EXTRA_FIRST_NAME),
                        "twilio",
                        result.result.videocall_identity
                    )
                    handleTwilioInitiateSuccess(result)

                } else {
                    CallService.start(
                        this,
                        result.result.chat_id,
                        getIntent().getStringExtra(EXTRA_FIRST_NAME),
                        "opentok",
                        null
                    )
                    handleOpenTokInitiateSuccess(result)
                }
                // Finishing after startActivity drops this screen from the back stack, so Back
                // from the call screen does not return here.
                finish()
            }
            is Failure -> {
                Log.d(
                    logTag,
                    "VideoCallOTTWDebug TwilioVideoCallInitiateCallback Failure mode:" + result
                )
                handleInitiateFailure(result)
                // handleInitiateFailure already finishes through endCurrentCall, so this second
                // finish repeats it.
                finish()
            }
        }
    }

    private fun handleTwilioInitiateSuccess(videocallResult: Success<VideocallInitiateResult>) {


        Log.d(
            logTag,
            "VideoCallOTTWDebug handleTwilioInitiateSuccess key :" + videocallResult.result.videocall_key


        )

        // Any call already held by the manager is cleared before the new Twilio call replaces it.
        if (videoCallManager.call != null) {
            videoCallManager.clearCurrentCall()
        }

        videoCallManager.call = TwilioCall(
            videocallResult.result.videocall_key,
            videocallResult.result.access_token,
            this.user,
            CallDirection.OUTBOUND,
            videocallApi,
            videocallResult.result.videocall_identity
        )

        // Host and the feedback flag are stored on the shared manager rather than passed as intent
        // extras.
        videoCallManager.host = videocallResult.result.host
        videoCallManager.requestFeedback = videocallResult.result.request_feedback

        val intentTwilioActivity =
            Intent(this, TwilioVideoCallActivity::class.java)

        // A declined record already held for this key is passed to the Twilio screen as the
        // EXTRA_DECLINED flag.
        if (videoCallManager.getDeclinedCallByCallKey(videocallResult.result.videocall_key) != null) {
            intentTwilioActivity.putExtra("EXTRA_DECLINED", true)
        }

        Log.d(logTag, "VideoCallOTTWDebug startActivity intentTwilioActivity ")
        startActivity(intentTwilioActivity)

    }

    private fun handleOpenTokInitiateSuccess(videocallResult: Success<VideocallInitiateResult>) {
        Log.d(
            logTag,
            "VideoCallOTTWDebug handleOpenTokInitiateSuccess chatId :" + videocallResult.result.chat_id
        )
        videoCallManager.call = OpentokCall(
            videocallResult.result.chat_id,
            videocallResult.result.opentok_session,
            videocallResult.result.opentok_key,
            videocallResult.result.opentok_token,
            videocallResult.result.chat_archiving,
            this.user,
            CallDirection.OUTBOUND,
            videochatApi

        )


        // The launching intent's user extras are forwarded unchanged; a missing id becomes 0 and
        // missing strings become null.
        val userId = getIntent().getIntExtra(EXTRA_USER_ID, 0)
        val userFirstName = getIntent().getStringExtra(EXTRA_FIRST_NAME)
        val userFullName = getIntent().getStringExtra(EXTRA_FULL_NAME)
        val userRole = getIntent().getStringExtra(EXTRA_ROLE)
        val userMedia = getIntent().getStringExtra(EXTRA_MEDIA)


        val intentOTActivity =
            Intent(this, OpenTokVideoCallActivity::class.java)

        // These credentials use literal key strings rather than the companion constants, so a
        // rename must also change the code that reads them.
        intentOTActivity.putExtra(
            "extra_request_feedback",
            videocallResult.result.request_feedback
        )
        intentOTActivity.putExtra(
            "extra_chat_id",
            videocallResult.result.chat_id
        )
        intentOTActivity.putExtra(
            "extra_session_id",
            videocallResult.result.opentok_session
        )
        intentOTActivity.putExtra(
            "extra_token",
            videocallResult.result.opentok_token
        )
        intentOTActivity.putExtra(
            "extra_api_key",
            videocallResult.result.opentok_key
        )

        intentOTActivity.putExtra(
            EXTRA_USER_ID,
            userId
        )
        intentOTActivity.putExtra(
            EXTRA_FIRST_NAME,
            userFirstName
        )
        intentOTActivity.putExtra(
            EXTRA_FULL_NAME,
            userFullName
        )
        intentOTActivity.putExtra(
            EXTRA_ROLE,
            userRole
        )
        intentOTActivity.putExtra(
            EXTRA_MEDIA,
            userMedia
        )

        Log.d(logTag, "VideoCallOTTWDebug startActivity intentOTActivity userId:" + userId)
        startActivity(intentOTActivity)
    }

    /**
     * The error message, if any, is logged, the exception is reported through Canary, and the
     * toast is chosen by error code. Code 2402 shows video_call_status_none_msg; any other failure
     * shows the generic unable-to-initiate text.
     */
    private fun handleInitiateFailure(result: Failure<VideocallInitiateResult>) {
        val message = result.error.message
        if (message != null) Log.e(logTag, message)

        Canary.LogException(app, logTag, result.error)

        if (GiraffeResultException.`is`(
                result.error,
                2402
            )
        ) {
            Toast.makeText(this, getString(R.string.video_call_status_none_msg), Toast.LENGTH_SHORT)
                .show()
        } else {
            Toast.makeText(
                this,
                getString(R.string.error_video_call_unable_to_initiate),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Resets the manager to IDLE and finishes before the close event is logged.
        endCurrentCall()

        analyticsManager.logVideoCallAppClose()





    }

    /**
     * Here let only scopes the manager; the state change and finish are the whole effect.
     */
    private fun endCurrentCall() = videoCallManager.let {
        it.callState = CallState.IDLE
        finish()
    }

    /**
     * Callers launching this activity supply these extras. EXTRA_USER_ID drives the user lookup
     * and the API call, and the rest are forwarded to the OpenTok screen.
     */
    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_FIRST_NAME = "extra_user_first_name"
        const val EXTRA_FULL_NAME = "extra_user_full_name"
        const val EXTRA_ROLE = "extra_user_role"

        const val EXTRA_MEDIA = "extra_user_media"

    }
}
