/*
 * Drives a login flow: checkAccountStatus asks the account API about an email, and
 * accountStatusCallback branches on the reply into a password prompt, an auth-link send or an
 * invite lookup. A password login then goes through loginFromPassword, which saves the returned
 * session and user and registers the device. Outcomes reach the screen only through the nullable
 * callback properties, which must be assigned before a request starts; unset ones are skipped.
 * Password logins use the email remembered from a registered status reply, so a status check must
 * come first.
 */
package net.evrivan.puma.login

import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException
import net.evrivan.cobra.giraffe.results.AccountStatusResult
import net.evrivan.cobra.giraffe.results.DeviceRegisterResult
import net.evrivan.cobra.giraffe.results.InviteFetchResult
import net.evrivan.cobra.giraffe.results.SessionCreateResult
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaAccountApi
import net.evrivan.puma.api.giraffe.PumaDeviceApi
import net.evrivan.puma.api.giraffe.PumaInviteApi
import net.evrivan.puma.api.giraffe.PumaSessionApi
import net.evrivan.puma.api.toUser
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.util.onMainThread

class LoginViewModel(
    private val userRepository: UserRepository,
    private val accountApi: PumaAccountApi,
    private val deviceApi: PumaDeviceApi,
    private val inviteApi: PumaInviteApi,
    private val sessionApi: PumaSessionApi,
    private val prefsManager: PrefsManager,
    val apiContext: ApiContext
) : ViewModel() {
    private val logTag = "LoginViewModel"

    var passwordOnlyResult: (() -> Unit)? = null
    var authLinkOkResult: ((sendLink: Boolean) -> Unit)? = null
    var invitedSuccessResult: ((data: Map<String, String>) -> Unit)? = null
    var invitedFailureResult: (() -> Unit)? = null
    var loginSuccessResult: (() -> Unit)? = null
    var loginFailureResult: (() -> Unit)? = null
    var statusFailureResult: (() -> Unit)? = null
    /**
     * Takes a string resource id for the message; most failure paths call it after a more specific
     * callback.
     */
    var failureResult: ((resId: Int) -> Unit)? = null

    var currentFragment: LoginFragment? = null

    /**
     * Empty until a status reply marks the account registered; loginFromPassword and sendAuthLink
     * send whatever is stored here.
     */
    private var email: String = ""

    fun checkAccountStatus(email: String) {
        accountApi.status(email).run { response ->
            onMainThread {
                accountStatusCallback(email, response)
            }
        }
    }

    internal fun accountStatusCallback(email: String, response: ApiResponse<AccountStatusResult>) {
        when (response) {
            is Success -> {
                // For a registered account, password_only stops at the password prompt with no
                // link sent. Otherwise a link is sent and authLinkOkResult gets the inverse of
                // link_only, so link_only=false passes true.
                if (response.result.registered) {
                    this.email = email

                    if (response.result.password_only) {
                        passwordOnlyResult?.invoke()
                        return
                    }

                    sendAuthLink()
                    authLinkOkResult?.invoke(!response.result.link_only)
                    return
                }

                // An email that is neither registered nor invited ends here with
                // status_unregistered.
                if (!response.result.invited) {
                    statusFailureResult?.invoke()
                    failureResult?.invoke(R.string.status_unregistered)
                    return
                }

                val inviteToken = prefsManager.inviteToken

                // Without a stored invite token there is nothing to fetch, so the invited path
                // fails without a network call.
                if (inviteToken.isEmpty()) {
                    statusFailureResult?.invoke()
                    invitedFailureResult?.invoke()
                    return
                }

                inviteApi.fetch(inviteToken, email)
                    .run { onMainThread { onInviteFetchResult(it) } }
            }

            is Failure -> {
                statusFailureResult?.invoke()
                failureResult?.invoke(R.string.unexpected_error)
            }
        }
    }

    private fun sendAuthLink() {
        // The result is only logged on failure; no callback is invoked either way.
        accountApi.sendAuthLink(email).run { response ->
            if (response is net.evrivan.puma.api.Failure)
                Log.e(logTag, response.error.message ?: "Error sending auth link")
        }
    }

    fun loginFromPassword(password: String) {
        sessionApi.fromPassword(email,password).run { response ->
            onMainThread {
                loginCallback(response)
            }
        }
    }

    private fun loginCallback(response: ApiResponse<SessionCreateResult>) {
        when (response) {
            is Success -> {
                // The session is written to prefs and to the api context, and the user is stored,
                // before device registration starts, so a failed registration still leaves them
                // saved.
                prefsManager.apiSession = response.result.session
                apiContext.userContext.session = response.result.session
                val user = response.result.user.toUser()
                prefsManager.currentUser = user
                userRepository.store(user)
                deviceApi.register().run { onDeviceRegisterResult(it) }
            }
            is Failure -> {
                loginFailureResult?.invoke()
                failureResult?.invoke(R.string.incorrect_password)
            }
        }
    }

    /**
     * Login is reported successful only after device registration succeeds; a failure here gives
     * error_try_again without calling loginFailureResult.
     */
    private fun onDeviceRegisterResult(response: ApiResponse<DeviceRegisterResult>) {
        when (response) {
            is Success -> {
                loginSuccessResult?.invoke()
            }
            is Failure -> {
                failureResult?.invoke(R.string.error_try_again)
            }
        }
    }

    private fun onInviteFetchResult(response: ApiResponse<InviteFetchResult>) {
        if (response is Success) {
            Log.d(logTag, "Invite fetch successful")
            invitedSuccessResult?.invoke(response.result.data)
            return
        }

        if (response !is Failure)
            return

        val exception = response.error
        Log.e(logTag, "Error fetching invite: " + exception)
        statusFailureResult?.invoke()
        // Either listed result code clears the saved invite token, so the next status check takes
        // the no-token path. It also reports status_unregistered, while any other error keeps the
        // token and reports error_try_again.
        if (GiraffeResultException.`is`(exception, 3831) || GiraffeResultException.`is`(exception, 3832)) {
            prefsManager.inviteToken = ""
            failureResult?.invoke(R.string.status_unregistered)
        } else {
            failureResult?.invoke(R.string.error_try_again)
        }
    }
}
