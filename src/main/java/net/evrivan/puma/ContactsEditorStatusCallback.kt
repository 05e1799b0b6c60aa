/*
 * Passes every status of the contact-detail list request straight to MainActivity's
 * onContactsHasEditorStatusChanged, without filtering or changing it.
 */
package net.evrivan.puma

import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.contact.ContactDetail

private class ContactsEditorStatusCallback(
    private val activity: MainActivity
) : (DataRequest.Status<List<ContactDetail>>) -> Unit {
    override fun invoke(it: DataRequest.Status<List<ContactDetail>>) {
        activity.onContactsHasEditorStatusChanged(it)
    }
}
