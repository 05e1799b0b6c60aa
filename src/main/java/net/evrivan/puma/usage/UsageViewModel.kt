/*
 * Holds the state of a usage screen: a list of contacts, plus the usage detail of one selected
 * contact, both filled from repository callbacks. loadContacts routes its statuses to
 * onContactsStatusChanged. selectContact stores a contact and starts a usage request whose
 * statuses go to onUsageStatusChanged. Each handler turns a status into updates of its observable
 * data and its DataState, which observers read.
 */
package net.evrivan.puma.usage

import android.util.Log
import androidx.lifecycle.ViewModel
import java.util.Locale
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.contact.ContactDetail
import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.db.usage.UsageDetail
import net.evrivan.puma.db.usage.UsageRepository
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableItem
import net.evrivan.puma.util.observer.ObservableList

class UsageViewModel(
    private val usageRepository: UsageRepository,
    private val contactRepository: ContactRepository
) : ViewModel() {

    private val logTag = "UsageViewModel"

    /**
     * Set only through selectContact and read only by loadUsage.
     */
    private val selectedContact = ObservableItem<ContactDetail>()
    val contacts = ObservableList<ContactDetail>()
    val usage = ObservableItem<UsageDetail>()
    val usageState = ObservableDataState()
    val contactState = ObservableDataState()

    fun loadContacts() {
        contactRepository.requestContactsHasEditorList(
            DataRequest { onContactsStatusChanged(it) }
        )
    }

    private fun loadUsage() {
        // Underscores in the default locale string become hyphens, so a default locale of en_US is
        // sent as en-US.
        val request = DataRequest<UsageDetail> { onUsageStatusChanged(it) }
        // Usage is only requested once a contact has been selected
        selectedContact.data?.let { contact ->
            usageRepository.requestUsageDetail(
                request,
                contact.id,
                Locale.getDefault().toString().replace('_', '-')
            )
        }
    }

    private fun onContactsStatusChanged(status: DataRequest.Status<List<ContactDetail>>) {
        // Partial updates only the list, while Loading and Error update only the state, so after
        // an Error the list keeps any data an earlier Partial put there; Success sets both.
        when (status) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onContactsStatusChanged: Loading")
                contactState.update(DataState.Loading())
            }
            is DataRequest.Status.Partial -> {
                Log.d(logTag, "onContactsStatusChanged: Partial")
                contacts.update(status.data)
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onContactsStatusChanged: Success")
                contacts.update(status.data)
                contactState.update(DataState.Success())
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onContactsStatusChanged: Error")
                contactState.update(DataState.Error(status.messageRes))
            }
        }
    }

    fun onUsageStatusChanged(status: DataRequest.Status<UsageDetail>) {
        // Same mapping as for contacts: usage keeps the last Partial or Success data through a
        // later Loading or Error.
        when (status) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onUsageStatusChanged: Loading")
                usageState.update(DataState.Loading())
            }
            is DataRequest.Status.Partial -> {
                Log.d(logTag, "onUsageStatusChanged: Partial")
                usage.update(status.data)
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onUsageStatusChanged: Success")
                usage.update(status.data)
                usageState.update(DataState.Success())
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onUsageStatusChanged: Error")
                usageState.update(DataState.Error(status.messageRes))
            }
        }
    }

    fun selectContact(contactDetail: ContactDetail) {
        // Must run before loadUsage, which reads the selected contact to build the request;
        // selecting a contact again starts a new request.
        selectedContact.update(contactDetail)
        loadUsage()
    }
}
