/*
 * Signs the user in from a login-link token and reports the outcome through two callbacks that the
 * activity assigns. loginFromToken asks the session API to exchange the token. On success the
 * session and user are saved, then the device is registered, and only a successful registration
 * fires loginSuccess. Every failure along the way calls loginFailure with a string resource id.
 */
package net.evrivan.puma.login

import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.cobra.giraffe.results.DeviceRegisterResult
import net.evrivan.cobra.giraffe.results.SessionCreateResult
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaDeviceApi
import net.evrivan.puma.api.giraffe.PumaSessionApi
import net.evrivan.puma.api.toUser
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.managers.PrefsManager

class LoginReceiverViewModel(
    private val userRepository: UserRepository,
    private val sessionApi: PumaSessionApi,
    private val deviceApi: PumaDeviceApi,
    private val prefsManager: PrefsManager,
    val apiContext: ApiContext
) : ViewModel() {
    /**
     * Both callbacks are nullable and called with ?., so a result that arrives before they are
     * assigned is dropped silently.
     */
    var loginSuccess: (() -> Unit)? = null
    var loginFailure: ((Int) -> Unit)? = null

    fun loginFromToken(token: String) {
        sessionApi.fromToken(token).run { onFromTokenResult(it) }
    }

    private fun onFromTokenResult(response: ApiResponse<SessionCreateResult>) {
        when (response) {
            is Success -> fromTokenSuccess(response.result)
            is Failure -> fromTokenFailure(response.error)
        }
    }

    /**
     * The session and user are stored before the device is registered. If registration then fails,
     * loginFailure fires, but the stored session is not cleared here.
     */
    private fun fromTokenSuccess(result: SessionCreateResult) {
        prefsManager.apiSession = result.session
        apiContext.userContext.setSession(result.session)

        val user = result.user.toUser()

        prefsManager.currentUser = user
        userRepository.store(user)

        deviceApi.register().run { onDeviceRegisterResult(it) }
    }

    private fun fromTokenFailure(e: Exception) {
        // An invalid-link result gets its own message; every other error maps to the generic
        // unexpected_error string.
        if (GiraffeResultException.`is`(e, AbstractGiraffeResult.INVALID_LOGIN_LINK)) {
            loginFailure?.invoke(R.string.invalid_login_link)
        } else {
            loginFailure?.invoke(R.string.unexpected_error)
        }
    }

    private fun onDeviceRegisterResult(response: ApiResponse<DeviceRegisterResult>) {
        // A registration failure reports error_try_again even though the session and user are
        // already saved.
        when (response) {
            is Success -> loginSuccess?.invoke()
            is Failure -> loginFailure?.invoke(R.string.error_try_again)
        }
    }
}
