/*
 * Shows the local participant view and up to three remote ones in a portrait layout inflated from
 * XML. setParticipantViews keeps the local view and at most the first three remote views, then
 * calls setConstraints. setConstraints empties all four containers and refills them, hiding any
 * remote slot that has no participant. removeAllViews also empties the containers once the
 * inflated hierarchy is detached.
 */
package net.evrivan.puma.call.twilio.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import net.evrivan.puma.R
import net.evrivan.puma.call.twilio.views.ParticipantView

class PortraitCollectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideocallLayout(context, attrs, defStyleAttr) {
    /**
     * These fields are public, but setConstraints replaces the containers' children and the remote
     * visibility on every call.
     */
    val localContainer: FrameLayout
    val remoteContainers: List<FrameLayout>
    private var localParticipantView: ParticipantView? = null
    private var remoteParticipantViews: List<ParticipantView> = emptyList()

    init {
        inflate(context, R.layout.twilio_call_portrait_collection_layout, this)
        localContainer = findViewById(R.id.flLocalParticipant)
        remoteContainers = listOf(
            findViewById(R.id.flParticipant1),
            findViewById(R.id.flParticipant2),
            findViewById(R.id.flParticipant3)
        )
    }

    override fun setParticipantViews(localParticipantView: ParticipantView, remoteParticipantViews: List<ParticipantView>) {
        this.localParticipantView = localParticipantView
        // For example, four remote views are trimmed to indices 0 to 2, and the fourth is only
        // logged.
        if (remoteParticipantViews.size > MAX_REMOTE_PARTICIPANTS) {
            Log.e(TAG, "Too many remote participants, only showing the first $MAX_REMOTE_PARTICIPANTS")
            this.remoteParticipantViews = remoteParticipantViews.subList(0, MAX_REMOTE_PARTICIPANTS)
        } else {
            this.remoteParticipantViews = remoteParticipantViews
        }
        setConstraints()
    }

    private fun setConstraints() {
        // Clearing comes first because addView throws IllegalStateException for a view that still
        // has a parent, such as one re-passed from an earlier call.
        removeContainerViews()
        localContainer.addView(localParticipantView)
        remoteContainers.forEachIndexed { index, frameLayout ->
            if (index < remoteParticipantViews.size) {
                val participantView = remoteParticipantViews[index]
                frameLayout.addView(participantView)
                frameLayout.visibility = VISIBLE
            } else {
                // Two remote views leave slot 3 GONE until a later call fills it and sets it
                // VISIBLE.
                frameLayout.visibility = GONE
            }
        }
    }

    private fun removeContainerViews() {
        localContainer.removeAllViews()
        remoteContainers.forEach { it.removeAllViews() }
    }

    override fun removeAllViews() {
        super.removeAllViews()
        removeContainerViews()
    }

    companion object {
        private const val TAG = "PortraitCollection"
        private const val MAX_REMOTE_PARTICIPANTS = 3
    }
}
