/*
 * Shows a user's email addresses and phone numbers as rows of one list layout, with emails first.
 * setList replaces the backing list and asks RecyclerView to rebind. onBindViewHolder then picks
 * the icon, label and value by the row's concrete type, and hides the divider under the last row
 * only.
 */
package net.evrivan.puma.profile.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.evrivan.puma.R
import net.evrivan.puma.db.ContactInfo
import net.evrivan.puma.db.email.Email
import net.evrivan.puma.db.phone.Phone
import net.evrivan.puma.extensions.getDrawableCompat
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.internationalNumber
import net.evrivan.puma.ui.SkeletonTextView

class ContactInfoAdapter : RecyclerView.Adapter<ContactInfoAdapter.ContactInfoViewHolder>() {

    /**
     * Private and filled only by setList, so it holds nothing but Email and Phone entries, with
     * emails before phones.
     */
    private val contactInfoList = ArrayList<ContactInfo>()

    /**
     * Holds no view references; onBindViewHolder looks views up with findViewById on every bind.
     */
    class ContactInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactInfoViewHolder {
        return ContactInfoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_component, parent, false))
    }

    override fun getItemCount(): Int {
        return contactInfoList.size
    }

    override fun onBindViewHolder(holder: ContactInfoViewHolder, position: Int) {
        val c = holder.itemView.context
        val contactInfo = contactInfoList[position]

        // No else branch is needed because setList adds only Email and Phone. Each branch sets the
        // icon, label and text, so a recycled row keeps nothing from its previous item.
        when (contactInfo) {
            is Email -> {
                val ivIcon = holder.itemView.findViewById<AppCompatImageView>(R.id.ivListComponentIcon)
                ivIcon.setImageDrawable(c.getDrawableCompat(R.drawable.ic_email_black_24dp))
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvListComponentLabel).text = if (contactInfo.isPrimary) c.getString(R.string.email_address) else c.getString(R.string.secondary_email)
                holder.itemView.findViewById<SkeletonTextView>(R.id.tvListComponentText).text = contactInfo.value
            }
            is Phone -> {
                val ivIcon = holder.itemView.findViewById<AppCompatImageView>(R.id.ivListComponentIcon)
                ivIcon.setImageDrawable(c.getDrawableCompat(R.drawable.ic_phone_black_24dp))
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvListComponentLabel).text = if (contactInfo.isPrimary) c.getString(R.string.phone_number) else c.getString(R.string.secondary_phone_number)

                holder.itemView.findViewById<SkeletonTextView>(R.id.tvListComponentText).text = contactInfo.internationalNumber()
            }
        }

        // Rows are recycled, so the else branch restores a divider that an earlier bind as the
        // last row hid. Example: with 2 emails and 1 phone, itemCount is 3 and only position 2,
        // the phone, loses its divider.
        if (position == itemCount - 1) holder.itemView.findViewById<View>(R.id.vListComponentDivider).hide(true)
        else holder.itemView.findViewById<View>(R.id.vListComponentDivider).visibility = View.VISIBLE
    }

    /**
     * Clearing first makes repeated calls replace rather than append. notifyDataSetChanged rebinds
     * every row, which also moves the hidden divider when the count changes.
     */
    fun setList(emails: List<Email>, phones: List<Phone>) {
        contactInfoList.clear()
        contactInfoList.addAll(emails)
        contactInfoList.addAll(phones)
        notifyDataSetChanged()
    }
}
