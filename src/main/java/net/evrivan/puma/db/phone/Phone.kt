/*
 * Holds one phone number of a user as ContactInfo, with a country field in addition to the
 * overridden ContactInfo fields.
 */
package net.evrivan.puma.db.phone

import net.evrivan.puma.db.ContactInfo

data class Phone(
    override var id: Long,
    override var userId: Long,
    override var value: String,
    override var isPrimary: Boolean,
    override var isIntegrated: Boolean,
    var country: String) : ContactInfo()
