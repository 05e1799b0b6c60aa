/*
 * Loads the dashboard's contacts in two chained repository requests and publishes the result
 * through an observable list and an observable state. loadContacts starts the detail fetch, whose
 * callback only logs until Success, which then starts the has-editor request. Only the statuses of
 * that second request reach contacts and contactState, and the data the first request delivers is
 * not used.
 */
package net.evrivan.puma.usage

import android.util.Log

import androidx.lifecycle.ViewModel

import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.contact.ContactDetail
import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableList

class DashboardViewModel(private val contactRepository: ContactRepository) : ViewModel() {

    private val logTag = "DashboardViewModel"

    val contacts = ObservableList<ContactDetail>()
    val contactState = ObservableDataState()

    /**
     * contactState is not set to Loading here, so it keeps its previous value until the second
     * request reports Loading.
     */
    fun loadContacts() {
        Log.i(logTag, "loadContacts")
        contactRepository.requestContactDetailList(
            DataRequest { onContactsFetchStatusChange(it) }
        )
    }

    /**
     * Partial replaces the list without changing the state, and Success replaces the list before
     * it marks success. Error sets only the state with the message resource, so the last delivered
     * list stays in contacts.
     */
    private fun onContactsStatusChanged(status: DataRequest.Status<List<ContactDetail>>) {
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

    /**
     * Only Success leads anywhere, by starting the second request. Loading, Partial and Error of
     * the first fetch are logged and then dropped, so a failed first fetch leaves contactState
     * unchanged.
     */
    private fun onContactsFetchStatusChange(status: DataRequest.Status<List<ContactDetail>>) {
        when (status) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onContactsFetchStatusChange: Loading")
            }
            is DataRequest.Status.Partial -> {
                Log.d(logTag, "onContactsFetchStatusChange: Partial")
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onContactsFetchStatusChange: Success")
                contactRepository.requestContactsHasEditorList(
                    DataRequest { this@DashboardViewModel.onContactsStatusChanged(it) }
                )
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onContactsFetchStatusChange: Error")
            }
        }
    }

}
