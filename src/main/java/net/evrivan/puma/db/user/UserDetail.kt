package net.evrivan.puma.db.user

import net.evrivan.puma.db.CombinedModel
import net.evrivan.puma.db.email.Email
import net.evrivan.puma.db.phone.Phone

/**
 * A user together with their email addresses and phone numbers.
 */
data class UserDetail(
    val user: User,
    val emails: List<Email>,
    val phones: List<Phone>): CombinedModel(user) {
}
