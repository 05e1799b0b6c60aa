/*
 * Carries out email edits by calling the user API first and changing the local email table only
 * when the server reports success. Each public edit sets Loading on the passed
 * ObservableDataState, sends the request, and hands the response to a matching private handler.
 * That handler stores, deletes or re-flags the row and then sets Success, or sets Error with a
 * string resource picked from the failure's result code. prefsManager supplies the current user's
 * id for new rows, and local changes go through BaseRepository's store and delete or straight to
 * EmailTable.
 */
package net.evrivan.puma.db.email

import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaUserApi
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.requireBackgroundThread

class EmailRepositoryImpl(private val userApi: PumaUserApi, private val prefsManager: PrefsManager, private val emailTable: EmailTable) : BaseRepository<Email>(emailTable), EmailRepository {

	override fun addEmail(email: String, isPrimary: Boolean, dataState: ObservableDataState) {
		dataState.update(DataState.Loading())
		// Nothing is written locally here; the row is stored only by onEmailAddResult after a
		// successful response.
		userApi.emailAdd(email).run { onEmailAddResult(it, email, isPrimary, dataState) }
	}

	override fun updateEmail(oldEmail: Email, newEmail: String, dataState: ObservableDataState) {
		dataState.update(DataState.Loading())
		userApi.emailUpdate(oldEmail.value, newEmail).run {
			onEmailUpdateResult(it, oldEmail, newEmail, dataState)
		}
	}

	override fun removeEmail(email: Email, dataState: ObservableDataState) {
		dataState.update(DataState.Loading())
		userApi.emailRemove(email.value).run { onEmailRemoveResult(it, email, dataState) }
	}

	override fun makePrimary(email: Email, dataState: ObservableDataState) {
		dataState.update(DataState.Loading())
		userApi.emailMakePrimary(email.value).run { onMakePrimaryResult(it, email, dataState) }
	}

	/**
	 * Deletes every row for the user, then inserts the given list, so afterwards the user has
	 * exactly these emails; an empty list leaves the user with none.
	 */
	override fun replaceAllForUser(userId: Long, emails: List<Email>) {
		emailTable.deleteAllForUser(userId)
		emailTable.insertAll(emails)
	}

	override fun getAllForUser(userId: Long): List<Email> {
		// Unlike the other methods, this read checks that it runs off the main thread before
		// querying the table.
		requireBackgroundThread()
		return emailTable.getAllForUser(userId)
	}

	private fun onEmailAddResult(response: ApiResponse<Int>, email: String, isPrimary: Boolean, state: ObservableDataState) {
		// On failure, codes 4202 and 4203 each select their own string; any other code, for
		// example 4201, falls back to error_adding_email.
		when (response) {
			is Success -> {
				// The new row's owner is the signed-in user, not the request; with no current user
				// the add is reported as an error even though the server accepted it.
				val userId = prefsManager.currentUser?.id
				if (userId != null) {
					// Id 0 makes toContentValues leave out the id column, so the row is inserted
					// without an explicit id.
					store(Email(0, userId, email, isPrimary, false))
					state.update(DataState.Success())
				} else {
					state.update(DataState.Error(R.string.error_adding_email))
				}
			}
			is Failure -> state.update(DataState.Error(
					if (GiraffeResultException.`is`(response.error, 4202)) R.string.error_adding_email_invalid
					else if (GiraffeResultException.`is`(response.error, 4203)) R.string.error_adding_email_already_in_use
					else R.string.error_adding_email
			))
		}
	}

	private fun onEmailUpdateResult(response: ApiResponse<Int>, email: Email, newEmail: String, state: ObservableDataState) {
		// On failure, codes 4232 and 4233 pick their own strings and any other code gives
		// error_adding_email; on success, a missing current user gives error_saving_email.
		when (response) {
			is Success -> {
				val userId = prefsManager.currentUser?.id
				if (userId != null) {
					// The copy keeps the old row's id, userId and flags, changing only value, and
					// store is called with true as its second argument.
					store(email.copy(value = newEmail), true)
					state.update(DataState.Success())
				} else {
					state.update(DataState.Error(R.string.error_saving_email))
				}
			}
			is Failure -> state.update(DataState.Error(
					if (GiraffeResultException.`is`(response.error, 4232)) R.string.error_adding_email_invalid
					else if (GiraffeResultException.`is`(response.error, 4233)) R.string.error_adding_email_already_in_use
					else R.string.error_adding_email
			))
		}
	}

	private fun onEmailRemoveResult(response: ApiResponse<Int>, email: Email, state: ObservableDataState) {
		// On failure, codes 4213 and 4214 pick their own strings and any other code gives
		// error_removing_email.
		when (response) {
			is Success -> {
				// The local row is deleted by id only after the server confirmed the removal; on
				// failure it stays.
				delete(email.id)
				state.update(DataState.Success())
			}
			is Failure -> state.update(DataState.Error(
					if (GiraffeResultException.`is`(response.error, 4213)) R.string.error_email_not_registered_to_account
					else if (GiraffeResultException.`is`(response.error, 4214)) R.string.error_removing_email_primary
					else R.string.error_removing_email
			))
		}
	}

	private fun onMakePrimaryResult(response: ApiResponse<Int>, email: Email, state: ObservableDataState) {
		// On failure, codes 4226 and 4228 pick their own strings and any other code gives
		// error_making_primary_email.
		when (response) {
			is Success -> {
				// The table clears the user's other primary flags and sets this one inside one
				// transaction, and it also sets isPrimary on the passed object.
				emailTable.makePrimary(email)
				state.update(DataState.Success())
			}
			is Failure -> state.update(DataState.Error(
					if (GiraffeResultException.`is`(response.error, 4226)) R.string.error_email_not_registered_to_account
					else if (GiraffeResultException.`is`(response.error, 4228)) R.string.error_making_primary_email_already_primary
					else R.string.error_making_primary_email
			))
		}
	}
}
