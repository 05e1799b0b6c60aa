/*
 * Holds one stored email address of a user, with its primary and integrated flags, as a kind of
 * ContactInfo.
 */
package net.evrivan.puma.db.email

import net.evrivan.puma.db.ContactInfo

data class Email (
        override var id: Long,

        override var userId: Long,

        override var value: String,

        override var isPrimary: Boolean,

        override var isIntegrated: Boolean
) : ContactInfo()
