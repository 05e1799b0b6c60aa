package net.evrivan.puma.contacts

import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.enums.UserRole
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException
import net.evrivan.cobra.giraffe.results.InviteCheckResult
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaInviteApi
import net.evrivan.puma.api.toUser
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.contact.ContactDetail
import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.db.user.User
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableList

/**
 * ViewModel for managing the contacts in the app.
 * Holds contacts, contacts data state, and invite claim data state information.
 *
 * @constructor
 * @param contactRepository Repository to get the active user's contacts.
 * @param inviteApi Api to check invite token, claim invite, and reject invite.
 * @param prefsManager Used to store/get the invite token.
 */
class ContactsViewModel(
    private val contactRepository: ContactRepository,
    private val inviteApi: PumaInviteApi,
    private val prefsManager: PrefsManager
) : ViewModel() {

    private val logTag = "ContactsViewModel"

    /**
     * Compare contacts for sorting. Contacts with the [UserRole.GRANDMA] role come first, then
     * lesser sort position first.
     */
    private val contactSorter: Comparator<ContactDetail> = Comparator { o1, o2 ->
        // Grandma role comes first
        var comparison = (if (o1?.user?.role == UserRole.GRANDMA) 0 else 1) -
                (if (o2?.user?.role == UserRole.GRANDMA) 0 else 1)

        if (comparison == 0) {
            // Lesser sort position comes first
            comparison = (o1?.contact?.sortPosition ?: 0) - (o2?.contact?.sortPosition ?: 0)
        }

        comparison
    }

    /**
     * Observable contacts list. Whenever the list's data is updated, it is sorted with
     * [contactSorter].
     */
    val contacts = ObservableList<ContactDetail>(
        sort = { contacts -> contacts.sortWith(contactSorter) }
    )

    /**
     * Observable contacts data state. Set to [DataState.Loading] when requesting
     * contacts from the repository.
     */
    val contactsState = ObservableDataState()

    /**
     * Observable invite claim data state. Set to [DataState.Loading] when attempting
     * to claim invite token.
     */
    val claimInviteState = ObservableDataState()

    /** Called every time a contacts request finishes successfully. */
    var onInitialLoadGetUsersHasEditor: (() -> Unit)? = null

    /** Called with the inviter when an invite token is available. */
    var onInviteAvailable: ((User) -> Unit)? = null

    /** Load contacts if they are still empty. */
    fun initialLoad() {
        // A request that returned no contacts leaves the list empty, so each call here requests
        // again.
        if (contacts.data.isEmpty()) {
            startNewContactsRequest()
        }
    }

    /** Clear the contacts and load them again. */
    fun refreshContacts() {
        Log.d(logTag, "Refreshing contacts")
        // The list is emptied even when the request below is skipped because another one is still
        // loading.
        contacts.data.clear()
        startNewContactsRequest()
    }

    /** Make a request to the invite api server checking if this device has an invite token. */
    fun checkInviteToken() {
        Log.d(logTag, "Checking invite token")
        val inviteToken = prefsManager.inviteToken
        // An empty string means no token; every clearing path stores "".
        if (inviteToken.isNotEmpty()) {
            inviteApi.check(inviteToken).run(::onInviteCheckResult)
        }
    }

    /** Make a request to the invite api server claiming this device's invite token. */
    fun claimInviteToken() {
        Log.d(logTag, "Claiming invite token")
        val inviteToken = prefsManager.inviteToken
        if (inviteToken.isNotEmpty()) {
            claimInviteState.update(
                DataState.Loading()
            )
            inviteApi.claim(inviteToken).run(::onInviteClaimResult)
        } else {
            claimInviteState.update(
                DataState.Error(R.string.error_invalid_invite_token)
            )
        }
    }

    /** Make a request to the invite api server rejecting this device's invite token. */
    fun rejectInviteToken() {
        Log.d(logTag, "Rejecting invite token")
        val inviteToken = prefsManager.inviteToken
        // The stored token is sent even when it is empty. No callback is given, so the outcome is
        // ignored and the token is cleared locally either way.
        inviteApi.reject(inviteToken).run(null)
        prefsManager.inviteToken = ""
    }

    /** Make a new request to the contact repository for the user's contacts. */
    private fun startNewContactsRequest() {
        Log.d(logTag, "Starting new contacts request")
        // While a request is loading, a second one is skipped so two responses never both update
        // the list. Partial results do not end the Loading state, so requests stay blocked until
        // Success or Error.
        if (!contactsState.isLoading()) {
            contactRepository.requestContactDetailList(
                DataRequest(
                    statusCallback = ::onContactsStatusChanged
                )
            )
        } else {
            Log.d(logTag, "Skipping new contacts request. A request is already in progress.")
        }
    }

    /** Handle the contact repository updates for the user's contacts request. */
    private fun onContactsStatusChanged(status: DataRequest.Status<List<ContactDetail>>) {
        when (status) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onContactsStatusChanged: Loading")
                contactsState.update(
                    DataState.Loading()
                )
            }
            is DataRequest.Status.Partial -> {
                Log.d(logTag, "onContactsStatusChanged: Partial")
                contacts.update(
                    status.data
                )
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onContactsStatusChanged: Success")
                // The list is updated before Success is published, so state observers read the
                // final sorted list.
                contacts.update(status.data)
                contactsState.update(
                    DataState.Success()
                )

                // Notify once contacts request has finished
                onInitialLoadGetUsersHasEditor?.invoke()
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onContactsStatusChanged: Error")
                contactsState.update(
                    DataState.Error(status.messageRes)
                )
            }
        }
    }

    /** Handle the invite api's response to this device invite check network request. */
    private fun onInviteCheckResult(response: ApiResponse<InviteCheckResult>) {
        when (response) {
            is Success -> {
                val sender = response.result.inviter
                if (sender != null) {
                    onInviteAvailable?.invoke(sender.toUser())
                } else {
                    Log.w(logTag, "Invite sender is null")
                    // Without an inviter there is no one to offer, so the token is dropped to stop
                    // later checks from repeating this.
                    prefsManager.inviteToken = ""
                }
            }
            is Failure -> {
                val exception = response.error
                Log.e(logTag, "Error checking invite token: ${exception.message}")
                // Only these two result codes clear the stored token. Any other failure keeps it,
                // so a later check can try again.
                if (GiraffeResultException.`is`(
                        exception, 3831
                    ) ||
                    GiraffeResultException.`is`(
                        exception, 3832
                    )
                ) {
                    prefsManager.inviteToken = ""
                }
            }
        }
    }

    /** Handle the invite api's response to this device invite claim network request. */
    private fun onInviteClaimResult(response: ApiResponse<Int>) {
        when (response) {
            is Success -> {
                // The token is cleared only after a successful claim. On failure it stays so the
                // claim can be retried.
                prefsManager.inviteToken = ""

                claimInviteState.update(
                    DataState.Success()
                )
            }
            is Failure -> {
                claimInviteState.update(
                    DataState.Error(R.string.error_claiming_invite)
                )
            }
        }
    }
}
