/*
 * Shows a customer's emails and phone numbers as one list of rows, with all emails first and then
 * all phones. setCciCustomer replaces both lists and redraws every row.
 */
package net.evrivan.puma.settings.cci

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.list_component.view.*
import net.evrivan.cobra.giraffe.models.CciCustomer
import net.evrivan.puma.R
import net.evrivan.puma.extensions.getDrawableCompat
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show

/**
 * RecyclerView adapter to display the CciCustomer object
 */
class CciBillingAdapter
    : RecyclerView.Adapter<CciBillingAdapter.CciBillingViewHolder>() {

    // Private data sources
    private val emails = ArrayList<CciCustomer.Email>()
    // Phones come after emails, so their row positions are shifted by emails.size.
    private val phones = ArrayList<CciCustomer.Phone>()

    /* ---- RECYCLERVIEW ADAPTER METHODS ---- */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CciBillingViewHolder {
        return CciBillingViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_component, parent, false))
    }

    override fun getItemCount(): Int {
        // For example, 2 emails and 1 phone give 3 rows.
        return emails.size + phones.size
    }

    override fun onBindViewHolder(holder: CciBillingViewHolder, position: Int) {
        val itemView = holder.itemView
        val context = itemView.context

        // Positions below emails.size are email rows. With 2 emails, positions 0 and 1 are emails.
        if (position < emails.size) {
            val email = emails[position]
            itemView.ivListComponentIcon.setImageDrawable(context.getDrawableCompat(R.drawable.ic_email_black_24dp))
            itemView.tvListComponentLabel.text = context.getString(R.string.email)
            itemView.tvListComponentText.text = email.value
        } else {
            // Subtracting emails.size gives the phone index. With 2 emails, position 2 maps to
            // phones[0].
            val phone = phones[position - emails.size]
            itemView.ivListComponentIcon.setImageDrawable(context.getDrawableCompat(R.drawable.ic_phone_black_24dp))
            itemView.tvListComponentLabel.text = context.getString(R.string.phone_number)
            itemView.tvListComponentText.text = phone.value
        }

        // Hide divider for final item
        if(position == this.itemCount - 1) {
            // Only the bottom row hides its divider, so no line is drawn under the list.
            itemView.vListComponentDivider.hide(true)
        } else {
            // The divider must be shown again here, because a recycled view that was once the last
            // row would still have it hidden.
            itemView.vListComponentDivider.show()
        }
    }

    /* ---- HELPER METHODS ---- */

    // Method to set the CciCustomer data. Used in CciBillingActivity to update the data
    fun setCciCustomer(cciCustomer: CciCustomer) {
        // Both lists are emptied before they are filled, so repeated calls replace the data rather
        // than add to it.
        emails.clear()
        emails.addAll(cciCustomer.emails)
        phones.clear()
        phones.addAll(cciCustomer.phones)
        // A full refresh is needed because the last row, and so which divider is hidden, can
        // change with any new data.
        notifyDataSetChanged()
    }


    /* ---- VIEWHOLDERS ---- */

    class CciBillingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
