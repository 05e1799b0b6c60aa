/*
 * Keeps the inputs that decide the call screen layout and recomputes layout after every setter
 * call, so layout always reflects the latest values. A non-empty pinned identity forces the
 * current orientation's collection mode. Without a pin, zero remote participants gives SOLO and
 * any other count gives the orientation's collection mode. An empty pinned string counts as no pin
 * both here and in isPinned.
 */
package net.evrivan.puma.call.twilio.utilities

import net.evrivan.puma.call.twilio.models.UiOrientation
import net.evrivan.puma.call.twilio.models.ViewMode

class VideocallLayoutSelector {

    private var remoteParticipantCount: Int = 0
    private var localParticipantIdentity: String? = null
    private var uiOrientation: UiOrientation = UiOrientation.PORTRAIT
    private var pinnedIdentity: String? = null

    var layout: ViewMode = ViewMode.SOLO
        private set

    fun setRemoteParticipantCount(remoteParticipantCount: Int) {
        this.remoteParticipantCount = remoteParticipantCount
        updateLayout()
    }

    fun setLocalParticipantIdentity(localParticipantIdentity: String?) {
        this.localParticipantIdentity = localParticipantIdentity
        updateLayout()
    }

    // The local participant cannot be pinned
    fun setPinnedParticipant(identity: String?) {
        // The check uses the local identity known at this moment, so setting the local identity
        // later does not clear a pin already stored.
        this.pinnedIdentity = if (identity == localParticipantIdentity) null else identity
        updateLayout()
    }

    fun setOrientation(uiOrientation: UiOrientation) {
        this.uiOrientation = uiOrientation
        updateLayout()
    }

    private fun updateLayout() {
        if (pinnedIdentity != null && (pinnedIdentity?.length ?: 0) > 0) {
            layout = if (uiOrientation == UiOrientation.PORTRAIT) ViewMode.PORTRAIT_COLLECTION
                     else ViewMode.LANDSCAPE_COLLECTION

            return
        }

        // Example: three remote participants in LANDSCAPE with no pin give LANDSCAPE_COLLECTION,
        // while zero give SOLO in either orientation.
        layout = when (remoteParticipantCount) {
            0 -> ViewMode.SOLO
            1 -> if (uiOrientation == UiOrientation.PORTRAIT) ViewMode.PORTRAIT_COLLECTION
                 else ViewMode.LANDSCAPE_COLLECTION
            else -> if (uiOrientation == UiOrientation.PORTRAIT) ViewMode.PORTRAIT_COLLECTION
                    else ViewMode.LANDSCAPE_COLLECTION
        }
    }

    fun isPinned(): Boolean {
        return pinnedIdentity != null && (pinnedIdentity?.length ?: 0) > 0
    }
}
