package net.evrivan.puma.call.twilio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException

import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaGameAPI
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.app.registerNotExportedReceiver
import net.evrivan.puma.call.CallDirection
import net.evrivan.puma.call.CallState
import net.evrivan.puma.call.GamesBroadcastReceiver
import net.evrivan.puma.call.twilio.audio.AudioDeviceMonitor
import net.evrivan.puma.call.twilio.camera.CameraCapturerCompat
import net.evrivan.puma.call.twilio.camera.CaptureCameraSwitchListener
import net.evrivan.puma.call.twilio.datatrack.TwilioDataTrackManager
import net.evrivan.puma.call.twilio.models.TwilioCall
import net.evrivan.puma.call.twilio.models.UiOrientation
import net.evrivan.puma.call.twilio.utilities.DialogFactory
import net.evrivan.puma.call.twilio.wrapper.TwilioVideoWrapper
import net.evrivan.puma.databinding.ActivityTwilioVideoCallBinding
import net.evrivan.puma.managers.GameRoomManager
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.PlayTogetherClient
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.services.CallService
import net.evrivan.puma.startVideocallFeedbackActivity
import net.evrivan.puma.util.firebase.TwilioDeclinedPush
import net.evrivan.puma.util.firebase.TwilioEndedPush
import net.evrivan.puma.util.firebase.VideoChatDeclinedPush
import net.evrivan.puma.util.promptForObjectResponseMessage
import net.evrivan.puma.util.promptForResponseMessage
import net.evrivan.puma.web.GamesWebViewActivity

/**
 * Screen of a running Twilio video call (the call is VideoCallManager's TwilioCall). It connects to
 * the call's room, shows the participants, and handles the call controls and the host's signals
 * sent over the data track. activity_twilio_video_call_landscape is its landscape layout.
 */
class TwilioVideoCallActivity : BaseActivity(), Room.Listener, CaptureCameraSwitchListener {

    private val logTag = "TwilioVideoCallActivity"

    val vm: TwilioViewModel by lazy { TwilioViewModelProvider(this).invoke() }
    private val videoCallManager: VideoCallManager by lazy { VideoCallManagerInjector(this).invoke() }
    private val picassoManager: PicassoManager by lazy { PicassoManagerInjector(this).invoke() }
    private val videocallApi: PumaVideocallApi by lazy { PumaVideocallApiInjector(this).invoke() }
    private val gameRoomManager: GameRoomManager by lazy { GameRoomManagerInjector(this).invoke() }
    private val gameApi: PumaGameAPI by lazy { PumaGameApiInjector(this).invoke() }

    private lateinit var binding: ActivityTwilioVideoCallBinding
    private lateinit var dialogFactory: DialogFactory
    private lateinit var videoService: TwilioVideoWrapper
    lateinit var dataTrackManager: TwilioDataTrackManager
    private lateinit var playTogetherClient: PlayTogetherClient
    private lateinit var gamesBroadcastReceiver: GamesBroadcastReceiver
    private lateinit var audioDeviceMonitor: AudioDeviceMonitor

    var dialogMutedMic: AlertDialog? = null
    var dialogUnmuteMicIsOpen = false

    private var isMicEnabled = true
    private var isCameraEnabled = true
    private var closePuma = false
    private var finishing = false

    /** This screen's answers to the manager's pushes, dropped once its call has ended. */
    private val onDeclinePush: (VideoChatDeclinedPush?, TwilioDeclinedPush?) -> Unit = { _, _ -> onCallDeclined(vm.videocall) }
    private val onEndedPush: (TwilioEndedPush) -> Unit = { vm.endCall(VideocallEndReason.HANGUP) }

