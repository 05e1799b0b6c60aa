/*
 * Shows the local participant view together with a receiver name and profile photo.
 * setParticipantViews places only the local view and ignores the remote list. setReceiverName and
 * setOrientation update the text and photo on their own, and removeAllViews empties the local
 * container after detaching the inflated layout.
 */
package net.evrivan.puma.call.twilio.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import net.evrivan.puma.R
import net.evrivan.puma.call.twilio.models.UiOrientation
import net.evrivan.puma.call.twilio.views.ParticipantView
import net.evrivan.puma.ui.RoundImageView

class OutgoingCallDisplay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideocallLayout(context, attrs, defStyleAttr) {
    private val localContainer: FrameLayout
    /**
     * This view is public, unlike the other views here. setOrientation hides it in landscape and
     * shows it in every other orientation.
     */
    val ivReceiverProfilePhoto: RoundImageView
    private val tvReceiverName: TextView

    init {
        // Inflate XML layout
        inflate(context, R.layout.twilio_call_outgoing_layout, this)
        localContainer = findViewById(R.id.flLocalParticipant)
        ivReceiverProfilePhoto = findViewById(R.id.ivReceiverProfilePhoto)
        tvReceiverName = findViewById(R.id.tvReceiverName)
    }

    override fun setParticipantViews(localParticipantView: ParticipantView, remoteParticipantViews: List<ParticipantView>) {
        // The container is emptied first so that re-adding the same view does not throw for an
        // existing parent.
        localContainer.removeAllViews()
        localContainer.addView(localParticipantView)
    }

    fun setReceiverName(name: String) {
        tvReceiverName.text = name
    }

    fun setOrientation(orientation: UiOrientation) {
        if (orientation == UiOrientation.LANDSCAPE) {
            ivReceiverProfilePhoto.visibility = GONE
        } else {
            ivReceiverProfilePhoto.visibility = VISIBLE
        }
    }

    override fun removeAllViews() {
        super.removeAllViews()
        localContainer.removeAllViews()
    }


}
