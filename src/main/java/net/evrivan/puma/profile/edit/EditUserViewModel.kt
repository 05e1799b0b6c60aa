/*
 * Backs profile editing: it reads single emails and phones by id, saves name, birthday, gender and
 * location, and adds, updates, removes or makes primary emails and phones. Profile saves report
 * through profileSaveState, and every contact change reports through the single contactInfoState,
 * which callers observe. Each contact change first checks that no other change is loading, then
 * logs an analytics event and hands the work to the email or phone repository. Phone numbers are
 * normalized to E.164 before they reach the repository.
 */
package net.evrivan.puma.profile.edit

import android.util.Log

import com.google.i18n.phonenumbers.PhoneNumberUtil

import net.evrivan.cobra.giraffe.enums.Gender
import net.evrivan.cobra.giraffe.models.LocationModel
import net.evrivan.cobra.models.Birthday
import net.evrivan.puma.R
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.db.email.Email
import net.evrivan.puma.db.email.EmailRepository
import net.evrivan.puma.db.phone.Phone
import net.evrivan.puma.db.phone.PhoneRepository
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.profile.info.UserInfoViewModel
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState

class EditUserViewModel(userRepository: UserRepository,
                        private val emailRepository: EmailRepository,
                        private val phoneRepository: PhoneRepository,
                        private val analyticsManager: AnalyticsManager)
    : UserInfoViewModel(userRepository) {

    private val logTag = "EditUserViewModel"

    val profileSaveState = ObservableDataState()
    /**
     * All eight contact operations share this state, so its loading flag is what keeps them from
     * overlapping.
     */
    val contactInfoState = ObservableDataState()

    fun getEmail(id: Long): Email? {
        return emailRepository.getFromId(id)
    }

    fun getPhone(id: Long): Phone? {
        return phoneRepository.getFromId(id)
    }

    fun saveProfile(firstName: String, lastName: String, birthday: Birthday?,
                    gender: Gender, location: LocationModel?) {
        // With no loaded user data, the save fails at once with an error state and the repository
        // is never called.
        if (user.data == null) {
            profileSaveState.update(DataState.Error(R.string.error_saving_profile))
        } else {
            // copy keeps every other user field; if the nested user is null, nothing is saved and
            // profileSaveState stays unchanged.
            val updatedUser = user.data?.user?.copy(
                    firstName = firstName,
                    lastName = lastName,
                    birthday = birthday,
                    gender = gender,
                    location = location)
            updatedUser?.let { userRepository.saveProfile(it, profileSaveState) }
        }
    }

    fun addEmail(email: String, isPrimary: Boolean) {
        if (!isContactInfoChanging()) {
            analyticsManager.logEmailAdd()
            emailRepository.addEmail(email, isPrimary, contactInfoState)
        }
    }

    fun updateEmail(oldEmail: Email, newEmail: String) {
        if (!isContactInfoChanging()) {
            analyticsManager.logEmailUpdate()
            emailRepository.updateEmail(oldEmail, newEmail, contactInfoState)
        }
    }

    fun removeEmail(email: Email) {
        if (!isContactInfoChanging()) {
            analyticsManager.logEmailRemove()
            emailRepository.removeEmail(email, contactInfoState)
        }
    }

    fun makeEmailPrimary(email: Email) {
        if (!isContactInfoChanging()) {
            analyticsManager.logEmailMakePrimary()
            emailRepository.makePrimary(email, contactInfoState)
        }
    }

    fun addPhone(phone: String, country: String, isPrimary: Boolean) {
        if (!isContactInfoChanging()) {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // parse throws NumberParseException for input it cannot read, and that is not caught
            // here. Formatting as E164 turns, for example, 0612345678 with country FR into
            // +33612345678.
            val phoneNumberProto = phoneUtil.parse(phone, country)
            val phoneNumber = phoneUtil.format(
                    phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.E164)

            analyticsManager.logPhoneAdd()

            phoneRepository.addPhone(phoneNumber, country, isPrimary, contactInfoState)
        }
    }

    fun updatePhone(oldPhone: Phone, newPhoneValue: String, newCountry: String) {
        if (!isContactInfoChanging()) {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // Uses the same normalization as addPhone, with the new country as the region.
            val phoneNumberProto = phoneUtil.parse(newPhoneValue, newCountry)
            val phoneNumber = phoneUtil.format(
                    phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.E164)

            analyticsManager.logPhoneUpdate()
            phoneRepository.updatePhone(oldPhone, phoneNumber, newCountry, contactInfoState)
        }
    }

    fun removePhone(phone: Phone) {
        if (!isContactInfoChanging()) {
            analyticsManager.logPhoneRemove()
            phoneRepository.removePhone(phone, contactInfoState)
        }
    }

    fun makePhonePrimary(phone: Phone) {
        if (!isContactInfoChanging()) {
            analyticsManager.logPhoneMakePrimary()
            phoneRepository.makePrimary(phone, contactInfoState)
        }
    }

    /**
     * A second change requested while one is loading is dropped with a warning, not queued, and
     * its analytics event is not logged.
     */
    private fun isContactInfoChanging(): Boolean {
        var isChanging = false
        if (contactInfoState.isLoading()) {
            isChanging = true
            Log.w(logTag, "Contact info change already in progress")
        }
        return isChanging
    }
}
