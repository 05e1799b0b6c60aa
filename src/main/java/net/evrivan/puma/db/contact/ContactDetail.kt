/*
 * Room result that pairs a contact with the user sharing its id.
 */
package net.evrivan.puma.db.contact

import androidx.room.Embedded
import androidx.room.Relation
import net.evrivan.puma.db.CombinedModel
import net.evrivan.puma.db.user.User

/**
 * Hands the embedded contact to the CombinedModel constructor.
 */
data class ContactDetail(

        @Embedded
        val contact: Contact,

        @Relation(parentColumn = "id", entityColumn = "id")
        val user: User

) : CombinedModel(contact)