    private val callBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A new incoming call closes this screen before it rings.
            if (intent?.getStringExtra("signal_type") == "video_call_activity_finish") {
                vm.endCall(VideocallEndReason.HANGUP)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val call = videoCallManager.call as? TwilioCall
        if (call == null) {
            Log.w(logTag, "No Twilio call to show")
            finish()
            return
        }
        vm.videocall = call
        closePuma = intent.getBooleanExtra(EXTRA_CLOSE_PUMA, false)

        binding = ActivityTwilioVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialogFactory = DialogFactory(this, layoutInflater)

        audioDeviceMonitor = AudioDeviceMonitor(getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        videoService = TwilioVideoWrapper(this, this, this)
        vm.videoService = videoService
        dataTrackManager = TwilioDataTrackManager(videoService.localDataTrack, dataTrackListener, prefsManager.playTogetherEnabled)
        playTogetherClient = PlayTogetherClient(dataTrackManager, playTogetherEvents, prefsManager, gameRoomManager, gameApi)
        gamesBroadcastReceiver = GamesBroadcastReceiver(playTogetherClient)

        binding.videocallDisplay.initialize(prefsManager.showNameInVideocall, picassoManager)
        binding.videocallDisplay.isLocalVideoEnabled = isCameraEnabled
        binding.tvCalleeName.text = call.name
        setupControls(call)

        vm.onMetaUpdated = {
            binding.videocallDisplay.metadata = vm.participantMetaData
            binding.videocallDisplay.checkPin()
        }
        vm.endResult = { onCallEnded() }
        videoCallManager.onDecline = onDeclinePush
        videoCallManager.onCallEndedPush = onEndedPush

        registerNotExportedReceiver(
            callBroadcastReceiver, IntentFilter("video_call_broadcast_receiver")
        )
        registerNotExportedReceiver(gamesBroadcastReceiver, gamesBroadcastReceiver.getIntentFilter())

        if (intent.getBooleanExtra(EXTRA_DECLINED, false)) {
            onCallDeclined(call)
            return
        }

        videoCallManager.callState = CallState.CONNECTING
        videoCallManager.requestTalkingAudioFocus()
        audioDeviceMonitor.startOutputDeviceMonitoring()
        if (call.direction == CallDirection.OUTBOUND) {
            binding.videocallDisplay.showOutgoingCall(call.mediaKey, call.name, null)
        }
        videoService.connect(call.token)
        vm.callInitiated = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!::binding.isInitialized) return
        unregisterReceiver(callBroadcastReceiver)
        unregisterReceiver(gamesBroadcastReceiver)
        releaseCallHandlers()
        audioDeviceMonitor.stopOutputDeviceMonitoring()
        dataTrackManager.releaseLocalDataTrack()
        videoService.disconnect()
        videoService.release()
        vm.cleanup()
    }

