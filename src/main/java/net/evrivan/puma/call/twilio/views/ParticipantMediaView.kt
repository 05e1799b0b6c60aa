package net.evrivan.puma.call.twilio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.twilio.video.LocalParticipant
import com.twilio.video.Participant
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication

import net.evrivan.puma.databinding.ActivityTwilioCallParticipantMediaViewBinding

/**
 * Media of one call participant: its video while there is video to show, otherwise its profile
 * photo. For a remote participant it follows the participant's tracks and reports audio mute
 * changes; for the local participant the call screen says whether its video is on.
 */
class ParticipantMediaView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding = ActivityTwilioCallParticipantMediaViewBinding.inflate(LayoutInflater.from(context), this)
    private var onAudioMuteChanged: ((Boolean) -> Unit)? = null
    private var isLocal = false

    val ivProfileImage: ImageView = binding.ivProfileImage

    fun setOnAudioMuteChanged(listener: (Boolean) -> Unit) {
        onAudioMuteChanged = listener
    }

    fun setParticipant(participant: Participant) {
        isLocal = participant is LocalParticipant
        if (participant is RemoteParticipant) {
            participant.setListener(remoteListener)
        }
        showVideo(participant.videoTracks.any { it.isTrackEnabled })
        onAudioMuteChanged?.invoke(participant.audioTracks.none { it.isTrackEnabled })
    }

    /**
     * Only the local participant's view takes this; a remote one follows its tracks.
     */
    fun setLocalVideoEnabled(enabled: Boolean) {
        if (isLocal) showVideo(enabled)
    }

    fun setVideoViewMirror(mirror: Boolean) {
        binding.videoView.mirror = mirror
    }

    private fun showVideo(show: Boolean) {
        binding.videoView.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivProfileImage.visibility = if (show) View.GONE else View.VISIBLE
    }

    private val remoteListener = object : RemoteParticipant.Listener {
        override fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            showVideo(remoteVideoTrackPublication.isTrackEnabled)
        }

        override fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            showVideo(false)
        }

        override fun onVideoTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            showVideo(true)
        }

        override fun onVideoTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            showVideo(false)
        }

        override fun onAudioTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
            onAudioMuteChanged?.invoke(false)
        }

        override fun onAudioTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
            onAudioMuteChanged?.invoke(true)
        }
    }
}
