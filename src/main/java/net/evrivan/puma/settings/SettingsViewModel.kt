/*
 * Backs the settings screen by loading and changing notification preferences, reading and changing
 * the videocall feedback flag, and logging out. Each request is started with run, and its
 * ApiResponse goes to a private callback. That callback either updates the observable items the
 * screen watches or passes a Boolean success flag to the caller's callback. The feedback flag is
 * written to two PrefsManager fields and read back as their OR, so both are always set together.
 */
package net.evrivan.puma.settings

import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaNotificationApi
import net.evrivan.puma.api.giraffe.PumaSessionApi
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.app.LogoutHandler
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableItem

/**
 * ViewModel for the settings screen
 */
class SettingsViewModel(
    private val notificationApi: PumaNotificationApi,
    private val sessionApi: PumaSessionApi,
    private val videocallApi: PumaVideocallApi,
    private val logoutHandler: LogoutHandler,
    private val prefsManager: PrefsManager
) : ViewModel() {

    private val logTag = "SettingsViewModel"

    // API responses
    val notificationPrefsMap = ObservableItem<Map<String, Boolean>>()
    /**
     * Tracks the preferences load as Loading, Success or Error, and also serves as the guard
     * against starting a second load.
     */
    val notificationPrefsState = ObservableDataState()

    /**
     * Holds the current videocall feedback setting, filled from PrefsManager on load and after a
     * successful update.
     */
    val videocallFeedbackConfigEnabled = ObservableItem<Boolean>()

    // Load the notificationPrefs
    fun loadNotificationPreferences() {
        // While a load is in flight, further calls do nothing, so repeated taps start no duplicate
        // requests.
        if (!notificationPrefsState.isLoading()) {
            notificationPrefsState.update(DataState.Loading())
            notificationApi.preferences().run(this::onLoadPreferencesResult)
        }
    }

    // Load the videocall feedback configuration preference
    fun loadVideocallFeedbackConfig() {
        // True if either stored flag is true, so a stale true in one field still shows as enabled.
        videocallFeedbackConfigEnabled.update(prefsManager.videocallFeedbackEnabled
                || prefsManager.videochatFeedbackEnabled)
    }

    // Use the API to set the new notification preference
    fun setPreference(key: String, on: Boolean, callback: (Boolean) -> Unit) {
        // No observable state is touched here, and the caller learns the outcome only through
        // callback(true) or callback(false).
        notificationApi.setPreference(key, on).run { result ->
            onSetPreferenceResult(result, callback)
        }
    }

    // Use the API to update videocall feedback config preference
    fun updateVideocallFeedbackConfig(enable: Boolean, callback: (Boolean) -> Unit) {
        // The enable value is carried into the result handler, because only a successful response
        // writes it to local storage.
        videocallApi.updateFeedbackConfig(enable).run { result ->
            onVideocallUpdateFeedbackConfigResult(result, enable, callback)
        }
    }

    // Handle the logout call
    fun logout() {
        // Destroy session on Giraffe
        sessionApi.destroy().run(this::onSessionDestroyResult)

        // Handle the logout
        logoutHandler.logout()
    }

    /* ---- CALLBACKS ---- */

    // Response callback when trying to load the user's notification preferences
    private fun onLoadPreferencesResult(response: ApiResponse<Map<String, Boolean>>) {
        // Success and Failure are the only ApiResponse cases handled, and each one settles the
        // Loading state set by loadNotificationPreferences.
        when(response) {
            is Success -> {
                Log.d(logTag, "Notification preferences loaded successfully")
                // The state becomes Success before the map is published, so a state observer may
                // run while the map still holds the previous value.
                notificationPrefsState.update(DataState.Success())
                notificationPrefsMap.update(response.result)
            }
            is Failure -> {
                Log.e(logTag, "Notification preferences error: ${response.error.message}")
                // On failure the previously loaded map is kept, and the screen gets a string
                // resource id for its error message.
                notificationPrefsState.update(
                    DataState.Error(R.string.error_loading_preferences))
            }
        }
    }

    // Response callback when trying to set the user's notification preference
    private fun onSetPreferenceResult(response: ApiResponse<AbstractGiraffeResult>,
                                      callback: (Boolean) -> Unit) {
        when(response) {
            is Success -> {
                Log.d(logTag, "Set preference successful")
                callback(true)
            }
            is Failure -> {
                // This failure is logged at debug level, unlike the load and session failures,
                // which use error level.
                Log.d(logTag, "Set preference error: ${response.error.message}")
                callback(false)
            }
        }
    }

    // Response callback when trying to update videocall feedback config preference
    private fun onVideocallUpdateFeedbackConfigResult(response: ApiResponse<Int>, enable: Boolean,
                                                      callback: (Boolean) -> Unit) {
        when (response) {
            is Success -> {
                Log.d(logTag, "VideocallUpdateFeedbackConfigResult successful")
                // Both fields get the same value, so the OR in loadVideocallFeedbackConfig
                // afterwards returns exactly enable. The Int in the response is not read.
                prefsManager.videochatFeedbackEnabled = enable
                prefsManager.videocallFeedbackEnabled = enable
                videocallFeedbackConfigEnabled.update(enable)
                callback(true)
            }
            is Failure -> {
                Log.d(logTag, "VideocallUpdateFeedbackConfigResult error: " +
                        response.error.message)
                // On failure, PrefsManager and the observable keep their old value, so the screen
                // should restore its control when it receives false.
                callback(false)
            }
        }
    }

    // Response callback when destroying the Giraffe session on logout
    private fun onSessionDestroyResult(response: ApiResponse<Boolean>) {
        // The outcome is only logged. logout hands off to logoutHandler whatever this result turns
        // out to be.
        when(response) {
            is Success -> Log.d(logTag, "Session destroyed successfully")
            is Failure -> Log.e(logTag, "Error destroying session: ${response.error.message}")
        }
    }
}
