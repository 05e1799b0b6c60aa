/*
 * Loads the current user's details through UserRepository and exposes them as two observables:
 * user for the data and userState for loading, success or error. Each request carries a callback
 * that maps the repository's status updates onto these observables. A new request is skipped while
 * one is still loading.
 */
package net.evrivan.puma.profile.info

import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.user.UserDetail
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableItem

open class UserInfoViewModel(
    protected val userRepository: UserRepository
) : ViewModel() {

    private val logTag = "UserInfoViewModel"

    val user = ObservableItem<UserDetail>()

    val userState = ObservableDataState()

    fun initialLoad() {
        // Skips the load once user holds data, so repeated calls reuse it.
        if (user.data == null) startNewUserRequest()
    }

    /**
     * These defaults differ from startNewUserRequest's. A refresh reads the cache without API
     * sync, while initialLoad also syncs with the API.
     */
    fun refreshUser(cache: Boolean = true, syncWithApi: Boolean = false) {
        startNewUserRequest(cache, syncWithApi)
    }

    private fun startNewUserRequest(cache: Boolean = true, syncWithApi: Boolean = true) {
        // A call made while loading is dropped, not queued, so a refresh during the initial load
        // does nothing.
        if (!userState.isLoading()) {
            val request = DataRequest<UserDetail>(
                cache,
                syncWithApi,
                { onUserRequestStatusChanged(it) }
            )
            userRepository.requestCurrentUser(request)
        }
    }

    private fun onUserRequestStatusChanged(status: DataRequest.Status<UserDetail>) {
        when (status) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onUserRequestStatusChanged: Loading")
                userState.update(DataState.Loading())
            }
            is DataRequest.Status.Partial -> {
                Log.d(logTag, "onUserRequestStatusChanged: Partial")
                user.update(status.data)
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onUserRequestStatusChanged: Success")
                // user is updated before userState, so the data is already set when the Success
                // state is published.
                user.update(status.data)
                userState.update(DataState.Success())
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onUserRequestStatusChanged: Error")
                // Error changes only the state and leaves the last user data in place.
                userState.update(DataState.Error(status.messageRes))
            }
        }
    }
}
