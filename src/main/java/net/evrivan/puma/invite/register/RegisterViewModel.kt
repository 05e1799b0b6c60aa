/*
 * Collects the registration form across two steps, then submits it with the stored invite token
 * and reports progress through registerState. continueFromNameStep stores name and email and hands
 * control back through onNameStepComplete. continueFromInfoStep stores the remaining fields and
 * sends the request at once, so the name step must run first or the request goes out with empty
 * names. On success the returned session and user are saved to prefs, the API context and the user
 * repository before observers see Success. Photo upload and device registration are separate calls
 * that run when the UI triggers them.
 */
package net.evrivan.puma.invite.register

import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.enums.Gender
import net.evrivan.cobra.giraffe.models.RegisterUserModel
import net.evrivan.cobra.giraffe.results.InviteRegisterResult
import net.evrivan.cobra.models.Birthday
import net.evrivan.puma.R
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaDeviceApi
import net.evrivan.puma.api.giraffe.PumaInviteApi
import net.evrivan.puma.api.toUser
import net.evrivan.puma.db.media.MediaRepository
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.services.ProfilePhotoMediaUpload
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState

class RegisterViewModel(
    private val userRepository: UserRepository,
    private val mediaRepository: MediaRepository,
    private val inviteApi: PumaInviteApi,
    private val deviceApi: PumaDeviceApi,
    private val prefsManager: PrefsManager,
    private val analyticsManager: AnalyticsManager,
    private val apiContext: ApiContext
) : ViewModel() {
    private val logTag = "RegisterViewModel"

    /**
     * Moves to Loading, then to Success or Error, for each register request, and observers drive
     * the UI from it.
     */
    val registerState = ObservableDataState()

    /**
     * Form values are held here between steps and read only when the request is built.
     */
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var gender: Gender? = null
    var birthday: Birthday? = null
    var phoneNumber: String? = null
    /**
     * Both callbacks are set by the UI; if one is left null, that step ends silently.
     */
    var onNameStepComplete: (() -> Unit)? = null
    var onRegisterFlowComplete: (() -> Unit)? = null

    fun continueFromNameStep(firstName: String, lastName: String, email: String) {
        this.firstName = firstName
        this.lastName = lastName
        this.email = email

        Log.d(
            logTag,
            "From name step: firstName: $firstName, lastName: $lastName, email: $email"
        )
        onNameStepComplete?.invoke()
    }

    fun continueFromInfoStep(gender: Gender?, birthday: Birthday?, phoneNumber: String?) {
        // A missing gender is stored as UNKNOWN, but the log below prints the parameter, so it can
        // show null.
        this.gender = gender ?: Gender.UNKNOWN
        this.birthday = birthday
        this.phoneNumber = phoneNumber

        Log.d(
            logTag,
            "From info step: gender: $gender, birthday: ${birthday?.value}, phoneNumber: $phoneNumber"
        )
        startRegisterRequest()
    }

    fun uploadPhoto(upload: ProfilePhotoMediaUpload) {
        onBackgroundThread {
            // Runs off the calling thread, and progress is reported through the repository's
            // profilePhotoState rather than registerState.
            mediaRepository.uploadMedia(mediaRepository.profilePhotoState, listOf(upload))
        }
    }

    fun completeRegisterFlow() {
        // The device-registration response is never inspected before onRegisterFlowComplete is
        // invoked.
        deviceApi.register().run {
            onRegisterFlowComplete?.invoke()
        }
    }

    private fun startRegisterRequest() {
        val registerUserModel = RegisterUserModel().apply {
            this.firstname = this@RegisterViewModel.firstName
            this.lastname = this@RegisterViewModel.lastName
            this.email = this@RegisterViewModel.email
            this.gender = this@RegisterViewModel.gender
            this.birthday = this@RegisterViewModel.birthday
            this.phone = this@RegisterViewModel.phoneNumber
            // This value is fixed and does not follow the device locale.
            this.language = "en-US"
        }

        registerState.update(DataState.Loading())

        inviteApi.register(prefsManager.inviteToken, registerUserModel).run {
            onRegisterResult(it)
        }
    }

    private fun onRegisterResult(response: ApiResponse<InviteRegisterResult>) {
        when (response) {
            is Success -> {
                analyticsManager.logAccountCreate()

                // Cleared so later reads of inviteToken no longer return the token that was just
                // used.
                prefsManager.inviteToken = ""

                val result = response.result
                val session = result.session
                val user = result.user.toUser()

                // The session goes into both persistent prefs and the live API context, so current
                // and later requests both carry it.
                prefsManager.apiSession = session
                apiContext.userContext.session = session
                userRepository.store(user)
                prefsManager.currentUser = user

                // Signalled only after the session and user are stored, so a listener reacting to
                // Success finds them in place.
                registerState.update(DataState.Success())
            }
            is Failure -> {
                response.error.message?.let {
                    Log.e(logTag, it)
                }
                // The server message is only logged, and the UI gets one generic string for every
                // failure.
                registerState.update(DataState.Error(R.string.error_creating_account))
            }
        }
    }
}
