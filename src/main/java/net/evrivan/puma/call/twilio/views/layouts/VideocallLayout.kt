/*
 * Base for the call layouts. Each subclass is a ConstraintLayout that places one local participant
 * view and a list of remote participant views into its own containers.
 */
package net.evrivan.puma.call.twilio.views.layouts

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import net.evrivan.puma.call.twilio.views.ParticipantView

abstract class VideocallLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract fun setParticipantViews(localParticipantView: ParticipantView, remoteParticipantViews: List<ParticipantView>)
}
