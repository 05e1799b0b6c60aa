/*
 * Shows only the local participant view in a single container and ignores any remote views passed
 * in. Each call to setParticipantViews empties the container and then adds the view.
 */
package net.evrivan.puma.call.twilio.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.evrivan.puma.R
import net.evrivan.puma.call.twilio.views.ParticipantView

class SoloLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideocallLayout(context, attrs, defStyleAttr) {
    private val localContainer: FrameLayout

    init {
        // Inflate XML layout
        inflate(context, R.layout.twilio_call_solo_layout, this)
        localContainer = findViewById(R.id.flLocalParticipant)
    }

    override fun setParticipantViews(localParticipantView: ParticipantView, remoteParticipantViews: List<ParticipantView>) {
        // Clearing first lets the same view be passed again without addView throwing for an
        // existing parent.
        localContainer.removeAllViews()
        localContainer.addView(localParticipantView)
    }

    override fun removeAllViews() {
        super.removeAllViews()
        localContainer.removeAllViews()
    }
}
