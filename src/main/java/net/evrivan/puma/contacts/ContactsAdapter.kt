/*
 * Lists contacts in a RecyclerView with a single header row between two groups. setList is
 * expected to place contacts whose user role is GRANDMA first, and the header sits at the position
 * equal to their count. Binding fills in the name, location and weather, resets the colors, and
 * loads the photo through Picasso. For GRANDMA contacts, a successful load feeds the bitmap to
 * Palette to tint the card. Each item view is tagged with its user id, and both async callbacks
 * check that tag so a recycled row is not recolored for the wrong contact.
 */
package net.evrivan.puma.contacts

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import net.evrivan.cobra.giraffe.enums.UserRole
import net.evrivan.puma.R
import net.evrivan.puma.db.contact.ContactDetail
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.extensions.getDrawableCompat
import net.evrivan.puma.extensions.getIconResource
import net.evrivan.puma.extensions.hasLocation
import net.evrivan.puma.extensions.hasWeather
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.ui.RoundImageView
import net.evrivan.puma.util.PumaColors

class ContactsAdapter(
    context: Context,
    private val picassoManager: PicassoManager,
    private val prefsManager: PrefsManager
) : RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder>() {

    /**
     * Receives the user id of the tapped card; a tap does nothing while this is null.
     */
    var onItemClicked: ((userId: Long) -> Unit)? = null

    private val logTag = "ContactsAdapter"

    /**
     * Only two view types: the single header row and contact rows.
     */
    private val allContactsHeaderViewType = 0
    private val contactViewType = 1

    /**
     * The adapter's own copy of the list given to setList; adapter positions map onto it with the
     * header row skipped.
     */
    private val contacts = arrayListOf<ContactDetail>()

    private val defaultColors = DefaultCardColors(context)
    /**
     * Tint used for GRANDMA cards when the photo yields no usable Palette color.
     */
    private val accentColor = PumaColors.getContactAccentColor(context)

    abstract class ContactsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    private class HeaderViewHolder(itemView: View) :
        ContactsViewHolder(itemView)

    private class ItemViewHolder(itemView: View) :
        ContactsViewHolder(itemView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContactsViewHolder {
        return if (viewType == allContactsHeaderViewType) {
            HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_contacts_header, parent, false
                )
            )
        } else {
            ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_contact, parent, false
                )
            )
        }
    }

    /**
     * The header comes right after the GRANDMA contacts, so its position equals their count. This
     * splits the groups correctly only when those contacts come first in the list. With an empty
     * list it returns 0, and the header is the only row.
     */
    private fun getHeaderPosition(): Int {
        return this.contacts.count { it.user.role == UserRole.GRANDMA }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == getHeaderPosition()) {
            allContactsHeaderViewType
        } else {
            contactViewType
        }
    }

    /**
     * Maps adapter positions to list indexes around the header. With 2 GRANDMA contacts among 5,
     * positions 0 and 1 bind contacts 0 and 1, position 2 is the header, and positions 3 to 5 bind
     * contacts 2 to 4.
     */
    override fun onBindViewHolder(holder: ContactsViewHolder, position: Int) {

        val headerPos = getHeaderPosition()
        if (position == headerPos) {
            return
        } else if (position < headerPos) {
            bindUserData(holder, position, true)
        } else {
            bindUserData(holder, position - 1, false)
        }
    }

    override fun getItemCount(): Int {
        return this.contacts.size + 1 //Include the header
    }

    /**
     * Replaces the contents without posting any change notification; the header position is
     * recomputed from the new list on every call.
     */
    fun setList(list: List<ContactDetail>) {
        this.contacts.clear()
        this.contacts.addAll(list)
    }

    /**
     * Every view is set or hidden on each bind, because holders are recycled and would otherwise
     * keep the previous contact's text, visibility or colors.
     */
    private fun bindUserData(holder: ContactsViewHolder, index: Int, isCaregiver: Boolean) {
        val itemView = holder.itemView
        val context = itemView.context

        val contactDetail = contacts[index]
        val contact = contactDetail.contact
        val user = contactDetail.user

        itemView.findViewById<AppCompatTextView>(R.id.tvContactName).text =
            context.getString(R.string.first_last, user.firstName, user.lastName)

        if (contact.hasLocation()) {
            itemView.findViewById<AppCompatTextView>(R.id.tvContactLocation).text =
                contact.locationDisplay
            itemView.findViewById<AppCompatTextView>(R.id.tvContactLocation).show()
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tvContactLocation).hide()
        }

        val weatherTempValue = contact.weatherTemp
        // Weather text needs both the hasWeather check and a non-null temperature; the local copy
        // lets the null check smart-cast.
        if (contact.hasWeather() && weatherTempValue != null) {
            val unit = this.prefsManager.temperatureUnit
            itemView.findViewById<AppCompatTextView>(R.id.tvContactWeather).text =
                unit.formatFahrenheitValue(weatherTempValue)
            itemView.findViewById<AppCompatTextView>(R.id.tvContactWeather).show()
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tvContactWeather).hide()
        }

        itemView.findViewById<AppCompatImageView>(R.id.ivContactWeather).setImageDrawable(
            context.getDrawableCompat(
                getIconResource(contact.weatherCondition)
            )
        )
        // Colors return to their defaults before the async photo load, so a recycled card never
        // keeps the previous contact's palette. The tag set next is what the callbacks compare
        // against.
        this.defaultColors.applyDefaultColors(itemView)
        itemView.tag = user.id

        // The photo is resized to a 40dp square and center-cropped into the round image view.
        this.picassoManager.loadMediaKey(
            user.mediaKey, "480s.jpg"
        ).noFade()
            .resize(40.dpToPx, 40.dpToPx)
            .centerCrop()
            .into(itemView.findViewById<RoundImageView>(R.id.ivContactPhoto), object : Callback {
                override fun onSuccess() {
                    // Recolors only GRANDMA cards, and only if the view was not rebound to another
                    // user while the image loaded.
                    if (user.role == UserRole.GRANDMA && itemView.tag == user.id) {
                        setCardColors(itemView)
                    }
                }

                override fun onError() {
                    Log.e(logTag, "Error loading contact photo")
                }
            }
        )

        itemView.findViewById<CardView>(R.id.cvContactItemRoot).setOnClickListener {
            this.onItemClicked?.invoke(user.id)
        }
    }

    /**
     * Reads the bitmap back from the round image view and returns silently when the drawable is
     * not a RoundedBitmapDrawable or has no bitmap. Palette generation is asynchronous, so the tag
     * captured here is checked again when it finishes.
     */
    internal fun setCardColors(view: View) {
        val roundedBitmapDrawable =
            (view.findViewById<RoundImageView>(R.id.ivContactPhoto).drawable as?
                    RoundedBitmapDrawable) ?: return

        val bitmap = roundedBitmapDrawable.bitmap ?: return
        val boundTag = view.tag

        Palette.from(bitmap).generate { palette ->
            if (view.tag != boundTag) {
                return@generate
            }
            if (palette == null) {
                applyFallbackColor(view)
            } else {
                applyGeneratedColors(view, palette)
            }
        }
    }

    /**
     * Mixes the accent into the default background. blendARGB weights its second color by the
     * ratio, so 0.8 keeps 20% accent; for example, red FF0000 over white gives FFCCCC. Text colors
     * keep the defaults set during binding.
     */
    private fun applyFallbackColor(view: View) {
        val cvContactItemRoot = view.findViewById<CardView>(R.id.cvContactItemRoot)

        val blendedBackgroundColor = ColorUtils.blendARGB(
            this.accentColor, this.defaultColors.backgroundColor, BACKGROUND_COLOR_BLEND_RATIO
        )
        cvContactItemRoot.setCardBackgroundColor(blendedBackgroundColor)
    }

    /**
     * getLightVibrantColor returns the passed default when no such swatch exists, so a result
     * equal to the default background counts as no swatch and falls back to the accent tint.
     */
    private fun applyGeneratedColors(view: View, palette: Palette) {
        val cvContactItemRoot = view.findViewById<CardView>(R.id.cvContactItemRoot)

        val backgroundColor = palette.getLightVibrantColor(this.defaultColors.backgroundColor)
        if (backgroundColor == this.defaultColors.backgroundColor) {
            applyFallbackColor(view)

        } else {

            // Name, weather text and weather icon share the dark muted swatch color; location uses
            // the same swatch but falls back to the caption color.
            val textNameColor = palette.getDarkMutedColor(this.defaultColors.textColor)
            val textDetailColor = palette.getDarkMutedColor(this.defaultColors.captionColor)

            // The swatch is softened the same way as the accent: 20% swatch over the default
            // background.
            val blendedBackgroundColor = ColorUtils.blendARGB(
                backgroundColor, this.defaultColors.backgroundColor, BACKGROUND_COLOR_BLEND_RATIO
            )

            cvContactItemRoot.setCardBackgroundColor(blendedBackgroundColor)

            view.findViewById<AppCompatTextView>(R.id.tvContactName).setTextColor(textNameColor)
            view.findViewById<AppCompatTextView>(R.id.tvContactLocation).setTextColor(textDetailColor)
            view.findViewById<AppCompatTextView>(R.id.tvContactWeather).setTextColor(textNameColor)
            view.findViewById<AppCompatImageView>(R.id.ivContactWeather)
                .setColorFilter(textNameColor)
        }
    }

    /**
     * Resolves the default colors once per adapter. applyDefaultColors resets exactly the five
     * views that applyGeneratedColors can change.
     */
    private class DefaultCardColors(context: Context) {
        val backgroundColor = context.getColorCompat(R.color.white)
        val textColor = context.getColorCompat(R.color.text_100)
        val captionColor = context.getColorCompat(R.color.text_68)

        fun applyDefaultColors(itemView: View) {
            itemView.findViewById<CardView>(R.id.cvContactItemRoot)
                .setCardBackgroundColor(this.backgroundColor)
            itemView.findViewById<AppCompatTextView>(R.id.tvContactName).setTextColor(this.textColor)
            itemView.findViewById<AppCompatTextView>(R.id.tvContactLocation)
                .setTextColor(this.captionColor)
            itemView.findViewById<AppCompatTextView>(R.id.tvContactWeather).setTextColor(this.textColor)
            itemView.findViewById<AppCompatImageView>(R.id.ivContactWeather)
                .setColorFilter(this.textColor)
        }
    }

    companion object {
        /**
         * Weight of the default background in both card blends; the remaining 0.2 goes to the
         * accent or palette color.
         */
        private const val BACKGROUND_COLOR_BLEND_RATIO = 0.8f
    }

}
