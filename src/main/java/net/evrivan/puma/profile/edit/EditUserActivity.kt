/*
 * Lets the user edit their first name, last name, birthday, gender and location, see their primary
 * and additional emails and phones, and open sub-screens to change the photo, pick a location or
 * add contact info. onCreate wires the validators and change listeners, subscribes to three
 * view-model streams, then calls initialLoad. onUserChanged records the loaded values as a
 * baseline, and every field edit runs checkForChangedProfile against that baseline to enable or
 * disable Save. saveProfile hands the field values to the view model, and profileSaveState drives
 * the progress bar and action toggling. Results from child screens arrive in onActivityResult,
 * which also sets PROFILE_UPDATED_RESULT so the caller knows to refresh.
 */
package net.evrivan.puma.profile.edit

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_edit_user.*
import net.evrivan.cobra.CobraUtil
import net.evrivan.cobra.giraffe.models.LocationModel
import net.evrivan.cobra.models.Birthday
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.db.email.Email
import net.evrivan.puma.db.phone.Phone
import net.evrivan.puma.db.user.UserDetail
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.format
import net.evrivan.puma.extensions.getGenderFromLocalizedString
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.extensions.toLocalizedString
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.startEditLocationActivity
import net.evrivan.puma.startEditProfilePhotoActivity
import net.evrivan.puma.ui.input.AbstractInput
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Compared against the resultCode a child screen returns; PROFILE_UPDATED_RESULT is instead what
 * this screen sets for its own caller.
 */
private const val EDIT_LOCATION_RESULT = 106
private const val ADD_CONTACT_INFO_RESULT = 110
private const val PROFILE_UPDATED_RESULT = 103

class EditUserActivity : BaseActivity() {

    /**
     * NONE skips locking; the view model is only read from UI callbacks on the main thread here.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<EditUserViewModel>() }
    private val picassoManager: PicassoManager by inject()
    private lateinit var primaryAdapter: EditContactInfoAdapter
    private lateinit var additionalAdapter: EditContactInfoAdapter
    private var actionsEnabled = true
    /**
     * Baseline text captured in onUserChanged and compared with the live fields in
     * checkForChangedProfile; it stays empty until the first user arrives.
     */
    private var originalFirstName = ""
    private var originalLastName = ""
    private var originalBirthday = ""
    private var originalGender = ""
    /**
     * originalLocation comes from the loaded user, while tempLocation is set only by the location
     * picker result; a non-null tempLocation counts as a change and wins over originalLocation on
     * save.
     */
    private var originalLocation: LocationModel? = null
    private var tempLocation: LocationModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        primaryAdapter = EditContactInfoAdapter()
        additionalAdapter = EditContactInfoAdapter()

        rvEditPrimaryUserInfo.adapter = primaryAdapter
        rvEditPrimaryUserInfo.layoutManager = LinearLayoutManager(this)
        rvEditAdditionalUserInfo.adapter = additionalAdapter
        rvEditAdditionalUserInfo.layoutManager = LinearLayoutManager(this)

        // The lambda returns true for acceptable text, so a blank or whitespace-only name fails.
        tiEditUserFirstName.inputValidator = AbstractInput.InputValidator(
            tiEditUserFirstName, getString(R.string.invalid_first_name)
        ) { !it.isBlank() }

        tiEditUserLastName.inputValidator = AbstractInput.InputValidator(
            tiEditUserLastName, getString(R.string.invalid_last_name)
        ) { !it.isBlank() }

        diEditUserBirthday.inputValidator = AbstractInput.InputValidator(
            diEditUserBirthday, getString(R.string.invalid_birthday)
        ) {
            // A blank birthday passes, which makes the birthday optional.
            if (!it.isBlank()) {
                if (diEditUserBirthday.date != null) {
                    // isBefore(tomorrow) allows today or any earlier day: if today is the 10th,
                    // the 10th passes and the 11th fails.
                    diEditUserBirthday.date?.isBefore(LocalDate.now().plusDays(1)) ?: false
                } else {
                    // A null date with non-blank text falls back to checking the text against the
                    // year-less format.
                    validateDateWithoutYear(diEditUserBirthday.text)
                }
            } else {
                true
            }
        }