    override fun onBackPressed() {
        binding.btnLeaveCall.performClick()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.videocallDisplay.setUiOrientation(
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) UiOrientation.LANDSCAPE
            else UiOrientation.PORTRAIT
        )
    }

    private fun setupControls(call: TwilioCall) {
        binding.btnMicToggle.setOnClickListener { setMicEnable(!isMicEnabled) }
        binding.btnToggleCamera.setOnClickListener { setCameraEnable(!isCameraEnabled) }
        binding.btnSwitchCamera.setOnClickListener { videoService.switchCamera() }
        binding.btnLeaveCall.setOnClickListener {
            dialogFactory.buildLeaveCallDialog { EndCallAction(this, VideocallEndReason.HANGUP).invoke() }.show()
        }
        binding.btnInvite.setOnClickListener {
            startActivity(Intent(this, InviteToCallActivity::class.java))
        }
        binding.rlPlayTogetherButton.visibility = if (prefsManager.playTogetherEnabled) View.VISIBLE else View.GONE
        binding.btnPlayTogether.setOnClickListener { offerGame() }
        binding.rlRecordCallButton.visibility = if (prefsManager.recordingEnabled && videoCallManager.selfIsHost()) View.VISIBLE else View.GONE
        binding.btnRecordCall.setOnClickListener {
            dialogFactory.buildRecordStartConfirmationDialog(call.key) {
                videocallApi.startRecording(call.key).run(StartRecordingCallbackAction(this))
            }.show()
        }
    }

    /**
     * Offers the games shared with the other participant; the one picked is sent to them as a
     * challenge over the data track.
     */
    private fun offerGame() {
        val (opponent, games) = playTogetherClient.getOpponents().entries.firstOrNull() ?: return
        if (playTogetherClient.state != PlayTogetherClient.State.IDLE) {
            dialogFactory.buildGameInProgressDialog().show()
            return
        }
        promptForObjectResponseMessage(getString(R.string.play_together), games.toTypedArray(),
            { videoCallManager.getGamePrompts(listOf(it))!!.first() }, this, {}, { game ->
                val name = vm.participantMetaData?.get(opponent)?.firstname.orEmpty()
                playTogetherClient.createChallenge(opponent, name, vm.videocall.key, game)
            })
    }

    /** Tells the others in the room which games this side can play. */
    private fun sendGamesInit() {
        dataTrackManager.sendGamesInit(videoService.localParticipantIdentity.orEmpty(),
            playTogetherClient.getAvailableGames(), playTogetherClient.getActiveGame().orEmpty())
    }

    fun setMicEnable(enabled: Boolean) {
        isMicEnabled = enabled
        videoService.localAudioTrack?.enable(enabled)
        binding.videocallDisplay.setLocalParticipantMute(!enabled)
    }

    private fun setCameraEnable(enabled: Boolean) {
        isCameraEnabled = enabled
        videoService.localVideoTrack?.enable(enabled)
        binding.videocallDisplay.isLocalVideoEnabled = enabled
    }

    fun startRecordingCallback(response: ApiResponse<Int>) {
        runOnUiThread {
            when (response) {
                is Success -> binding.rlRecordingBar.visibility = View.VISIBLE
                is Failure -> Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The callee declined (or a decline came before this screen): the call ends here, and the
     * caller may send the callee a quick message before the screen closes.
     */
    private fun onCallDeclined(call: TwilioCall) {
        videoCallManager.removeDeclinedCallByCallKey(call.key)
        vm.endResult = { onCallEnded(closeScreen = false) }
        vm.endCall(VideocallEndReason.DECLINE)
        promptForResponseMessage(
            getString(R.string.question_response_decline, call.name),
            resources.getStringArray(R.array.decline_messages),
            this,
            FinishAfterNoAnswerAction(this),
            { response -> MissedResponseAction(this, call.key).invoke(response); finishAndClosePuma() }
        )
    }

    /**
     * Runs once the call has ended on the server (or without a server call when never joined).
     * After a decline the screen stays for the decline prompt, with no feedback asked.
     */
    private fun onCallEnded(closeScreen: Boolean = true) {
        if (finishing) return
        finishing = true
        releaseCallHandlers()
        CallService.stop(this, "twilio call ended")
        videoCallManager.abandonTalkingAudioFocus()
        val key = vm.videocall.key
        val identity = vm.videocall.localIdentity
        if (closeScreen && videoCallManager.requestFeedback && prefsManager.videocallFeedbackEnabled) {
            startVideocallFeedbackActivity(key, identity)
        }
        videoCallManager.callState = CallState.IDLE
        if (closeScreen) finishAndClosePuma()
    }

    /** Clears the manager's handlers that are still this screen's; a later call may have set its own. */
    private fun releaseCallHandlers() {
        if (videoCallManager.onDecline === onDeclinePush) videoCallManager.onDecline = null
        if (videoCallManager.onCallEndedPush === onEndedPush) videoCallManager.onCallEndedPush = null
    }

    fun finishAndClosePuma() {
        if (closePuma) finishAndRemoveTask() else finish()
    }

    private fun refreshParticipants(room: Room) {
        binding.videocallDisplay.setParticipants(room.localParticipant, room.remoteParticipants)
        binding.llConnecting.visibility = View.GONE
        val count = room.remoteParticipants.size
        sendBroadcast(
            Intent("twilio_invite_broadcast_receiver").setPackage(packageName)
                .putExtra("signal_type", InviteToCallActivity.PARTICIPANT_COUNT)
                .putExtra(InviteToCallActivity.PARTICIPANT_COUNT, count)
        )
    }

    // ---- Room.Listener ----

    override fun onConnected(room: Room) {
        Log.i(logTag, "Connected to room ${room.name}")
        // Joining a room that already holds the most participants a call may have (four, as
        // InviteToCallActivity counts them): the call is full.
        if (room.remoteParticipants.size >= MAX_PARTICIPANTS) {
            startActivity(Intent(this, TwilioCallFullActivity::class.java))
            EndCallAction(this, VideocallEndReason.HANGUP).invoke()
            return
        }
        // Alone in the room (the callee has not joined yet) the call is still being placed.
        if (room.remoteParticipants.isNotEmpty()) videoCallManager.callState = CallState.IN_CALL
        dataTrackManager.addParticipantDataTracks(room.remoteParticipants, null)
        sendGamesInit()
        refreshParticipants(room)
        vm.refreshParticipantInfo()
    }

    override fun onConnectFailure(room: Room, twilioException: TwilioException) {
        Log.e(logTag, "Unable to connect to the call", twilioException)
        Toast.makeText(this, R.string.error_video_call_unable_to_connect, Toast.LENGTH_SHORT).show()
        vm.endCall(VideocallEndReason.HANGUP)
    }

    override fun onDisconnected(room: Room, twilioException: TwilioException?) {
        Log.i(logTag, "Disconnected from room ${room.name}")
    }

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
        videoCallManager.callState = CallState.IN_CALL
        dataTrackManager.addParticipantDataTracks(remoteParticipant)
        sendGamesInit()
        refreshParticipants(room)
        vm.refreshParticipantInfo()
        sendBroadcast(
            Intent("twilio_invite_broadcast_receiver").setPackage(packageName)
                .putExtra("signal_type", InviteToCallActivity.PARTICIPANT_CONNECTED)
                .putExtra(InviteToCallActivity.PARTICIPANT_CONNECTED, remoteParticipant.identity)
        )
    }

    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
        refreshParticipants(room)
        sendBroadcast(
            Intent("twilio_invite_broadcast_receiver").setPackage(packageName)
                .putExtra("signal_type", InviteToCallActivity.PARTICIPANT_DISCONNECTED)
                .putExtra(InviteToCallActivity.PARTICIPANT_DISCONNECTED, remoteParticipant.identity)
        )
        // Alone in the room: the call is over for this side too.
        if (room.remoteParticipants.isEmpty()) vm.endCall(VideocallEndReason.HANGUP)
    }

    // ---- CaptureCameraSwitchListener ----

    override fun onCameraSwitched(newCameraSource: CameraCapturerCompat.Source) {
        binding.videocallDisplay.setLocalParticipantMirror(newCameraSource == CameraCapturerCompat.Source.FRONT_CAMERA)
    }

    // ---- host signals over the data track ----

    private val dataTrackListener = object : TwilioDataTrackManager.TwilioDataTrackListener {
        private fun isMe(targetId: String) = targetId == videoService.localParticipantIdentity

        override fun rtt(participant: RemoteParticipant, message: String) {
            Log.d(logTag, "rtt from ${participant.identity}: $message")
        }

        override fun mute(targetId: String) {
            if (!isMe(targetId)) return
            setMicEnable(false)
            dialogMutedMic = dialogFactory.buildHostMutedDialog(ClearDialogMutedMicAction(this@TwilioVideoCallActivity))
            dialogMutedMic?.show()
        }

        override fun unmute(targetId: String) {
            if (!isMe(targetId) || dialogUnmuteMicIsOpen) return
            dialogMutedMic?.dismiss()
            dialogMutedMic = null
            dialogUnmuteMicIsOpen = true
            dialogFactory.buildHostUnmuteAudioDialog(
                UnmuteMicAction(this@TwilioVideoCallActivity),
                DeclineUnmuteMicAction(this@TwilioVideoCallActivity)
            ).show()
        }

        override fun pin(targetId: String) {
            binding.videocallDisplay.pin(targetId)
        }

        override fun startVideoVitals(participant: RemoteParticipant, targetId: String, profileId: String) {
            Log.d(logTag, "video vitals requested for $targetId")
        }

        override fun unpin() {
            binding.videocallDisplay.pin(null)
        }

        override fun kick(targetId: String) {
            if (isMe(targetId)) vm.endCall(VideocallEndReason.HANGUP)
        }

        override fun dominantSpeakerChanged(dominantSpeakerIdentity: String) {
            binding.videocallDisplay.setDominantSpeaker(dominantSpeakerIdentity)
        }

        override fun gamesInit(participant: RemoteParticipant, userPid: String, games: MutableList<String>, currentGame: String) {
            playTogetherClient.onSignalPlayTogetherEnabledGames(userPid, games, currentGame)
        }

        // Participants' identities are their public ids.
        override fun gameInviteReceived(participant: RemoteParticipant, targetPubId: String, game: String, room: String) {
            if (isMe(targetPubId)) {
                val name = vm.participantMetaData?.get(participant.identity)?.firstname
                playTogetherClient.onInviteReceived(room, name, participant.identity)
            }
        }

        override fun gameInviteAccepted(participant: RemoteParticipant, targetId: String, room: String) {
            if (isMe(targetId)) playTogetherClient.onInviteAccepted()
        }

        override fun gameInviteDeclined(participant: RemoteParticipant, targetId: String, room: String) {
            if (isMe(targetId)) playTogetherClient.onInviteDeclined(participant.identity)
        }

        override fun gameEnded(room: String) {
            playTogetherClient.onRoomEnded(room)
        }
    }

    // ---- play together ----

    private val playTogetherEvents = object : PlayTogetherClient.EventHandler {
        override fun launchActiveGame(roomKey: String, accepted: Boolean, joined: Boolean) {
            val room = gameRoomManager.search(roomKey) ?: return
            startActivity(
                Intent(this@TwilioVideoCallActivity, GamesWebViewActivity::class.java)
                    .putExtra(GamesWebViewActivity.EXTRA_URL, room.getUrl(prefsManager.orangutanBaseUrl))
                    .putExtra(GamesWebViewActivity.EXTRA_ROOM, roomKey)
                    .putExtra(GamesWebViewActivity.EXTRA_INVITATION_ACCEPTED, accepted)
            )
        }

        override fun launchSpectateGame(spectatingRoom: String, gameType: String, joined: Boolean) {
            Log.d(logTag, "spectating $gameType in $spectatingRoom")
        }

        // Comes from a background thread when the room had to be fetched first.
        override fun onInviteReceived(game: String, roomKey: String, player: String, opponentName: String?, opponentPublicId: String?) {
            runOnUiThread {
                dialogFactory.buildGameInviteDialog(
                    opponentName,
                    { playTogetherClient.acceptAndLaunchGame(game, roomKey, opponentPublicId) },
                    { playTogetherClient.decline(opponentPublicId, roomKey) }
                ).show()
            }
        }

        override fun onInviteDeclined(opponentPublicId: String?) {
            Log.d(logTag, "game invite declined by $opponentPublicId")
        }

        override fun onStateChange(newState: PlayTogetherClient.State, oldState: PlayTogetherClient.State) {
            Log.d(logTag, "play together: $oldState -> $newState")
        }
    }

    companion object {
        const val EXTRA_DECLINED = "EXTRA_DECLINED"
        const val EXTRA_CLOSE_PUMA = "EXTRA_CLOSE_PUMA"
        private const val MAX_PARTICIPANTS = 4
    }
}
