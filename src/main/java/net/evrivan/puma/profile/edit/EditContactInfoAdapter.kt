/*
 * Lists a user's emails, then phones, as editable rows in a RecyclerView, with a separate row
 * layout for each kind. setList replaces the whole list and redraws it, and toggleActions shows or
 * hides the chevron action on every row. Binding fills each row's input with the value, an icon
 * and a hint that depends on whether the entry is primary. Tapping a row's action opens
 * EditContactInfoActivity for that entry, started for a result through the hosting
 * EditUserActivity.
 */
package net.evrivan.puma.profile.edit

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView


import net.evrivan.puma.R
import net.evrivan.puma.db.ContactInfo
import net.evrivan.puma.db.email.Email
import net.evrivan.puma.db.phone.Phone
import net.evrivan.puma.extensions.getDrawableCompat
import net.evrivan.puma.extensions.internationalNumber
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.ui.input.AbstractInput
import net.evrivan.puma.ui.input.EmailInput
import net.evrivan.puma.ui.input.PhoneInput

class EditContactInfoAdapter
    : RecyclerView.Adapter<EditContactInfoAdapter.EditContactInfoViewHolder>() {

    open class EditContactInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class EditContactEmailViewHolder(itemView: View) : EditContactInfoViewHolder(itemView)
    class EditContactPhoneViewHolder(itemView: View) : EditContactInfoViewHolder(itemView)

    // Emails always come before phones here, because setList appends them in that order.
    private val contactInfoList: MutableList<ContactInfo> = ArrayList()
    private var emailCount = 0
    private var phoneCount = 0

    // getItemViewType returns emailType for Email items and phoneType for anything else, and
    // onCreateViewHolder inflates the layout that matches the code.
    private val emailType = 0
    private val phoneType = 1

    var prefsManager: PrefsManager? = null
    // Controls whether rows show their action; it is changed through toggleActions and read again
    // at each bind.
    private var actionsEnabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditContactInfoViewHolder {
        return if (viewType == emailType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_contact_email,
                    parent, false)
            EditContactEmailViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_contact_phone,
                    parent, false)
            EditContactPhoneViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return contactInfoList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (contactInfoList[position] is Email) {
            emailType
        } else {
            phoneType
        }
    }

    override fun onBindViewHolder(holder: EditContactInfoViewHolder, position: Int) {
        with (holder.itemView) {
            val context = context
            val contactInfo = contactInfoList[position]
            // The input id looked up must exist in the layout chosen by getItemViewType, so an
            // Email row holds eiEditContactInfo and any other row holds piEditContactInfo.
            val inputView = if (contactInfo is Email) {
                findViewById<EmailInput>(R.id.eiEditContactInfo)
            } else {
                findViewById<PhoneInput>(R.id.piEditContactInfo)
            }

            // Marks every bound holder as not recyclable, so RecyclerView does not hand it to
            // another position.
            holder.setIsRecyclable(false)

            // Entries that are not editable get a disabled input, and the input's appearance is
            // reset on every bind.
            inputView.isInputEnabled = contactInfo.isEditable
            inputView.showNormalAppearance()
            inputView.setHintAnimationEnabled(false)

            showInputAction(inputView, contactInfo)

            when (contactInfo) {
                is Email -> {
                    inputView.text = contactInfo.value
                    inputView.iconDrawable = context.getDrawableCompat(R.drawable.ic_email_black_24dp)
                    inputView.hint = if (contactInfo.isPrimary) {
                        context.getString(R.string.email_address)
                    } else {
                        context.getString(R.string.secondary_email)
                    }
                }
                is Phone -> {
                    // A phone is shown in international form only when it has both a value and a
                    // country; if either is empty, the stored value is shown as it is.
                    if (contactInfo.value.isNotEmpty() && contactInfo.country.isNotEmpty()) {
                        inputView.text = contactInfo.internationalNumber()
                    } else {
                        inputView.text = contactInfo.value
                    }
                    inputView.iconDrawable = context.getDrawableCompat(R.drawable.ic_phone_black_24dp)
                    inputView.hint = if (contactInfo.isPrimary) {
                        context.getString(R.string.phone_number)
                    } else {
                        context.getString(R.string.secondary_phone_number)
                    }
                }
            }
        }
    }

    private fun showInputAction(inputView: AbstractInput, contactInfo: ContactInfo) {
        with (inputView) {
            context.let { context ->
                isActionVisible = actionsEnabled
                checkForErrorOnAction = false
                actionIconDrawable = context.getDrawableCompat(R.drawable.ic_chevron_right)
                // The lambda captures this row's contactInfo, and that entry's id and type code go
                // into the intent extras.
                action = {
                    val intent = Intent(context, EditContactInfoActivity::class.java)
                    intent.putExtra("extra_contact_info_id", contactInfo.id)
                    // 0 for an email, 1 for a phone
                    intent.putExtra("extra_contact_info_type",
                            when (contactInfo) {
                                is Email -> 0
                                else -> 1
                            })
                    (context as EditUserActivity).startActivityForResult(intent, 13)
                }
            }
        }
    }

    // Replaces all items, emails first, and redraws every row; for example, 2 emails and 1 phone
    // give email rows at positions 0 and 1 and a phone row at position 2.
    fun setList(emails: List<Email>, phones: List<Phone>) {
        emailCount = emails.size
        phones.size.let { phoneCount = it }
        contactInfoList.apply {
            clear()
            addAll(emails)
            addAll(phones)
        }
        notifyDataSetChanged()
    }

    fun setPrefs(prefs: PrefsManager) {
        prefsManager = prefs
    }

    // Redraws all rows so that each bind picks up the new action visibility.
    fun toggleActions(actionsEnabled: Boolean) {
        this.actionsEnabled = actionsEnabled
        notifyDataSetChanged()
    }
}
