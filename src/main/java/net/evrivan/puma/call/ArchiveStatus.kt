/*
 * Holds a videochat archive status, plus an optional list of users, by id and name, whose approval
 * is still pending.
 */
package net.evrivan.puma.call

import net.evrivan.cobra.giraffe.enums.VideochatArchiveStatus

data class ArchiveStatus(
    var status: VideochatArchiveStatus,
    var approval_pending: MutableList<ApprovalPendingUser>?
) {
    data class ApprovalPendingUser(
        var id: Long,
        var firstname: String,
        var lastname: String
    )
}
