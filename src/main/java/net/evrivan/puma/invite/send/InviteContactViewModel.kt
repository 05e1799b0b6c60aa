/*
 * Sends an invite for one contact and turns the outcome into inviteSendState. sendInvite sets
 * Loading and posts the invitee with ALL_CONTACTS connect mode. The response callback then sets
 * Success, or an Error carrying a string resource chosen from the failure's result code.
 */
package net.evrivan.puma.invite.send

import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.enums.InviteConnectMode
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException
import net.evrivan.cobra.giraffe.models.InviteeUserModel
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaInviteApi
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState

class InviteContactViewModel(private val inviteApi: PumaInviteApi) : ViewModel() {
    /**
     * Observers see Loading, then either Success or an Error with a message resource, for each
     * send.
     */
    val inviteSendState = ObservableDataState()

    fun sendInvite(user: InviteeUserModel) {
        inviteSendState.update(DataState.Loading())
        inviteApi.send(user, InviteConnectMode.ALL_CONTACTS).run {
            this@InviteContactViewModel.sendInviteCallback(it)
        }
    }

    private fun sendInviteCallback(response: ApiResponse<AbstractGiraffeResult>) {
        when (response) {
            is Success -> {
                inviteSendState.update(DataState.Success())
            }
            is Failure -> {
                // Checks the error against four specific result codes in order and falls back to a
                // generic retry message. For example, an error matching 3861 yields
                // already_contacts_msg, while any unlisted code yields error_try_again.
                inviteSendState.update(
                    DataState.Error(
                        when {
                            GiraffeResultException.`is`(response.error, 3855) ->
                                R.string.enter_contact_email
                            GiraffeResultException.`is`(response.error, 3861) ->
                                R.string.already_contacts_msg
                            GiraffeResultException.`is`(response.error, 3862) ->
                                R.string.your_email
                            GiraffeResultException.`is`(response.error, 3863) ->
                                R.string.already_invited
                            else ->
                                R.string.error_try_again
                        }
                    )
                )
            }
        }
    }
}
