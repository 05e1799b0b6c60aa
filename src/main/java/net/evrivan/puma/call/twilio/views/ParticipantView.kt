/*
 * Wraps a ParticipantMediaView in a card and adds a name label and a mute icon, keeping the label
 * and the border in step with a few flags. setParticipant passes the participant to the media
 * view, records its identity and marks whether it is the local participant. The media view's
 * audio-mute callback drives the mute icon. The setters for isDominant, isLocalParticipant and
 * isBorderEnabled each rerun updateBorder, while showName, setParticipantName and setIsPinned each
 * rerun updateNameLabelVisibility.
 */
package net.evrivan.puma.call.twilio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.card.MaterialCardView
import com.twilio.video.LocalParticipant
import com.twilio.video.Participant

import net.evrivan.puma.R
import net.evrivan.puma.extensions.dpToPx

class ParticipantView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    enum class MediaDisplayMode {
        PROFILE_PHOTO,
        VIDEO
    }

    private val root = LayoutInflater.from(context).inflate(R.layout.activity_twilio_call_participant_view, this, true) as FrameLayout
    private val nameContainer = root.findViewById<LinearLayout>(R.id.llLabelContainer)
    private val tvParticipantName = root.findViewById<TextView>(R.id.tvParticipantName)
    private val ivMuted = root.findViewById<ImageView>(R.id.ivMuted)
    private val participantMediaView = root.findViewById<ParticipantMediaView>(R.id.mediaView)
    var identity: String? = null
        private set
    /**
     * Becomes true once setParticipant has stored an identity.
     */
    val hasParticipant get() = identity != null
    var isProfilePhotoLoaded = false

    val profileImageView = participantMediaView.ivProfileImage

    private var isPinned = false
    var isDominant = false
        set(value) {
            field = value
            updateBorder()
        }
    var isLocalParticipant = false
        set(value) {
            field = value
            updateBorder()
        }
    var isBorderEnabled = false
        set(value) {
            field = value
            updateBorder()
        }
    /**
     * Forwarded directly to the media view; this class does not read it.
     */
    var isLocalVideoEnabled = false
        set(value) {
            field = value
            participantMediaView.setLocalVideoEnabled(value)
        }

    private var participantName = ""

    var showName = false
        set(value) {
            field = value
            updateNameLabelVisibility()
        }

    init {
        participantMediaView.setOnAudioMuteChanged { muted -> setIsMuted(muted) }
    }

    fun setParticipant(participant: Participant) {
        participantMediaView.setParticipant(participant)
        identity = participant.identity
        // Assigning through the property setter also redraws the border.
        isLocalParticipant = participant is LocalParticipant
    }

    /**
     * Text is written only while showName is true. Toggling showName later changes only
     * visibility, so showName must be set first or the label shows empty text.
     */
    fun setParticipantName(name: String) {
        participantName = name
        if (showName) {
            tvParticipantName.text = name
        } else {
            tvParticipantName.text = ""
        }
        updateNameLabelVisibility()
    }

    /**
     * The pin icon is drawn as the label's start drawable; if the drawable lookup returns null,
     * the label is left unchanged. Pinning forces the label to show even when names are hidden.
     */
    fun setIsPinned(pinned: Boolean) {
        isPinned = pinned
        if (pinned) {
            val pinDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_video_pin)
            pinDrawable?.run {
                tvParticipantName.setCompoundDrawablesWithIntrinsicBounds(pinDrawable, null,null, null)
            }
        }
        else {
            tvParticipantName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        updateNameLabelVisibility()
    }

    fun shouldMirrorVideo(shouldMirror: Boolean) {
        participantMediaView.setVideoViewMirror(shouldMirror)
    }

    /**
     * Checks run in order: border disabled gives no stroke, the local participant gets a 2 dp gray
     * stroke, the dominant participant gets a 2 dp blue stroke, and all others get none. For
     * example, a local participant who is also dominant gets gray.
     */
    private fun updateBorder() {
        if (!isBorderEnabled) {
            findViewById<MaterialCardView>(R.id.videoViewContainer).strokeWidth = 0
        }
        else if (isLocalParticipant) {
            findViewById<MaterialCardView>(R.id.videoViewContainer).apply {
                strokeWidth = 2.dpToPx
                setStrokeColor(
                    ResourcesCompat.getColor(
                        resources, R.color.gray_light, null
                    )
                )
            }
        }
        else if (isDominant) {
            findViewById<MaterialCardView>(R.id.videoViewContainer).apply {
                strokeWidth = 2.dpToPx
                setStrokeColor(
                    ResourcesCompat.getColor(
                        resources, R.color.evrivan_blue, null
                    )
                )
            }
        }
        else {
            findViewById<MaterialCardView>(R.id.videoViewContainer).apply {
                strokeWidth = 0
            }
        }
    }

    fun setIsMuted(muted: Boolean) {
        when {
            muted -> ivMuted.visibility = View.VISIBLE
            else -> ivMuted.visibility = View.GONE
        }
    }

    /**
     * For example, a pinned view with showName false is visible and shows only the pin icon,
     * because setParticipantName wrote empty text.
     */
    private fun updateNameLabelVisibility() {
        when {
            (showName && participantName.isNotEmpty()) || isPinned -> tvParticipantName.visibility = View.VISIBLE
            else -> tvParticipantName.visibility = View.GONE
        }
    }

}
