/*
 * Lets the user add or edit a single email address or phone number, and remove it or make it
 * primary. onCreate reads the intent extras and loads the record on a background thread into the
 * observable contactInfo. onGetContactInfo then sets up the matching input, title, explanation
 * text and action icon. Text and dropdown callbacks turn the save menu item on or off through
 * checkSaveEnabled. Every save, remove or make-primary action records successMessage and calls the
 * view model, and a Success state from it returns that message to the caller and closes the
 * screen.
 */
package net.evrivan.puma.profile.edit

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.db.ContactInfo
import net.evrivan.puma.db.email.Email
import net.evrivan.puma.db.phone.Phone
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.extensions.getDrawableCompat
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.hideKeyboard
import net.evrivan.puma.extensions.internationalNumber
import net.evrivan.puma.extensions.show
import net.evrivan.puma.ui.input.AbstractInput
import net.evrivan.puma.ui.input.EmailInput
import net.evrivan.puma.ui.input.PhoneInputMultiline
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableItem
import net.evrivan.puma.util.onBackgroundThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditContactInfoActivity : BaseActivity() {

  companion object {
    /**
     * Intent extra keys: the caller passes the record id and type, the user id only when adding,
     * and the primary flag. EXTRA_SUCCESS_MESSAGE is the key for the string resource returned in
     * the result.
     */
    const val EXTRA_CONTACT_INFO_ID = "extra_contact_info_id"
    const val EXTRA_CONTACT_INFO_TYPE = "extra_contact_info_type"
    const val EXTRA_CONTACT_INFO_IS_PRIMARY = "extra_contact_info_is_primary"
    const val EXTRA_USER_ID = "extra_user_id"
    const val EXTRA_SUCCESS_MESSAGE = "extra_success_message"

    /**
     * Values accepted for EXTRA_CONTACT_INFO_TYPE; any other value loads nothing.
     */
    const val CONTACT_INFO_TYPE_EMAIL = 0
    const val CONTACT_INFO_TYPE_PHONE = 1
  }

  private val viewModel by viewModel<EditUserViewModel>()
  /**
   * True when a user id was passed in; it decides between add and update calls, titles, and
   * whether the remove and make-primary controls appear.
   */
  var addingNew = false
  /**
   * Holds the loaded Email or Phone. Several methods dereference data with !!, so they must only
   * run after the load has delivered a value.
   */
  var contactInfo: ObservableItem<ContactInfo> = ObservableItem()
  /**
   * Null until onCreateOptionsMenu runs; item 0 is the save action, and its enabled state also
   * serves as the unsaved-changes flag.
   */
  private var menu: Menu? = null
  /**
   * String resource set by each action and sent back with the result when the view model reports
   * Success.
   */
  var successMessage: Int? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_edit_contact_info)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // -1 (or false) is the default when an extra is absent.
    val id = intent.getLongExtra(EXTRA_CONTACT_INFO_ID, -1)
    val type = intent.getIntExtra(EXTRA_CONTACT_INFO_TYPE, -1)
    val userId = intent.getLongExtra(EXTRA_USER_ID, -1)
    val isPrimary = intent.getBooleanExtra(EXTRA_CONTACT_INFO_IS_PRIMARY, false)
    // A user id is only passed in when a new entry is being added
    addingNew = userId != -1L

    // Both observers are registered before getContactInfo starts the load.
    contactInfo.observe(DataObserver(lifecycle, ::onGetContactInfo), loadExistingData)
    viewModel.contactInfoState.observe(DataObserver(lifecycle, ::onContactInfoStateChanged))

    // An unknown type leaves contactInfo empty, so the screen stays unconfigured.
    getContactInfo(id, type, userId, isPrimary)
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_edit_contact_info, menu)
    this.menu = menu
    // Save starts disabled with the gray icon until checkSaveEnabled finds valid, non-empty input.
    this.menu?.getItem(0)?.isEnabled = false
    this.menu?.getItem(0)?.setIcon(R.drawable.ic_check_gray_24dp)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * The MenuItem argument is unused; which save path runs depends only on the loaded record's
   * class.
   */
  fun onClickSaveContactInfo(item: MenuItem) {
    when (contactInfo.data) {
      is Email -> {
        val emailInput: EmailInput = findViewById(R.id.eiEditContactInfo)
        saveEmail(emailInput, contactInfo.data as Email)
      }
      is Phone -> {
        val phoneInput: PhoneInputMultiline = findViewById(R.id.piEditContactInfo)
        savePhone(phoneInput, contactInfo.data as Phone)
      }
    }
  }

  /**
   * Success finishes with result code 110 and the message. Error shows its message in a snackbar.
   * Other states are ignored.
   */
  private fun onContactInfoStateChanged(state: DataState?) {
    if (state == null) return

    when (state) {
      is DataState.Success -> {
        val data = Intent()
        data.putExtra(EXTRA_SUCCESS_MESSAGE, successMessage)
        setResult(110, data)
        finish()
      }
      is DataState.Error -> showErrorSnackbar(findViewById<ConstraintLayout>(R.id.clEditContactInfo), getString(state.messageRes))
      else -> {}
    }
  }

  /**
   * When the view model returns null for the id, a blank record is built with id 0, the passed
   * user id, an empty value and the passed primary flag. For example, adding a secondary email
   * with userId 42 gives Email(0, 42, "", false, false).
   */
  private fun getContactInfo(id: Long, type: Int, userId: Long, isPrimary: Boolean) {
    when (type) {
      CONTACT_INFO_TYPE_EMAIL -> onBackgroundThread {
        val data = viewModel.getEmail(id) ?: Email(0L, userId, "", isPrimary, false)
        contactInfo.update(data, true)
      }
      CONTACT_INFO_TYPE_PHONE -> onBackgroundThread {
        val data = viewModel.getPhone(id) ?: Phone(0L, userId, "", isPrimary, false, "")
        contactInfo.update(data, true)
      }
    }
  }

  /**
   * The order matters: visibility is set first, then the make-primary and remove controls (both
   * read the contactInfo field), then the input contents. Text is filled before onTextChanged is
   * assigned, so pre-filling does not go through this screen's save check, and save stays disabled
   * until the user edits.
   */
  private fun onGetContactInfo(contactInfo: ContactInfo?) {
    if (contactInfo == null) return

    if (contactInfo is Email) {
      if (addingNew) supportActionBar?.setTitle(R.string.add_email) else supportActionBar?.setTitle(R.string.edit_email)
      findViewById<EmailInput>(R.id.eiEditContactInfo).show()
      findViewById<PhoneInputMultiline>(R.id.piEditContactInfo).hide()
      shouldDisplayMakePrimaryButton()
      shouldShowRemoveIcon(findViewById<EmailInput>(R.id.eiEditContactInfo))
      findViewById<EmailInput>(R.id.eiEditContactInfo).text = contactInfo.value
      findViewById<EmailInput>(R.id.eiEditContactInfo).iconDrawable = getDrawableCompat(R.drawable.ic_email_black_24dp)
      findViewById<EmailInput>(R.id.eiEditContactInfo).onTextChanged = {
        findViewById<EmailInput>(R.id.eiEditContactInfo).inputValidator?.checkForError()
        checkSaveEnabled(findViewById<EmailInput>(R.id.eiEditContactInfo))
      }
      // Primary entries use the plain label as the hint; other entries use the secondary label.
      findViewById<EmailInput>(R.id.eiEditContactInfo).hint = (
        if (contactInfo.isPrimary) getString(R.string.email_address) else getString(R.string.secondary_email))
      if (contactInfo.isPrimary) {
        findViewById<AppCompatTextView>(R.id.tvExplanation).setText(R.string.primary_edit_email_explanation)
      } else {
        findViewById<AppCompatTextView>(R.id.tvExplanation).setText(R.string.additional_edit_email_explanation)
      }
    } else if (contactInfo is Phone) {
      if (addingNew) supportActionBar?.setTitle(R.string.add_phone) else supportActionBar?.setTitle(R.string.edit_phone)
      findViewById<EmailInput>(R.id.eiEditContactInfo).hide()
      findViewById<PhoneInputMultiline>(R.id.piEditContactInfo).show()
      shouldDisplayMakePrimaryButton()
      shouldShowRemoveIcon(findViewById<PhoneInputMultiline>(R.id.piEditContactInfo))
      // A new phone has an empty value and country, so nothing is pre-filled. A stored value that
      // cannot be read for that region is shown as stored.
      if (contactInfo.value.isNotEmpty() && contactInfo.country.isNotEmpty()) {
        val formattedNumber = contactInfo.internationalNumber()

        // A Locale built from an empty language and the stored region code gives that country's
        // display name in the device language. For example, "US" on an English device shows
        // "United States".
        findViewById<PhoneInputMultiline>(R.id.piEditContactInfo).country = Locale("", contactInfo.country).displayCountry
        findViewById<PhoneInputMultiline>(R.id.piEditContactInfo).text = formattedNumber
      }
      findViewById<PhoneInputMultiline>(R.id.piEditContactInfo).iconDrawable = getDrawableCompat(R.drawable.ic_phone_black_24dp)
      // Changing the country can make the current number valid or invalid, so save is checked
      // again.
      findViewById<PhoneInputMultiline>(R.id.piEditContactInfo).onDropdownChanged = {
        checkSaveEnabled(findViewById<PhoneInputMultiline>(R.id.piEditContactInfo))
      }
      findViewById<PhoneInputMultiline>(R.id.piEditContactInfo).onTextChanged = {
        findViewById<PhoneInputMultiline>(R.id.piEditContactInfo).inputValidator?.checkForError()
        checkSaveEnabled(findViewById<PhoneInputMultiline>(R.id.piEditContactInfo))
      }
      findViewById<PhoneInputMultiline>(R.id.piEditContactInfo).hint = (
        if (contactInfo.isPrimary) getString(R.string.phone_number) else getString(R.string.secondary_phone_number))
      if (contactInfo.isPrimary) {
        findViewById<AppCompatTextView>(R.id.tvExplanation).setText(R.string.primary_edit_phone_explanation)
      } else {
        findViewById<AppCompatTextView>(R.id.tvExplanation).setText(R.string.additional_edit_phone_explanation)
      }
    }
  }

  /**
   * Save is enabled only when the validator reports no error and the text is non-empty. For
   * example, an empty field gives disabled and gray, while a valid address gives enabled and
   * black. onTextChanged runs checkForError first, so hasError is current here.
   */
  fun checkSaveEnabled(input: AbstractInput) {
    val shouldEnable =
          if (!input.hasError) {
            input.text != null && input.text?.isNotEmpty() == true
          } else {
            false
          }
    this@EditContactInfoActivity.menu?.getItem(0)?.isEnabled = shouldEnable
    if (shouldEnable) {
      this@EditContactInfoActivity.menu?.getItem(0)?.setIcon(R.drawable.ic_check_black_24dp)
    } else {
      this@EditContactInfoActivity.menu?.getItem(0)?.setIcon(R.drawable.ic_check_gray_24dp)
    }
  }

  override fun onBackPressed() {
    // An enabled save item is treated as unsaved input. Before the menu exists, this is false and
    // the screen closes at once.
    val isSaveEnabled = menu?.getItem(0)?.isEnabled ?: false
    if (isSaveEnabled) {
      val dialog = AlertDialog.Builder(this, R.style.AlertDialogFeedback)
        .setTitle(R.string.unsaved_changes)
        .setMessage(R.string.unsaved_changes_explanation)
        .setPositiveButton(R.string.ok) { _, _ -> super.onBackPressed() }
        .setNegativeButton(R.string.cancel, null)
        .create()
      dialog.show()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Non-primary entries get the additional title. When adding, the make-primary button stays as
   * laid out. Otherwise the button is shown, and tapping it marks the record loading and opens the
   * confirm dialog for its type.
   */
  fun shouldDisplayMakePrimaryButton() {
    if (!contactInfo.data!!.isPrimary) {
      findViewById<AppCompatTextView>(R.id.tvTitle).setText(R.string.additional_contact_info)
      if (addingNew) return
      findViewById<AppCompatTextView>(R.id.btnMakePrimary).show()
      findViewById<AppCompatTextView>(R.id.btnMakePrimary).setOnClickListener {
        contactInfo.data!!.isLoading = true
        when (contactInfo.data) {
          is Email -> {
            showMakePrimaryEmailDialog(contactInfo.data as Email)
          }
          is Phone -> {
            showMakePrimaryPhoneDialog(contactInfo.data as Phone)
          }
        }
      }
    } else {
      findViewById<AppCompatTextView>(R.id.tvTitle).setText(R.string.primary_contact_info)
      findViewById<AppCompatTextView>(R.id.btnMakePrimary).hide()
    }
  }

  /**
   * The remove action appears only on existing, non-primary entries.
   */
  fun shouldShowRemoveIcon(input: AbstractInput) {
    if (contactInfo.data!!.isPrimary) return
    if (addingNew) return
    input.isActionVisible = true
    // Tapping the action icon does not start validation of the input.
    input.checkForErrorOnAction = false
    input.actionIconDrawable = getDrawableCompat(R.drawable.ic_remove_circle_black_24dp)
    // Integrated entries cannot be removed here, only an explanation is shown
    if (contactInfo.data!!.isIntegrated) {
      input.actionIconDrawable?.setTint(getColorCompat(R.color.gray))
      when (contactInfo.data) {
        is Email -> {
          input.action = {
            showGPEmailDialog()
          }
        }
        is Phone -> {
          input.action = {
            showTwilioPhoneDialog()
          }
        }
      }
    } else {
      input.actionIconDrawable?.setTint(getColorCompat(R.color.error_red))
      when (contactInfo.data) {
        is Email -> {
          input.action = {
            showRemoveEmailDialog(contactInfo.data as Email)
          }
        }
        is Phone -> {
          input.action = {
            showRemovePhoneDialog(contactInfo.data as Phone)
          }
        }
      }
    }
  }

  private fun showTwilioPhoneDialog() {
    // The regex splits the digits into groups of 1, 3, 3 and the rest, for example "12345678901"
    // becomes "1 (234) 567-8901". A value that does not match is left as is, and a null value
    // falls back to the fixed number.
    var phone = prefsManager.supportPhone?.replaceFirst("(\\d{1})(\\d{3})(\\d{3})(\\d+)".toRegex(), "$1 ($2) $3-$4")
    if (phone == null) {
      phone = "+1 (800) 555-0100"
    }
    AlertDialog.Builder(this)
      .setTitle("")
      .setMessage(getString(R.string.remove_twilio_phone_text, phone))
      .setPositiveButton(R.string.remove_contact_info_okay, null)
      .show()
  }

  private fun showGPEmailDialog() {
    // Same formatting and fallback as showTwilioPhoneDialog, used in the email explanation text.
    var phone = prefsManager.supportPhone?.replaceFirst("(\\d{1})(\\d{3})(\\d{3})(\\d+)".toRegex(), "$1 ($2) $3-$4")
    if (phone == null) {
      phone = "+1 (800) 555-0100"
    }
    AlertDialog.Builder(this)
      .setTitle("")
      .setMessage(getString(R.string.remove_gp_email_text, phone))
      .setPositiveButton(R.string.remove_contact_info_okay, null)
      .show()
  }

  private fun showRemoveEmailDialog(email: Email) {
    AlertDialog.Builder(this)
      .setTitle(R.string.remove_email_question)
      .setMessage(R.string.remove_email_text)
      .setPositiveButton(R.string.remove) { _, _ ->
        email.isLoading = true
        // Removal is only requested here. The screen closes when the view model reports Success,
        // and successMessage is returned at that point.
        viewModel.removeEmail(email)
        successMessage = R.string.success_additional_email_removed
      }
      .setNegativeButton(R.string.cancel, null)
      .show()
  }

  private fun showRemovePhoneDialog(phone: Phone) {
    AlertDialog.Builder(this)
      .setTitle(R.string.remove_phone_question)
      .setMessage(R.string.remove_phone_text)
      .setPositiveButton(R.string.remove) { _, _ ->
        phone.isLoading = true
        // Same flow as email removal, with the phone success message.
        viewModel.removePhone(phone)
        successMessage = R.string.success_additional_phone_removed
      }
      .setNegativeButton(R.string.cancel, null)
      .show()
  }

  private fun showMakePrimaryEmailDialog(email: Email) {
    val dialog = AlertDialog.Builder(this, R.style.AlertDialogFeedback)
      .setTitle(R.string.replace_primary_email)
      .setMessage(R.string.replace_primary_email_explanation)
      .setPositiveButton(R.string.ok) { _, _ ->
        viewModel.makeEmailPrimary(email)
        // Confirming asks the view model to make this email primary; cancelling changes nothing
        // else.
        successMessage = R.string.success_primary_email_replaced
      }
      .setNegativeButton(R.string.cancel, null)
      .create()
    dialog.show()
  }

  private fun showMakePrimaryPhoneDialog(phone: Phone) {
    val dialog = AlertDialog.Builder(this, R.style.AlertDialogFeedback)
      .setTitle(R.string.replace_primary_number)
      .setMessage(R.string.replace_primary_number_explanation)
      .setPositiveButton(R.string.ok) { _, _ ->
        viewModel.makePhonePrimary(phone)
        // Same flow as showMakePrimaryEmailDialog, for phones.
        successMessage = R.string.success_primary_phone_replaced
      }
      .setNegativeButton(R.string.cancel, null)
      .create()
    dialog.show()
  }

  private fun saveEmail(emailInput: EmailInput, email: Email) {
    // The input is trimmed before saving.
    val value = emailInput.text.toString().trim()
    email.isLoading = true
    // When adding, the trimmed value is copied into the record and then sent with its primary
    // flag. When editing, the record and the new value are sent separately, and the record's value
    // is not changed here.
    if (addingNew) {
      email.value = value
      viewModel.addEmail(email.value, email.isPrimary)
      successMessage = if (email.isPrimary) R.string.success_primary_email_saved else R.string.success_additional_email_saved
    } else {
      viewModel.updateEmail(email, value)
      successMessage = if (email.isPrimary) R.string.success_primary_email_saved else R.string.success_additional_email_saved
    }
    // The keyboard is hidden after the request so the result message or error is not covered.
    emailInput.context.hideKeyboard(emailInput)
  }

  private fun savePhone(phoneInput: PhoneInputMultiline, phone: Phone) {
    phone.isLoading = true
    // Adding copies both value and country into the record before sending them. Editing sends them
    // alongside the unchanged record. Phones use separate "added" and "saved" messages.
    if (addingNew) {
      phone.value = phoneInput.text.toString().trim()
      phone.country = phoneInput.country
      viewModel.addPhone(phone.value, phone.country, phone.isPrimary)
      successMessage = if (phone.isPrimary) R.string.success_primary_phone_added else R.string.success_additional_phone_added
    } else {
      viewModel.updatePhone(phone, phoneInput.text.toString().trim(), phoneInput.country)
      successMessage = if (phone.isPrimary) R.string.success_primary_phone_saved else R.string.success_additional_phone_saved
    }
    phoneInput.context.hideKeyboard(phoneInput)
  }
}
