/*
 * Contact-specific repository contract adding user-joined detail lookups, returned directly or
 * delivered through a DataRequest.
 */
package net.evrivan.puma.db.contact

import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.Repository
import net.evrivan.puma.util.observer.ObservableDataState

interface ContactRepository : Repository<Contact> {

    /**
     * Accepts a null contact, and the result is also nullable.
     */
    fun getContactDetail(contact: Contact?): ContactDetail?

    fun requestContactDetail(request: DataRequest<ContactDetail>, contactId: Long)

    fun requestContactsHasEditorList(request: DataRequest<List<ContactDetail>>)

    fun requestContactDetailList(request: DataRequest<List<ContactDetail>>)

    /**
     * Takes an ObservableDataState instead of a DataRequest.
     */
    fun removeContact(contactId: Long, state: ObservableDataState)

}
