/*
 * Upload states, each with the order the active list sorts by.
 */
package net.evrivan.puma.db.pendingpost

enum class PendingPostStatus(val sortOrder: Int) {
    WAITING(1),
    UPLOADING(0),
    SUCCESSFUL(3),
    UPLOADED(4),
    SUBMITTED(5),
    FAILED(2);

    companion object {
        /**
         * Matches a name ignoring case, so "failed" gives FAILED; no match gives null.
         */
        fun fromStringOrNull(string: String): PendingPostStatus? = values().find { it.name.toLowerCase() == string.toLowerCase() }
    }
}
