/*
 * Keeps the local phone table in step with the server's phone list for the signed-in user. Each
 * edit method first sets the caller's ObservableDataState to Loading, calls the matching
 * PumaUserApi endpoint, and passes the response to a private handler. On Success the handler
 * changes local storage and reports Success. On Failure it picks an error string from the server's
 * result code and reports Error. Local rows change only after the server accepts the change, while
 * reads and bulk replacement go straight to PhoneTable.
 */
package net.evrivan.puma.db.phone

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

class PhoneRepositoryImpl(
    private val userApi: PumaUserApi,
    private val prefsManager: PrefsManager,
    private val phoneTable: PhoneTable
) : BaseRepository<Phone>(phoneTable), PhoneRepository {

    override fun addPhone(phone: String, country: String, isPrimary: Boolean, dataState: ObservableDataState) {
        dataState.update(DataState.Loading())
        // The API response arrives as the lambda's it and is forwarded with the original
        // arguments, because the handler needs the phone details to build the local row.
        userApi.phoneAdd(phone, country).run {
            onPhoneAddResult(it, phone, country, isPrimary, dataState)
        }
    }

    override fun updatePhone(oldPhone: Phone, newPhone: String, newCountry: String, dataState: ObservableDataState) {
        dataState.update(DataState.Loading())
        userApi.phoneUpdate(oldPhone.value, newPhone, newCountry).run {
            onPhoneUpdateResult(it, oldPhone, newPhone, newCountry, dataState)
        }
    }

    override fun removePhone(phone: Phone, dataState: ObservableDataState) {
        dataState.update(DataState.Loading())
        userApi.phoneRemove(phone.value).run {
            onPhoneRemoveResult(it, phone, dataState)
        }
    }

    override fun makePrimary(phone: Phone, dataState: ObservableDataState) {
        dataState.update(DataState.Loading())
        userApi.phoneMakePrimary(phone.value).run {
            onMakePrimaryResult(it, phone, dataState)
        }
    }

    /**
     * Rows are deleted before inserting so the user ends with exactly the given list; the other
     * order would delete the rows just inserted.
     */
    override fun replaceAllForUser(userId: Long, phones: List<Phone>) {
        phoneTable.deleteAllForUser(userId)
        phoneTable.insertAll(phones)
    }

    override fun getAllForUser(userId: Long): List<Phone> {
        requireBackgroundThread()
        return phoneTable.getAllForUser(userId)
    }

    private fun onPhoneAddResult(
        result: ApiResponse<Int>,
        phone: String,
        country: String,
        isPrimary: Boolean,
        dataState: ObservableDataState
    ) {
        if (result is Success) {
            // A server success still reports Error when no user is known locally, because the new
            // row needs a user id for its foreign key to users.
            val userId = prefsManager.currentUser?.id
            if (userId == null) {
                dataState.update(DataState.Error(R.string.error_adding_phone))
            } else {
                // Id 0L makes PhoneTable.toContentValues leave out the id column, so the row is
                // written without one; isIntegrated starts as false.
                store(Phone(0L, userId, phone, isPrimary, false, country))
                dataState.update(DataState.Success())
            }
        } else if (result is Failure) {
            // Map the server's result codes to user-facing messages
            val errorStringId = when {
                // Codes are tested in order, and any failure that matches none of them gets the
                // generic add-phone message.
                GiraffeResultException.`is`(result.error, 4302) -> R.string.error_adding_phone_invalid_country
                GiraffeResultException.`is`(result.error, 4304) -> R.string.error_adding_phone_invalid_number
                GiraffeResultException.`is`(result.error, 4307) -> R.string.error_adding_phone_already_registered
                else -> R.string.error_adding_phone
            }
            dataState.update(DataState.Error(errorStringId))
        }
    }

    private fun onPhoneUpdateResult(
        result: ApiResponse<Int>,
        phone: Phone,
        newPhone: String,
        newCountry: String,
        dataState: ObservableDataState
    ) {
        if (result is Success) {
            val userId = prefsManager.currentUser?.id
            if (userId == null) {
                dataState.update(DataState.Error(R.string.error_updating_phone))
            } else {
                // copy keeps the old phone's id, userId and flags; only value and country change.
                store(phone.copy(value = newPhone, country = newCountry), true)
                dataState.update(DataState.Success())
            }
        } else if (result is Failure) {
            // The update endpoint has its own result codes, but they map to the add-phone error
            // strings.
            val errorStringId = when {
                GiraffeResultException.`is`(result.error, 4332) -> R.string.error_adding_phone_invalid_country
                GiraffeResultException.`is`(result.error, 4334) -> R.string.error_adding_phone_invalid_number
                GiraffeResultException.`is`(result.error, 4336) -> R.string.error_adding_phone_already_registered
                else -> R.string.error_adding_phone
            }
            dataState.update(DataState.Error(errorStringId))
        }
    }

    private fun onPhoneRemoveResult(
        result: ApiResponse<Int>,
        phone: Phone,
        dataState: ObservableDataState
    ) {
        if (result is Success) {
            // Only the local row with phone.id is deleted, and only after the server confirms the
            // removal.
            delete(phone.id)
            dataState.update(DataState.Success())
        } else if (result is Failure) {
            val errorStringId = when {
                GiraffeResultException.`is`(result.error, 4313) -> R.string.error_phone_not_registered_to_account
                GiraffeResultException.`is`(result.error, 4314) -> R.string.error_removing_phone_primary
                else -> R.string.error_removing_phone
            }
            dataState.update(DataState.Error(errorStringId))
        }
    }

    private fun onMakePrimaryResult(
        result: ApiResponse<Int>,
        phone: Phone,
        dataState: ObservableDataState
    ) {
        if (result is Success) {
            // PhoneTable.makePrimary also clears the flag on the user's previous primary phone, so
            // the local flags match the server's single primary.
            phoneTable.makePrimary(phone)
            dataState.update(DataState.Success())
        } else if (result is Failure) {
            val errorStringId = when {
                GiraffeResultException.`is`(result.error, 4326) -> R.string.error_phone_not_registered_to_account
                GiraffeResultException.`is`(result.error, 4328) -> R.string.error_making_primary_phone_already_primary
                else -> R.string.error_making_primary_phone
            }
            dataState.update(DataState.Error(errorStringId))
        }
    }

}
