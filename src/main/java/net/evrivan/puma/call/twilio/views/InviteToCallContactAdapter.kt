/*
 * Shows invitable contacts as cards in a RecyclerView and lets the user toggle a selection on
 * contacts who are not yet part of the call. onBindViewHolder picks one of three card looks for
 * each row: a status card for call_status "invited", "connecting" or "connected", and otherwise a
 * selected or unselected card depending on selectedContacts. A click goes through onClickContact,
 * which updates selectedContacts, restyles that card in place and passes the whole selection to
 * onNewSelected. New data arrives through filterContacts, which replaces the list, can clear the
 * selection, and then redraws every row.
 */
package net.evrivan.puma.call.twilio.views

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback

import net.evrivan.cobra.giraffe.results.InvitableContactsResult
import net.evrivan.puma.R
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.ui.RoundImageView

class InviteToCallContactAdapter(
    private val picassoManager: PicassoManager,
) : RecyclerView.Adapter<InviteToCallContactAdapter.InviteToCallContactViewHolder>() {

    private val logTag = "VideoCallContactAdapter"
    /**
     * Rows in display order; a RecyclerView position indexes this list directly.
     */
    private val contacts = ArrayList<InvitableContactsResult.Contact>()
    /**
     * Kept across list replacements unless resetSelected is true; membership is tested with
     * contains, so it depends on Contact's equals.
     */
    private val selectedContacts = ArrayList<InvitableContactsResult.Contact>()

    /**
     * Receives the adapter's own selectedContacts list, so later toggles change the list the
     * receiver already holds.
     */
    var onNewSelected: ((List<InvitableContactsResult.Contact>) -> Unit)? = null

    class InviteToCallContactViewHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteToCallContactViewHolder {
        return InviteToCallContactViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_videocall_contact, parent, false)
        )
    }

    override fun onBindViewHolder(holder: InviteToCallContactViewHolder, position: Int) {
        val item = holder.itemView
        val context = item.context
        val contact = contacts[position]

        // Contacts already in the call get the status look and keep no selection styling; any
        // other call_status value falls back to the selection styling.
        when (contact.call_status) {
            "invited",
            "connecting",
            "connected" -> {
                showStatus(item, contact.call_status)
            }
            else -> {
                when {
                    selectedContacts.contains(contact) -> selectContact(item)
                    else -> unselectContact(item)
                }
            }
        }

        item.findViewById<AppCompatTextView>(R.id.tvContactName).text = context.getString(R.string.first_last, contact.firstname, contact.lastname)
        item.findViewById<AppCompatTextView>(R.id.tvContactName).setTextColor(context.getColorCompat(R.color.text_100))

        picassoManager
            .loadMediaKey(contact.media_key, "480s.jpg")
            .noFade()
            .resize(40.dpToPx, 40.dpToPx)
            .centerCrop()
            .into(item.findViewById<RoundImageView>(R.id.ivContactPhoto), object : Callback {
                override fun onSuccess() {}

                override fun onError() {
                    Log.e(logTag, "Error loading contact photo")
                }
            })
        // The listener captures the position from this bind; filterContacts rebinds every row
        // after it replaces the list, so the captured index stays in step with contacts.
        item.findViewById<CardView>(R.id.cvContactItemRoot).setOnClickListener {
            onClickContact(it, position)
        }
    }

    override fun getItemCount() = contacts.size

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Giving each position its own view type means a holder is only ever reused for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Replaces the rows without notifying the adapter; filterContacts adds the
     * notifyDataSetChanged.
     */
    fun setList(list: List<InvitableContactsResult.Contact>) {
        contacts.clear()
        contacts.addAll(list)
    }

    /**
     * The contacts parameter shadows the field, so setList receives the new list, not the current
     * rows.
     */
    fun filterContacts(contacts: List<InvitableContactsResult.Contact>,
                        resetSelected: Boolean = false) {
        setList(contacts)
        if (resetSelected) {
            selectedContacts.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Repeats the bind-time status rule, so a contact already in the call ignores clicks and is
     * never added here. The clicked view is restyled directly instead of being rebound.
     */
    private fun onClickContact(itemView: View, position: Int) {
        val contact = contacts[position]
        if (contact.call_status == "invited" ||
            contact.call_status == "connecting" ||
            contact.call_status == "connected") {
            return
        }
        if (selectedContacts.contains(contact)) {
            selectedContacts.remove(contact)
            unselectContact(itemView)
        }
        else {
            selectedContacts.add(contact)
            selectContact(itemView)
        }

        // Fires only on a real toggle; the early return above skips it.
        onNewSelected?.invoke(selectedContacts)
    }

    /**
     * Base card: white background, the "select" label, and the name's end pinned to tvSelect's
     * start so the name stops before the label.
     */
    private fun unselectContact(item: View) {
        hideStatus(item)
        item.findViewById<CardView>(R.id.cvContactItemRoot).setCardBackgroundColor(item.context.getColorCompat(R.color.white))
        item.findViewById<AppCompatTextView>(R.id.tvSelect).text = item.context.getString(R.string.select)

        // The set clones the current layout, so only the constraint named here changes; every
        // other constraint keeps whatever the last call applied.
        ConstraintSet().apply {
            clone(item.findViewById<ConstraintLayout>(R.id.clContactItemRoot))
            connect(item.findViewById<AppCompatTextView>(R.id.tvContactName).id, ConstraintSet.END, item.findViewById<AppCompatTextView>(R.id.tvSelect).id, ConstraintSet.START)
            applyTo(item.findViewById(R.id.clContactItemRoot))
        }

        item.findViewById<ImageView>(R.id.ivSelectedBg).hide(true)
    }

    /**
     * Selected card: highlighted background, the "selected" label, and the name's end pinned to
     * the start of ivSelectedBg, which is then shown.
     */
    private fun selectContact(item: View) {
        hideStatus(item)
        item.findViewById<CardView>(R.id.cvContactItemRoot).setCardBackgroundColor(item.context.getColorCompat(R.color.light_background_contact_card))
        item.findViewById<AppCompatTextView>(R.id.tvSelect).text = item.context.getString(R.string.selected)

        ConstraintSet().apply {
            clone(item.findViewById<ConstraintLayout>(R.id.clContactItemRoot))
            connect(item.findViewById<AppCompatTextView>(R.id.tvContactName).id, ConstraintSet.END, item.findViewById<ImageView>(R.id.ivSelectedBg).id, ConstraintSet.START)
            applyTo(item.findViewById(R.id.clContactItemRoot))
        }

        item.findViewById<ImageView>(R.id.ivSelectedBg).show()
    }

    private fun showStatus(item: View, status: String) {
        // Starting from the unselected card removes any selected styling a recycled row still
        // carries, and the lines below then override it.
        unselectContact(item) // reset contact card

        item.findViewById<CardView>(R.id.cvContactItemRoot).setCardBackgroundColor(item.context.getColorCompat(R.color.light_background_contact_card))

        ConstraintSet().apply {
            clone(item.findViewById<ConstraintLayout>(R.id.clContactItemRoot))
            // With its bottom cleared and its end stretched to the parent's end, the name can use
            // the full width that the hidden tvSelect leaves free.
            clear(
                item.findViewById<AppCompatTextView>(R.id.tvContactName).id,
                ConstraintSet.BOTTOM
            )
            connect(item.findViewById<AppCompatTextView>(R.id.tvContactName).id, ConstraintSet.END, item.findViewById<ConstraintLayout>(R.id.clContactItemRoot).id, ConstraintSet.END)
            applyTo(item.findViewById<ConstraintLayout>(R.id.clContactItemRoot))
        }

        // Every status other than "invited", including "connecting", shows the connected label.
        when (status) {
            "invited" ->
                item.findViewById<AppCompatTextView>(R.id.tvStatus).text = item.context.getString(R.string.invited)
            else ->
                item.findViewById<AppCompatTextView>(R.id.tvStatus).text = item.context.getString(R.string.connected)
        }

        item.findViewById<AppCompatTextView>(R.id.tvStatus).show()
        item.findViewById<AppCompatTextView>(R.id.tvSelect).hide()
    }

    /**
     * Reverses the status layout: it hides the status text, shows the select label and reattaches
     * the name's bottom to the photo's bottom. The name's end is left for the caller to set.
     */
    private fun hideStatus(item: View) {
        item.findViewById<AppCompatTextView>(R.id.tvStatus).hide()
        item.findViewById<AppCompatTextView>(R.id.tvSelect).show()

        ConstraintSet().apply {
            clone(item.findViewById<ConstraintLayout>(R.id.clContactItemRoot))
            clear(
                item.findViewById<AppCompatTextView>(R.id.tvContactName).id,
                ConstraintSet.BOTTOM
            )
            connect(
                item.findViewById<AppCompatTextView>(R.id.tvContactName).id,
                ConstraintSet.BOTTOM,
                item.findViewById<RoundImageView>(R.id.ivContactPhoto).id,
                ConstraintSet.BOTTOM
            )
            applyTo(item.findViewById(R.id.clContactItemRoot))
        }
    }

}
