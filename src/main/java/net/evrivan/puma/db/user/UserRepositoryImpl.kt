/*
 * Loads and saves the current user's profile by joining the remote user API with local user, email
 * and phone storage. A network load stores the user, replaces that user's emails and phones, then
 * reads the combined detail back locally. A local load reads on a background thread. Saving sends
 * a reduced profile and stores the user only after success.
 */
package net.evrivan.puma.db.user

import android.util.Log
import net.evrivan.cobra.giraffe.models.CurrentUserModel
import net.evrivan.puma.R
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaUserApi
import net.evrivan.puma.api.toEmail
import net.evrivan.puma.api.toPhone
import net.evrivan.puma.api.toUser
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.email.EmailRepository
import net.evrivan.puma.db.phone.PhoneRepository
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.requireBackgroundThread

class UserRepositoryImpl(private val userApi: PumaUserApi,
                         private val emailRepository: EmailRepository,
                         private val phoneRepository: PhoneRepository,
                         private val prefsManager: PrefsManager,
                         private val analyticsManager: AnalyticsManager,
                         private val userTable: UserTable): BaseRepository<User>(userTable),
    UserRepository {

    /**
     * Tag used when logging failed profile requests.
     */
    private val logTag = "UserRepository"

    /**
     * Get locally stored user. Requires a background thread
     */
    private fun getUserDetail(user: User?): UserDetail? {
        // Checked before the email and phone lookups read local storage; a null user returns null
        // without any lookup.
        requireBackgroundThread()
        return user?.let {
            val emails = emailRepository.getAllForUser(user.id)
            val phones = phoneRepository.getAllForUser(user.id)
            UserDetail(user, emails, phones)
        }
    }


    private fun storeFromProfile(user: User) {
        // Update db
        val result = userTable.insertFromProfile(user)
        // Prefs and analytics change only when the stored user is the cached current user; with no
        // cached user, only the table write happens.
        prefsManager.currentUser?.also { currentUser ->
            if (user.id == currentUser.id) {
                // Prefs mirror the user only when insertFromProfile reports a positive count;
                // analytics are updated either way.
                if (result > 0) {
                    prefsManager.currentUser = user
                }
                // Update analytics with current user info
                analyticsManager.setUserProperties(user)
            }
        }
    }

    /**
     * The two branches are independent, so with both flags set the request may be answered twice:
     * true marks the local answer, false the network one.
     */
    override fun requestCurrentUser(request: DataRequest<UserDetail>) {
        if (request.getNetworkData) {
            userApi.getProfile()
                .run { response -> onUserProfileResult(response, request) }
        }
        if (request.getLocalData) {
            onBackgroundThread {
                // If no detail can be built for the cached id, the request fails with
                // error_loading_profile.
                val user = getUserDetail(getFromId(prefsManager.currentUser?.id))
                if (user != null) {
                    request.dataReceived(user, true)
                } else {
                    request.failed(R.string.error_loading_profile, true)
                }
            }
        }
    }

    override fun saveProfile(user: User, dataState: ObservableDataState) {
        // Loading is published first so observers see progress until onSetProfileResult sends
        // Success or Error.
        dataState.update(DataState.Loading())
        // Build the profile update from the given user
        val currentUserModel = CurrentUserModel()
        currentUserModel.firstname = user.firstName
        currentUserModel.lastname = user.lastName
        currentUserModel.birthday = user.birthday
        currentUserModel.gender = user.gender
        currentUserModel.language = user.language
        currentUserModel.location = user.location
        userApi.setProfile(currentUserModel)
            .run { response -> onSetProfileResult(response, user, dataState) }
    }

    private fun onUserProfileResult(response: ApiResponse<CurrentUserModel>, request: DataRequest<UserDetail>) {
        when (response) {
            is Success -> {
                val body = response.result
                // The API id is converted with toLong for each local call, so the stored emails,
                // phones and the read-back all use the same key.
                val userId = body.id
                // Save user
                storeFromProfile(body.toUser())
                // Update info in prefs manager
                prefsManager.cciCustomer = body.billing_cci
                // Convert email addresses
                val emails = body.emails.map { it.toEmail(userId.toLong()) }
                // Convert phone numbers
                val phones = body.phones.map { it.toPhone(userId.toLong()) }
                // Save emails
                emailRepository.replaceAllForUser(userId.toLong(), emails)
                // Save phones
                phoneRepository.replaceAllForUser(userId.toLong(), phones)
                // Re-read user detail from local db
                getUserDetail(getFromId(userId.toLong())).also { ud ->
                    // Deliver result
                    when (ud) {
                        // Null here means the stored user could not be read back after the write.
                        null -> request.failed(R.string.error_loading_profile, false)
                        else -> request.dataReceived(ud, false)
                    }
                }
            }
            is Failure ->  {
                // The error message is logged only if present; the caller gets the same error as a
                // failed local read.
                response.error.message?.also { Log.e(logTag, it) }
                // Deliver failed result
                request.failed(R.string.error_loading_profile, false)
            }
        }
    }

    /**
     * The Int body is ignored; any Success stores the edited user exactly as passed in.
     */
    private fun onSetProfileResult(response: ApiResponse<Int>, user: User, dataState: ObservableDataState) {
        when (response) {
            is Success -> {
                // Store updated data
                this.storeFromProfile(user)
                // Success follows the local store, so observers that then read the table see the
                // saved values.
                dataState.update(DataState.Success())
            }
            is Failure ->  dataState.update(DataState.Error(R.string.error_saving_profile))
        }
    }

}
