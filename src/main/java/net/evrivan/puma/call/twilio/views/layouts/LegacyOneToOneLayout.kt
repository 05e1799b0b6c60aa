/*
 * Lays out a one-to-one call. The first remote participant view fills one container, and the local
 * view sits in a DraggableFrameLayout raised above it. setParticipantViews refills both
 * containers. setOrientation resizes them for portrait or landscape and can copy margins from
 * params that a caller earlier read through getLocalParams. Both methods end by calling
 * allowDragging and bringToFront on the local container.
 */
package net.evrivan.puma.call.twilio.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import net.evrivan.puma.R
import net.evrivan.puma.call.twilio.models.UiOrientation
import net.evrivan.puma.call.twilio.views.ParticipantView
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.ui.DraggableFrameLayout

class LegacyOneToOneLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideocallLayout(context, attrs, defStyleAttr) {
    private val localContainer: DraggableFrameLayout
    private val remoteContainer: FrameLayout

    init {
        // Inflate XML layout
        inflate(context, R.layout.twilio_call_legacy_one_to_one_layout, this)
        localContainer = findViewById(R.id.flLocalParticipant)
        remoteContainer = findViewById(R.id.flParticipant1)
    }

    override fun setParticipantViews(localParticipantView: ParticipantView, remoteParticipantViews: List<ParticipantView>) {
        // Both containers are cleared first so the same views can be added again without addView
        // throwing for an existing parent.
        localContainer.removeAllViews()
        remoteContainer.removeAllViews()
        localContainer.addView(localParticipantView)
        // Remote views after the first are ignored, and an empty list leaves the remote container
        // blank.
        if (remoteParticipantViews.isNotEmpty()) {
            remoteContainer.addView(remoteParticipantViews[0])
        }
        localContainer.allowDragging()
        // This puts the local container above the remote one in z-order.
        localContainer.bringToFront()
    }

    override fun removeAllViews() {
        super.removeAllViews()
        localContainer.removeAllViews()
        remoteContainer.removeAllViews()
    }

    // allow the layoutParams to be accessed from outside the layout
    fun getLocalParams(): ConstraintLayout.LayoutParams {
        // The cast succeeds only while the container's parent is a ConstraintLayout; otherwise it
        // throws ClassCastException.
        return localContainer.layoutParams as ConstraintLayout.LayoutParams
    }

    // we keep the margins and save the last x and y if the skipMargins flag is false
    fun setOrientation(orientation: UiOrientation, params: ConstraintLayout.LayoutParams?, skipMargins: Boolean) {
        val localPreviewSize = 144.dpToPx

        val localParams = localContainer.layoutParams as ConstraintLayout.LayoutParams
        // A size of 0 means match-constraint, so the ratio sets that side. Portrait gives 144dp
        // high by 144*9/16 = 81dp wide, and landscape gives 144dp wide by 81dp high.
        localParams.height = if (orientation == UiOrientation.PORTRAIT) localPreviewSize else 0
        localParams.width = if (orientation == UiOrientation.LANDSCAPE) localPreviewSize else 0
        localParams.dimensionRatio = if (orientation == UiOrientation.PORTRAIT) "9:16" else "16:9"

        // With null params or skipMargins true, the local container keeps whatever margins it
        // already has.
        if (params != null && !skipMargins) {
            localParams.marginStart = params.marginStart
            localParams.topMargin = params.topMargin
        }
        // The params are reassigned rather than only edited in place, because setting layoutParams
        // is what requests a new layout.
        localContainer.layoutParams = localParams

        val remoteParams = remoteContainer.layoutParams as ConstraintLayout.LayoutParams
        // Both sides are match-constraint, so the remote container is sized by its constraints
        // together with a 4:3 or 16:9 ratio.
        remoteParams.height = 0
        remoteParams.width = 0
        remoteParams.dimensionRatio = if (orientation == UiOrientation.PORTRAIT) "4:3" else "16:9"
        remoteContainer.layoutParams = remoteParams

        localContainer.allowDragging()
        localContainer.bringToFront()

    }
}
