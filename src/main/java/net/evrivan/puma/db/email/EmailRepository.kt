/*
 * Declares email operations on top of Repository<Email>. The four editing calls report progress
 * and outcome through the given ObservableDataState, while replacing and listing work on a user's
 * stored rows directly.
 */
package net.evrivan.puma.db.email

import net.evrivan.puma.db.Repository
import net.evrivan.puma.util.observer.ObservableDataState

interface EmailRepository : Repository<Email> {
	fun addEmail(email: String, isPrimary: Boolean, dataState: ObservableDataState)
	fun updateEmail(oldEmail: Email, newEmail: String, dataState: ObservableDataState)
	fun removeEmail(email: Email, dataState: ObservableDataState)
	fun makePrimary(email: Email, dataState: ObservableDataState)
	fun replaceAllForUser(userId: Long, emails: List<Email>)
	fun getAllForUser(userId: Long): List<Email>
}
