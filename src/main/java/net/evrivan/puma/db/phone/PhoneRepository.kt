/*
 * Declares the phone operations a repository offers on top of Repository<Phone>: per-user reads
 * and bulk replacement, plus add, remove, make-primary and edit calls that each take an
 * ObservableDataState.
 */
package net.evrivan.puma.db.phone

import net.evrivan.puma.db.Repository
import net.evrivan.puma.util.observer.ObservableDataState

interface PhoneRepository : Repository<Phone> {
    fun addPhone(phone: String, country: String, isPrimary: Boolean, state: ObservableDataState)
    fun getAllForUser(userId: Long): List<Phone>
    fun replaceAllForUser(userId: Long, phones: List<Phone>)
    fun removePhone(phone: Phone, state: ObservableDataState)
    fun makePrimary(phone: Phone, state: ObservableDataState)
    fun updatePhone(phone: Phone, phoneText: String, phoneCountry: String, state: ObservableDataState)
}
