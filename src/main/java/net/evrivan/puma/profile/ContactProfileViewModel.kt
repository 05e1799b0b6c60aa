/*
 * Loads one contact's details and that contact's posts for a profile screen, and removes the
 * contact on request. initialLoad does its work only on the first call for each view model. That
 * call starts a contact-detail request and a posts request from the current time, both for the
 * same id, and starts neither when the id is null. Repository callbacks go through
 * onContactRequestStatusChanged, which puts the loaded contact into contact and the request phase
 * into contactState. Removal reports its progress only through contactRemoveState.
 */
package net.evrivan.puma.profile

import android.util.Log
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.contact.ContactDetail
import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.feed.FeedViewModel
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableItem
import org.joda.time.DateTime

class ContactProfileViewModel(
        private val contactRepository: ContactRepository,
        postRepository: PostRepository,
        analyticsManager: AnalyticsManager) : FeedViewModel(postRepository, analyticsManager) {

    private val logTag = "ContactProfileViewModel"

    val contact = ObservableItem<ContactDetail>()
    val contactState = ObservableDataState()
    val contactRemoveState = ObservableDataState()

    override fun initialLoad(id: Long?) {
        if (isInitialLoad) {
            isInitialLoad = false
            if (id != null) {
                startNewContactRequest(id)
                startNewPostsRequest(DateTime.now(), false, id)
            }
        }
    }

    fun removeContact() {
        // Uses the id of the contact now held in contact, or 0 when none is held; the outcome is
        // published on contactRemoveState rather than returned.
        contactRepository.removeContact(contact.data?.id ?: 0L, contactRemoveState)
    }

    private fun startNewContactRequest(userId: Long) {
        contactRepository.requestContactDetail(DataRequest { onContactRequestStatusChanged(it) }, userId)
    }

    private fun onContactRequestStatusChanged(dataStatus: DataRequest.Status<ContactDetail>) {
        // Any status other than Loading, Success or Error, such as a partial result, falls to the
        // empty branch and leaves contact and contactState unchanged.
        when (dataStatus) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onContactRequestStatusChanged: Loading")
                contactState.update(DataState.Loading())
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onContactRequestStatusChanged: Success")
                // contact is updated before contactState turns Success, so an observer reacting to
                // the state finds the data already set.
                contact.update(dataStatus.data)
                contactState.update(DataState.Success())
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onContactRequestStatusChanged: Error")
                contactState.update(DataState.Error(dataStatus.messageRes))
            }
            else -> {}
        }
    }
}
