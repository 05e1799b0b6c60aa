/*
 * Keeps locally stored contacts in step with the server's contacts-with-weather list and serves
 * contact details built from a contact row plus its user row. Network responses go through the
 * on...Result handlers, which store users first and then contacts, and finally read the combined
 * details back from the tables. Local reads run through onBackgroundThread, and getContactDetail
 * and getContactDetailList insist on a background thread. Removal reports progress through an
 * ObservableDataState rather than a DataRequest.
 */
package net.evrivan.puma.db.contact

import android.util.Log
import net.evrivan.cobra.giraffe.enums.UserRole
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException
import net.evrivan.cobra.giraffe.models.UserWeatherModel
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaUserApi
import net.evrivan.puma.api.toContact
import net.evrivan.puma.api.toUser
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.requireBackgroundThread

/**
 * A contact shares its id with a user, and every detail needs both rows, so any contact whose user
 * row is missing is silently left out.
 */
class ContactRepositoryImpl(
        private val userApi: PumaUserApi,
        private val userRepository: UserRepository,
        private val postRepository: PostRepository,
        private val contactTable: ContactTable) : BaseRepository<Contact>(contactTable), ContactRepository {
    private val logTag = "ContactRepository"

    /**
     * Both flags may be set, giving two deliveries: the local list with true as the second
     * argument and the network list with false.
     */
    override fun requestContactDetailList(request: DataRequest<List<ContactDetail>>) {
        if (request.getNetworkData) {
            // The call's run callback receives the ApiResponse and hands it to
            // onContactsWithWeatherResult along with the same request.
            userApi.contactsWithWeather().run { onContactsWithWeatherResult(it, request) }
        }
        if (request.getLocalData) {
            onBackgroundThread {
                request.dataReceived(getContactDetailList(), true)
            }
        }
    }

    /**
     * The database is tried first; only when the contact or its user row is missing does it fetch
     * the whole server list and pick out this id.
     */
    override fun requestContactDetail(request: DataRequest<ContactDetail>, id: Long) {
        onBackgroundThread {
            val contact = getContactDetail(getFromId(id))
            if (contact != null) {
                request.dataReceived(contact, false)
            } else {
                userApi.contactsWithWeather().run { onContactWithWeatherResult(id, it, request) }
            }
        }
    }

    override fun removeContact(contactId: Long, dataState: ObservableDataState) {
        // Loading is published before the remove call so observers see it even if the callback
        // answers at once.
        dataState.update(DataState.Loading())
        userApi.contactRemove(contactId).run { onContactRemoveResult(it, contactId, dataState) }
    }

    /**
     * Returns null when either the contact or the user with the same id is absent.
     */
    override fun getContactDetail(contact: Contact?): ContactDetail? {
        requireBackgroundThread()
        if (contact == null) {
            return null
        }

        val user = userRepository.getFromId(contact.id)
        return if (user == null) {
            null
        } else {
            ContactDetail(contact, user)
        }
    }

    /**
     * Only rows flagged has_editor whose user has role GRANDMA are kept; a missing detail drops
     * out because its null role never equals GRANDMA.
     */
    override fun requestContactsHasEditorList(request: DataRequest<List<ContactDetail>>) {
        onBackgroundThread {
            val contacts = contactTable.getAllHasEditor()
            val contactDetails = ArrayList<ContactDetail>()
            for (contact in contacts) {
                val contactDetail = getContactDetail(contact)
                if (contactDetail?.user?.role == UserRole.GRANDMA) {
                    contactDetails.add(contactDetail)
                }
            }
            // An empty result is reported as a failure, not as an empty list.
            if (contactDetails.size != 0) {
                request.dataReceived(contactDetails, true)
            } else {
                Log.d(logTag,"No contacts this user can edit")
                request.failed(R.string.error_loading_contact_editor, true)
            }
        }
    }

    /**
     * Order follows sort_position from getAllSorted; contacts without a user row are skipped.
     */
    internal fun getContactDetailList(): MutableList<ContactDetail> {
        requireBackgroundThread()
        val contacts = contactTable.getAllSorted()

        val contactDetails = ArrayList<ContactDetail>()
        for (contact in contacts) {
            val contactDetail = getContactDetail(contact) ?: continue
            contactDetails.add(contactDetail)
        }

        return contactDetails
    }

    internal fun onContactWithWeatherResult(id: Long,
                                             response: ApiResponse<List<UserWeatherModel>>,
                                             request: DataRequest<ContactDetail>) {
        when (response) {
            is Success ->   {
                val weatherModels = response.result
                val weatherModel = weatherModels.find { it.id.toLong() == id }
                if (weatherModel == null) {
                    Log.e(logTag, "Failed to fetch UserWeatherModel with ID $id")
                    request.failed(R.string.error_loading_contact, false)
                    return
                }

                // The user is stored before the contact, because getContactDetail below looks the
                // user up by the same id.
                userRepository.store(weatherModel.toUser())

                // The position in the server list is passed to toContact, just as the full-list
                // refresh does, so a single fetch gets the same position.
                val index = weatherModels.indexOf(weatherModel)
                val contact = weatherModel.toContact(index)
                // Only this one contact is stored; other local contacts are left as they are,
                // unlike in updateContacts.
                updateContact(contact)
                val contactDetail = getContactDetail(contact)
                if (contactDetail == null) {
                    Log.e(logTag, "Failed to fetch Contact with ID $id and index $index")
                    request.failed(R.string.error_loading_contact, false)
                } else {
                    request.dataReceived(contactDetail, false)
                }
            }
            is Failure -> {
                response.error.message?.let { Log.e(logTag, it) }
                request.failed(R.string.error_loading_contact, false)
            }
        }
    }

    private fun onContactsWithWeatherResult(response: ApiResponse<List<UserWeatherModel>>, request: DataRequest<List<ContactDetail>>) {
        when (response) {
            is Success ->   {
                val contacts = ArrayList<Contact>(response.result.size)
                response.result.forEachIndexed{ index, userWeatherModel ->
                    userRepository.store(userWeatherModel.toUser())
                    contacts.add(userWeatherModel.toContact(index))
                }
                updateContacts(contacts)
                // The result is read back from the database instead of built from the response, so
                // it also drops any contact whose user is missing.
                request.dataReceived(getContactDetailList(), false)
            }
            is Failure -> {
                response.error.message?.let { Log.e(logTag, it) }
                request.failed(R.string.error_loading_contacts, false)
            }
        }
    }

    private fun onContactRemoveResult(response: ApiResponse<Int>, id: Long, state: ObservableDataState) {
        when(response) {
            is Success -> {
                // The row is deleted only after the server confirms the removal; on failure the
                // local contact stays.
                delete(id)
                state.update(DataState.Success())
            }
            is Failure -> {
                // Map the server's result codes to a specific error message
                val errorDetail = if (GiraffeResultException.`is`(response.error, 8901)) {
                    R.string.error_removing_contact_no_longer_contacts
                } else if (GiraffeResultException.`is`(response.error, 8902)) {
                    R.string.error_removing_contact_admin
                } else {
                    R.string.error_removing_contact
                }
                state.update(DataState.Error(errorDetail))
            }
        }
    }

    private fun updateContact(contact: Contact) {
        store(contact)
    }

    /**
     * For example, local ids 1, 2 and 3 with server ids 2, 3 and 4 delete contact 1 and its posts,
     * then store 2, 3 and 4.
     */
    private fun updateContacts(contacts: MutableList<Contact>) {
        // Remove any contacts in the sql store that are no longer in the contacts list
        val removeObjects = ArrayList<Contact>()
        // The nested loop compares ids directly, so its cost grows with local count times server
        // count.
        for (sqlContact in contactTable.getAllSorted()) {
            var shouldRemove = true
            for (contact in contacts) {
                if (contact.id == sqlContact.id) {
                    shouldRemove = false
                    break
                }
            }
            if (shouldRemove) {
                removeObjects.add(sqlContact)
            }
        }

        // Delete them from the sql store
        for (remove in removeObjects) {
            contactTable.delete(remove.id)
            // Posts for a dropped contact go along with its row.
            postRepository.removePostsForUser(remove.id)
        }

        // Update our sql store
        for (contact in contacts) {
            store(contact)
        }
    }
}
