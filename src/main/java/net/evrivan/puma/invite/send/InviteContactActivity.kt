/*
 * Lets the user invite someone by typing a first name, last name and email, or by picking a device
 * contact to fill those inputs. Picking asks for READ_CONTACTS and opens the system picker. The
 * result is read on a background thread into the name, email, phone and photo fields, and only
 * name and email are then pushed into the inputs on the main thread. The send button is enabled
 * only while all three inputs are non-blank. A click is throttled to one per second, checked by
 * the inputs' validators and passed to the view model together with the picked phone number. The
 * view model's send state comes back through onInviteSendStateChanged, which shows a snackbar and
 * clears the form on success.
 */
package net.evrivan.puma.invite.send

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.SystemClock
import android.provider.ContactsContract
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.android.synthetic.main.activity_invite_contact.*
import net.evrivan.cobra.giraffe.models.InviteeUserModel
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.ui.input.AbstractInput
import net.evrivan.puma.util.PumaColors
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.onMainThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteContactActivity : BaseActivity() {

  private val viewModel by viewModel<InviteContactViewModel>()
  /**
   * Holds the elapsedRealtime millis of the last accepted click. It starts at 0, so the first
   * click passes once the device has been up for over a second.
   */
  private var lastSubmission: Long = 0
  /**
   * These five fields are written by getContactInfo on a background thread and read later on the
   * main thread.
   */
  private var firstName: String? = null
  private var lastName: String? = null
  private var emailAddress: String? = null
  private var phoneNumber: String? = null
  private var photoBase64: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_invite_contact)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    viewModel.inviteSendState.observe(DataObserver(lifecycle, ::onInviteSendStateChanged))

    // Only the two name inputs get a blank check here; no validator is set on the email input in
    // this class.
    tiInviteeFirstName.inputValidator = AbstractInput.InputValidator(
        tiInviteeFirstName,
        getString(R.string.invalid_first_name)
    ) {
      it.isNotBlank()
    }

    tiInviteeLastName.inputValidator = AbstractInput.InputValidator(
        tiInviteeLastName,
        getString(R.string.invalid_last_name)
    ) {
      it.isNotBlank()
    }

    // Every edit to any of the three inputs re-evaluates whether the send button is enabled.
    tiInviteeEmail.onTextChanged = { checkFieldsPopulated() }

    tiInviteeLastName.onTextChanged = { checkFieldsPopulated() }

    tiInviteeFirstName.onTextChanged = { checkFieldsPopulated() }

    // Starts disabled until checkFieldsPopulated finds all three inputs filled.
    btnSendInvite.isEnabled = false

    btnSendInvite.setOnClickListener { onClickSendInvite() }
    btnSelectContact.setOnClickListener { onClickSelectContact() }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      // Only a confirmed pick is handled; a cancelled picker leaves the form as it was.
      REQUEST_CODE_CONTACT -> if (resultCode == Activity.RESULT_OK) {
        // Clears the inputs before the background lookup refills them from the newly picked
        // contact.
        setTextInputValues("", "", "")
        onBackgroundThread { getContactInfo(data) }
      }
    }
  }

  private fun changeSelectContactButton() {
    btnSelectContact.text = getString(R.string.select_different_contact)
    btnSelectContact.background = resources.getDrawable(R.drawable.rounded_outline_button_background, null)
    btnSelectContact.setTextColor(PumaColors.getAccentColor(this))
    btnSelectContact.width = 273.dpToPx
    btnSelectContact.setCompoundDrawables(null, null, null, null)
    btnSelectContact.setPaddingRelative(0, 0, 0, 0)
  }

  /**
   * Any state other than success or error, such as loading, is ignored.
   */
  private fun onInviteSendStateChanged(state: DataState) = when {
    state is DataState.Success -> handleInviteSuccess()
    state is DataState.Error -> showErrorSnackbar(clInviteUserRoot, getString(state.messageRes))
    else -> Unit
  }

  private fun checkFieldsPopulated(): Boolean {
    if (tiInviteeFirstName.text.isNullOrBlank() ||
        tiInviteeLastName.text.isNullOrBlank() ||
        tiInviteeEmail.text.isNullOrBlank()
    ) {
      btnSendInvite.isEnabled = false
      return false
    }
    btnSendInvite.isEnabled = true
    return true
  }

  private fun onClickSendInvite() {
    // prevent double submits
    if (SystemClock.elapsedRealtime() - lastSubmission < 1000) {
      return
    }
    lastSubmission = SystemClock.elapsedRealtime()

    // All three checks run before hasError is tested, so every faulty field shows its error at
    // once.
    tiInviteeEmail.inputValidator?.checkForError()
    tiInviteeFirstName.inputValidator?.checkForError()
    tiInviteeLastName.inputValidator?.checkForError()

    if (tiInviteeEmail.hasError ||
        tiInviteeLastName.hasError ||
        tiInviteeFirstName.hasError
    ) return

    analyticsManager.logInvite()

    val inviteModel = InviteeUserModel()
    inviteModel.firstname = tiInviteeFirstName.text?.trim()?.toString()
    inviteModel.lastname = tiInviteeLastName.text?.trim()?.toString()
    inviteModel.email = tiInviteeEmail.text?.trim()?.toString()
    // The phone comes only from a picked contact and is null if none was picked, or after a
    // successful send clears it.
    inviteModel.phone = phoneNumber

    viewModel.sendInvite(inviteModel)
  }

  @Suppress("MagicNumber")
  private fun getContactInfo(data: Intent?) {
    val contactData = data?.data
    // If the picked contact can't be queried, the elvis return exits without touching the UI.
    contentResolver.query(contactData!!, null, null, null, null)?.use { cursor ->
      if (cursor.moveToFirst()) {
        // This contact ID is the selection argument for each of the four lookups below.
        val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))

        // Get name
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?",
            arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, contactId),
            null
        )?.use {
          // Only the first structured-name row is used; either name part may be null.
          if (it.moveToFirst()) {
            val first = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME))
            val last = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME))
            firstName = first
            lastName = last
          }
        }

        // get email address
        contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
            arrayOf(contactId),
            null
        )?.use {
          // Uses the first email row, or an empty string when the contact has none, so the input
          // ends up blank.
          emailAddress = if (it.moveToFirst()) it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)) else ""
        }

        // get phone number
        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(contactId),
            null
        )?.use {
          // Takes the first phone row's normalized number, which may be null.
          phoneNumber = if (it.moveToFirst()) it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)) else null
        }

        // get photo
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?",
            arrayOf(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE, contactId),
            null
        )?.use {
          // The query only confirms that a photo row exists; the bytes come from
          // openContactPhotoInputStream, which asks for the high-resolution photo.
          if (it.moveToFirst()) {
            val photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
            val stream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, photoUri, true)

            if (stream != null) {
              val bitmap = BitmapFactory.decodeStream(stream)
              photoBase64 = convertBitmapToBase64(bitmap)

              @Suppress("TooGenericExceptionCaught")
              try {
                stream.close()
              } catch (ex: IOException) {
                ex.printStackTrace()
              }
            }
          }
        }
      }
    } ?: return

    // Set text inputs to fields from contact
    onMainThread {
      setTextInputValues(firstName, lastName, emailAddress)
      changeSelectContactButton()
    }
  }

  private fun convertBitmapToBase64(bitmap: Bitmap): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT adds line breaks
    // to the output.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
  }

  private fun handleInviteSuccess() {
    // The snackbar reads the first name before the inputs are cleared below, so this order
    // matters.
    showSuccessSnackbar(
        clInviteUserRoot,
        getString(R.string.invite_successful, tiInviteeFirstName.text)
    )

    setTextInputValues("", "", "")
    // Drops the picked phone so that a later typed invite doesn't carry it.
    phoneNumber = null
    // Re-disables the send button now that the inputs are empty.
    checkFieldsPopulated()
  }

  private fun setTextInputValues(first: String?, last: String?, email: String?) {
    tiInviteeFirstName.text = first
    tiInviteeLastName.text = last
    tiInviteeEmail.text = email
  }

  private fun onClickSelectContact() {
    requestPermission(
        arrayOf(Manifest.permission.READ_CONTACTS),
        getString(R.string.permission_explanation_contacts)
    ) { granted ->
      if (granted) {
        startContactPicker()
      }
    }
  }

  private fun startContactPicker() {
    Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).also { contactIntent ->
      startActivityForResult(contactIntent, REQUEST_CODE_CONTACT)
    }
  }

  companion object {
    /**
     * onActivityResult matches this code to recognise results from the contact picker.
     */
    const val REQUEST_CODE_CONTACT = 9
  }
}
