/*
 * Holds one snapshot of the call screen's layout inputs, with value equality and hashing over all
 * six fields. Two snapshots compare equal only when every field matches.
 */
package net.evrivan.puma.call.twilio.models

import net.evrivan.puma.call.twilio.views.ParticipantView

class LayoutState(
    val localParticipant: ParticipantView,
    val remoteParticipants: List<ParticipantView>,
    val orientation: UiOrientation,
    val pinnedIdentity: String?,
    val isDialing: Boolean,
    val localParticipantShowName: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutState) return false

        if (localParticipant != other.localParticipant) return false
        // List equality compares elements one by one in order, so the same participants in a
        // different order count as a different state.
        if (remoteParticipants != other.remoteParticipants) return false
        if (orientation != other.orientation) return false
        if (pinnedIdentity != other.pinnedIdentity) return false
        if (isDialing != other.isDialing) return false
        if (localParticipantShowName != other.localParticipantShowName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = localParticipant.hashCode()
        result = 31 * result + remoteParticipants.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + (pinnedIdentity?.hashCode() ?: 0)
        result = 31 * result + isDialing.hashCode()
        result = 31 * result + localParticipantShowName.hashCode()
        return result
    }
}
