/*
 * Wraps a Twilio Video room behind VideoCallWrapper. Construction creates the local audio, camera
 * video and data tracks and attaches the front-camera capturer. connect() hands those tracks to
 * Video.connect, and the participant getters read through the resulting Room, falling back to null
 * or empty values before any connect. Room events go straight to the supplied Room.Listener, not
 * through this class. recreateVideoTrack and unpublishVideoTrack swap the camera track in place.
 * release() frees the created tracks plus the audio and video tracks the local participant still
 * holds.
 */
package net.evrivan.puma.call.twilio.wrapper

import android.content.Context
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalDataTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.Video
import com.twilio.video.VideoFormat
import com.twilio.video.ktx.createLocalAudioTrack
import com.twilio.video.ktx.createLocalVideoTrack
import net.evrivan.puma.call.twilio.VideoCallConfig
import net.evrivan.puma.call.twilio.camera.CameraCapturerCompat
import net.evrivan.puma.call.twilio.camera.CaptureCameraSwitchListener

class TwilioVideoWrapper(
    private val ctx: Context,
    private val roomListener: Room.Listener,
    private var captureCameraSwitchListener: CaptureCameraSwitchListener? = null
) : VideoCallWrapper {

    // Declared before init so createVideoTrack() sees their initial values
    private var localVideoTrackCount: Int = 0

    /**
     * Remembered so that a track rebuilt by createVideoTrack starts in the last requested enabled
     * state.
     */
    private var isLocalVideoEnabled: Boolean = true

    /**
     * Starts on the front camera; every video track created here reuses this one capturer, and
     * switchCamera and getCameraDirection both act on it.
     */
    private val capturer =
        CameraCapturerCompat(ctx, CameraCapturerCompat.Source.FRONT_CAMERA)

    var localAudioTrack: LocalAudioTrack? = null
        private set
    var localVideoTrack: LocalVideoTrack? = null
        private set
    var localDataTrack: LocalDataTrack? = null
        private set

    /**
     * Tracks are created at construction, so they already exist when connect() reads them; the
     * audio track starts enabled.
     */
    init {
        this.localAudioTrack = createLocalAudioTrack(
            ctx, true, "mic"
        )
        this.localVideoTrack = createVideoTrack()
        this.localDataTrack = LocalDataTrack.create(ctx)

        // When no listener was given, null is passed through as is.
        capturer.setCameraSwitchListener(captureCameraSwitchListener)
    }

    /**
     * Set only by connect(); disconnect() leaves it in place, so the getters below keep reading
     * the disconnected Room.
     */
    private var room: Room? = null

    val localParticipant: LocalParticipant?
        get() = this.room?.localParticipant

    val remoteParticipants: List<RemoteParticipant>
        get() = this.room?.remoteParticipants ?: emptyList()

    val localParticipantIdentity: String?
        get() = this.room?.localParticipant?.identity

    val remoteParticipantIdentities: List<String>
        get() = this.room?.remoteParticipants?.map { it.identity } ?: emptyList()

    val remoteParticipantCount: Int
        get() = this.room?.remoteParticipants?.size ?: 0

    /**
     * Stores the flag before toggling the current track, so a later createVideoTrack call picks up
     * the same state.
     */
    private fun setLocalVideoEnabled(isEnabled: Boolean) {
        this.isLocalVideoEnabled = isEnabled
        this.localVideoTrack?.enable(this.isLocalVideoEnabled)
    }

    /**
     * Video.connect returns the Room at once; connection results and participant events arrive
     * later on roomListener.
     */
    override fun connect(token: String) {

        val connectOptions = ConnectOptions.Builder(token)
            .also { builder ->
                localAudioTrack?.let {
                    builder.audioTracks(listOf(it))
                }
                localVideoTrack?.let {
                    builder.videoTracks(listOf(it))
                }
                builder.dataTracks(listOf(localDataTrack))
                builder.preferAudioCodecs(VideoCallConfig.preferredAudioCodecs)
                builder.preferVideoCodecs(VideoCallConfig.preferredVideoCodecs)
                builder.encodingParameters(VideoCallConfig.encodingParameters)

                // Remote tracks are subscribed automatically, and dominant-speaker events are
                // turned on for this room.
                builder.enableAutomaticSubscription(true)
                builder.enableDominantSpeaker(true)
            }.build()

        this.room = Video.connect(
            ctx, connectOptions, roomListener
        )
    }

    /**
     * Counts CONNECTING and RECONNECTING as connected; only a missing Room or the DISCONNECTED
     * state give false.
     */
    override fun isConnected(): Boolean {
        return (this.room != null) && (this.room?.state != Room.State.DISCONNECTED)
    }

    override fun disconnect() {
        this.room?.disconnect()
    }

    override fun switchCamera() {
        this.capturer.switchCamera()
    }

    /**
     * Releases the current track and builds one with the next numbered name. It publishes the new
     * track only if a Room with a local participant exists; otherwise the next connect() call
     * picks it up.
     */
    override fun recreateVideoTrack() {
        this.localVideoTrack?.release()
        this.localVideoTrack = createVideoTrack()
        this.localVideoTrack?.let {
            this.localParticipant?.publishTrack(it)
        }
    }

    /**
     * Unpublishes first so the room stops carrying the track, then releases it; the field still
     * refers to the released track afterwards.
     */
    override fun unpublishVideoTrack() {
        this.localVideoTrack?.let { track ->
            this.localParticipant?.unpublishTrack(track)
        }
        this.localVideoTrack?.release()
    }

    /**
     * Frees and nulls this wrapper's own tracks, then releases any audio and video tracks the
     * local participant still publishes; the Room itself is not disconnected here.
     */
    override fun release() {
        localAudioTrack?.release()
        localVideoTrack?.release()
        localDataTrack?.release()

        this.localAudioTrack = null
        this.localVideoTrack = null
        this.localDataTrack = null

        captureCameraSwitchListener = null

        this.room?.localParticipant?.localAudioTracks?.forEach { track ->
            track.localAudioTrack.release()
        }

        this.room?.localParticipant?.localVideoTracks?.forEach { track ->
            track.localVideoTrack.release()
        }
    }

    fun getCameraDirection(): CameraCapturerCompat.Source {
        return this.capturer.cameraSource
    }

    /**
     * The counter is read and then incremented, so the call at construction names the track
     * camera0 and each recreate yields camera1, camera2 and so on.
     */
    private fun createVideoTrack(): LocalVideoTrack? {
        val videoFormat = VideoFormat(VideoCallConfig.outputVideoDimensions, VideoCallConfig.OUTPUT_VIDEO_FRAME_RATE)

        return createLocalVideoTrack(
            ctx,
            this.isLocalVideoEnabled,
            this.capturer,
            videoFormat,
            "${LOCAL_VIDEO_TRACK_NAME}${localVideoTrackCount++}"
        )
    }

    companion object {
        private const val LOCAL_VIDEO_TRACK_NAME: String = "camera"
    }
}