        liEditUserLocation.editTextTouchListener = {
            startEditLocationActivity()
        }

        tiEditUserFirstName.onTextChanged = { checkForChangedProfile() }
        tiEditUserLastName.onTextChanged = { checkForChangedProfile() }
        diEditUserBirthday.onTextChanged = { checkForChangedProfile() }
        diEditUserGender.onTextChanged = { checkForChangedProfile() }
        liEditUserLocation.onTextChanged = { checkForChangedProfile() }

        btnSaveProfile.setOnClickListener { saveProfile() }

        btnAddContactInfo.setOnClickListener { showAddContactInfoSheet() }

        tvEditUserChangePhoto.setOnClickListener {
            startEditProfilePhotoActivity()
        }

        clEditUserRoot.requestFocus() // Request focus away from the first name on load

        // All three observers are attached before initialLoad() is called, so the handlers are in
        // place when loading begins.
        viewModel.user.observe(DataObserver(lifecycle, ::onUserChanged), loadExistingData)
        viewModel.userState.observe(DataObserver(lifecycle, ::onUserStateChanged))
        viewModel.profileSaveState.observe(
            DataObserver(lifecycle, ::onProfileSaveStateChanged)
        )

        viewModel.initialLoad()
    }

    /**
     * Returns false for null or empty input, otherwise parses the birthday field's current text
     * with the year-less pattern. A parse failure throws and is turned into false.
     */
    private fun validateDateWithoutYear(date: String?): Boolean {
        return if (date.isNullOrEmpty()) {
            false
        } else {
            // First check to see if the date at least follows the standard format
            try {
                val formatter = DateTimeFormat.forPattern(getString(R.string.date_format_no_year))
                LocalDate.parse(diEditUserBirthday?.text, formatter)
                diEditUserBirthday.text != null
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Each branch needs both the request code and the expected result code; any other combination
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == 104) {
            setResult(PROFILE_UPDATED_RESULT) // Tell the caller we need to refresh
            // The caller is told to refresh because the profile photo screen reported a change.
            viewModel.refreshUser(false, true)
        } else if (requestCode == 11 && resultCode == EDIT_LOCATION_RESULT) {
            // With no data, an error is shown and any earlier tempLocation is kept.
            if (data == null) {
                showErrorSnackbar(clEditUserRoot, getString(R.string.error_select_locations))
                return
            } else {
                val locationString = data.getStringExtra("extra_location")
                // The picker returns the location as JSON under "extra_location", which is
                // deserialized with Gson into tempLocation.
                tempLocation = CobraUtil.GetGSON().fromJson<LocationModel>(locationString, LocationModel::class.java)
                liEditUserLocation.text = tempLocation?.display
            }
        } else if (requestCode == 13 && resultCode == ADD_CONTACT_INFO_RESULT) {
            // A contact item was added, so the user is reloaded and the caller is told to refresh.
            setResult(PROFILE_UPDATED_RESULT) // Tell the caller we need to refresh
            viewModel.refreshUser()

            if (data != null) {
                // The extra carries a string resource id for the snackbar message.
                val successMessage = data.getIntExtra(
                    "extra_success_message", -1
                )
                showSuccessSnackbar(clEditUserRoot, getString(successMessage))
            }
        }
    }

    /**
     * Both options dismiss the sheet, then open EditContactInfoActivity with request code 13,
     * which onActivityResult matches. Type 0 is email and type 1 is phone. The new item is flagged
     * primary only when the user currently has none of that kind.
     */
    private fun showAddContactInfoSheet() {
        AddContactInfoBottomSheetDialog(this).apply {
            onClickEmail = { dialog ->
                dialog.dismiss()

                val hasPrimaryEmail = viewModel.user.data?.emails?.size == 0

                val addIntent = Intent(this@EditUserActivity, EditContactInfoActivity::class.java)
                addIntent.putExtra("extra_contact_info_type", 0)
                addIntent.putExtra("extra_contact_info_is_primary", hasPrimaryEmail) // If this contact info item is going to be set as primary
                addIntent.putExtra("extra_user_id", viewModel.user.data?.id)
                startActivityForResult(
                    addIntent,
                    13
                )
            }
            // If the user is not loaded yet, phones?.size is null, so null == 0 is false and the
            // item is not marked primary.
            onClickPhone = { dialog ->
                dialog.dismiss()

                val hasPrimaryPhone = viewModel.user.data?.phones?.size == 0

                val addIntent = Intent(this@EditUserActivity, EditContactInfoActivity::class.java)
                addIntent.putExtra("extra_contact_info_type", 1)
                addIntent.putExtra("extra_contact_info_is_primary", hasPrimaryPhone) // If this contact info item is going to be set as primary
                addIntent.putExtra("extra_user_id", viewModel.user.data?.id)

                startActivityForResult(
                    addIntent,
                    13
                )
            }
        }.show()
    }

    /**
     * A null user is ignored. The baseline and the fields are filled by the same format and
     * localization calls, so right after loading every field equals its baseline and no change is
     * detected.
     */
    private fun onUserChanged(user: UserDetail?) {
        if (user == null) return

        val date = user.user.birthday.format(this)

        originalFirstName = user.user.firstName
        originalLastName = user.user.lastName
        originalBirthday = user.user.birthday.format(this)
        originalGender = user.user.gender.toLocalizedString(this)
        originalLocation = user.user.location

        tiEditUserFirstName.text = user.user.firstName
        tiEditUserLastName.text = user.user.lastName
        diEditUserBirthday.text = user.user.birthday.format(this)
        diEditUserGender.text = user.user.gender.toLocalizedString(this)
        liEditUserLocation.text = user.user.location?.display ?: ""

        var primaryEmails = listOf<Email>()
        var additionalEmails = listOf<Email>()

        // Contacts are split by isPrimary. The first primary item and all additional items are
        // marked not editable before they reach the adapters.
        if (user.emails.isNotEmpty()) {
            primaryEmails = user.emails.filter { it.isPrimary }
            additionalEmails = user.emails.filter { !it.isPrimary }

            primaryEmails.first().apply { isEditable = false }
            additionalEmails.forEach { it.apply { isEditable = false } }
        }

        var primaryPhones = listOf<Phone>()
        var additionalPhones = listOf<Phone>()
        if (user.phones.isNotEmpty()) {
            primaryPhones = user.phones.filter { it.isPrimary }
            additionalPhones = user.phones.filter { !it.isPrimary }

            primaryPhones.first().apply { isEditable = false }
            additionalPhones.forEach { it.apply { isEditable = false } }
        }

        // Primary items go to the top list and non-primary items to the lower list, and both
        // adapters get the same prefsManager.
        primaryAdapter.setList(primaryEmails, primaryPhones)
        primaryAdapter.setPrefs(prefsManager)
        additionalAdapter.setList(additionalEmails, additionalPhones)
        additionalAdapter.setPrefs(prefsManager)
        // The image is sized to 112 dp square and shows a gray circle until it loads.
        picassoManager.loadMediaKey(user.user.mediaKey, "480s.jpg")
            .resize(112.dpToPx, 112.dpToPx)
            .placeholder(R.drawable.circle_gray)
            .centerCrop()
            .into(ivEditUserImage)
    }

    /**
     * A successful load leaves nothing unsaved, so Save is disabled. Loading and other states need
     * no UI change here.
     */
    private fun onUserStateChanged(state: DataState) {
        when (state) {
            is DataState.Success -> btnSaveProfile.isEnabled = false
            is DataState.Error -> showErrorSnackbar(clEditUserRoot, getString(state.messageRes))
            else -> {}
        }
    }

    /**
     * While saving, actions are disabled and a progress bar is shown. On success the user is
     * reloaded, actions come back and the caller is told to refresh. On error actions come back
     * and the error message is shown.
     */
    private fun onProfileSaveStateChanged(state: DataState) {
        when (state) {
            is DataState.Loading -> {
                setActionsEnabled(false)
                pbSaveProfile.show()
            }
            is DataState.Success -> {
                viewModel.refreshUser()
                setActionsEnabled(true)
                pbSaveProfile.hide()
                showSuccessSnackbar(clEditUserRoot, getString(R.string.profile_updated))
                // Pass the result back to the caller too, so that it refreshes
                setResult(PROFILE_UPDATED_RESULT)
            }
            is DataState.Error -> {
                setActionsEnabled(true)
                pbSaveProfile.hide()
                showErrorSnackbar(clEditUserRoot, getString(state.messageRes))
            }
        }
    }

    /**
     * Despite its name, nameChanged covers every field. For example, a baseline of "Ann" against
     * the text "Anna" counts as a change. Save stays disabled if any validator reports an error,
     * and any picked location counts as a change even when it is the same place.
     */
    private fun checkForChangedProfile() {
        val nameChanged = tiEditUserFirstName.text != originalFirstName
            || tiEditUserLastName.text != originalLastName
            || diEditUserBirthday.text != originalBirthday
            || diEditUserGender.text != originalGender
            || tempLocation != null

        btnSaveProfile.isEnabled = !hasInputErrors() && nameChanged
    }

    /**
     * Builds the save request from the fields; nothing is sent if validation fails or a required
     * value is missing.
     */
    private fun saveProfile() {
        val firstname = tiEditUserFirstName.text
        val lastName = tiEditUserLastName.text
        val date = diEditUserBirthday.date
        // A Birthday is built only when the field holds a full date; a year-less or blank birthday
        // is sent as null.
        val birthday = if (date != null) {
            Birthday(
                date.year,
                date.monthOfYear,
                date.dayOfMonth
            )
        } else {
            null
        }

        // Turns the localized gender label back into a gender value; a null result silently blocks
        // the save below.
        val gender = getGenderFromLocalizedString(this, diEditUserGender.text)
        // Without a newly picked location, the loaded one is saved again.
        val location = tempLocation ?: originalLocation

        if (!hasInputErrors() && firstname != null && lastName != null && gender != null) {
            viewModel.saveProfile(
                firstName = firstname,
                lastName = lastName,
                birthday = birthday,
                gender = gender,
                location = location
            )
        }
    }

    /**
     * Turns the add-contact button, the change-photo link and both adapters' item actions on or
     * off together while a save is running.
     */
    private fun setActionsEnabled(enabled: Boolean) {
        actionsEnabled = enabled
        btnAddContactInfo.isEnabled = enabled
        tvEditUserChangePhoto.isEnabled = enabled

        primaryAdapter.toggleActions(enabled)
        additionalAdapter.toggleActions(enabled)
        // Only toggle the user data if we're enabling actions
        // If actions are disabled, there's no point in turning this off and back on
        // after the action, as this toggles the save button
        if (enabled) checkForChangedProfile() else btnSaveProfile.isEnabled = false
    }

    /**
     * Runs every field's validator first so that each error state is current, then reads the
     * hasError flags. The null-safe calls skip any field without a validator; onCreate assigns
     * none to gender or location.
     */
    private fun hasInputErrors(): Boolean {
        tiEditUserFirstName.inputValidator?.checkForError()
        tiEditUserLastName.inputValidator?.checkForError()
        diEditUserBirthday.inputValidator?.checkForError()
        diEditUserGender.inputValidator?.checkForError()
        liEditUserLocation.inputValidator?.checkForError()

        return tiEditUserFirstName.hasError
            || tiEditUserLastName.hasError
            || diEditUserBirthday.hasError
            || diEditUserGender.hasError
            || liEditUserLocation.hasError
    }
}
