/*
 * Shows the local participant view and up to three remote participant views in a landscape layout
 * inflated from XML. setParticipantViews stores the views and caps the remote list at three.
 * setConstraints then empties every container and refills them from the stored lists, so each call
 * rebuilds the whole layout. Remote slots with no participant are set GONE.
 */
package net.evrivan.puma.call.twilio.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import net.evrivan.puma.R
import net.evrivan.puma.call.twilio.views.ParticipantView

class LandscapeCollectionLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideocallLayout(context, attrs, defStyleAttr) {
    private val localContainer: FrameLayout
    /**
     * These are three fixed slots filled by index, so slot i shows remote view i.
     */
    private val remoteContainers: List<FrameLayout>
    private var localParticipantView: ParticipantView? = null
    private var remoteParticipantViews: List<ParticipantView> = emptyList()

    init {
        inflate(context, R.layout.twilio_call_landscape_collection, this)
        localContainer = findViewById(R.id.flLocalParticipant)
        remoteContainers = listOf(
            findViewById(R.id.flParticipant1),
            findViewById(R.id.flParticipant2),
            findViewById(R.id.flParticipant3)
        )
    }

    override fun setParticipantViews(localParticipantView: ParticipantView, remoteParticipantViews: List<ParticipantView>) {
        this.localParticipantView = localParticipantView
        // For example, five remote views are cut to the first three with subList, and the other
        // two are only logged.
        if (remoteParticipantViews.size > MAX_REMOTE_PARTICIPANTS) {
            Log.e(TAG, "Too many remote participants, only showing the first $MAX_REMOTE_PARTICIPANTS")
            this.remoteParticipantViews = remoteParticipantViews.subList(0, MAX_REMOTE_PARTICIPANTS)
        } else {
            this.remoteParticipantViews = remoteParticipantViews
        }
        setConstraints()
    }

    /**
     * The containers are emptied before anything is added because the same views may come back on
     * a later call, and addView throws IllegalStateException for a view that still has a parent.
     */
    private fun setConstraints() {
        // Remove all existing views
        removeContainerViews()
        localContainer.addView(localParticipantView)
        remoteContainers.forEachIndexed { index, frameLayout ->
            if (index < remoteParticipantViews.size) {
                val participantView = remoteParticipantViews[index]
                frameLayout.addView(participantView)
                frameLayout.visibility = VISIBLE
            } else {
                // With one remote view, slots 2 and 3 become GONE, and a later call that fills
                // them sets them VISIBLE again.
                frameLayout.visibility = GONE
            }
        }
    }

    private fun removeContainerViews() {
        localContainer.removeAllViews()
        remoteContainers.forEach { it.removeAllViews() }
    }

    override fun removeAllViews() {
        // super detaches the inflated hierarchy, and the containers are then emptied so they stop
        // holding the participant views.
        super.removeAllViews()
        removeContainerViews()
    }

    companion object {
        private const val TAG = "LandscapeCollection"
        private const val MAX_REMOTE_PARTICIPANTS = 3
    }
}
