/*
 * Shows external resources as rows with a title, a description and a banner image loaded through
 * the Picasso manager. setList replaces the whole list, and onBindViewHolder fills each row from
 * it by position. Rows are recycled, so each bind first restores the banner and the default
 * padding before it starts a new image load, whose error callback may then hide the banner and
 * change the padding. Row clicks pass the resource's url to onItemClicked, which the hosting
 * screen sets.
 */
package net.evrivan.puma.resources

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import net.evrivan.puma.R
import net.evrivan.puma.db.externalresource.ExternalResource
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.managers.PicassoManager

class ResourceAdapter(private val picassoManager: PicassoManager, private val context: Activity) :
    RecyclerView.Adapter<ResourceAdapter.ResourcesViewHolder>() {

    /**
     * Set by the host after construction; while it is null, row clicks do nothing.
     */
    var onItemClicked: ((url: String) -> Unit)? = null

    private val resources = ArrayList<ExternalResource>()

    class ResourcesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourcesViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_resource, parent, false)

        return ResourcesViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return resources.size
    }

    override fun onBindViewHolder(holder: ResourcesViewHolder, position: Int) {
        val itemView = holder.itemView
        val resource = resources[position]
        itemView.findViewById<AppCompatTextView>(R.id.tvResourceTitle).text = resource.name
        itemView.findViewById<AppCompatTextView>(R.id.tvResourceDescription).text =
            resource.description

        // Load Image
        val displayMetrics = DisplayMetrics()
        // The banner is sized to the full display width, read from the activity's window on every
        // bind.
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayWidth: Int = displayMetrics.widthPixels

        // A recycled row may have had its banner hidden by an earlier failed load.
        itemView.findViewById<AppCompatImageView>(R.id.ivResourceImage).show()
        // Resets the padding to 8dp on every side, undoing the 18/0/18/8 layout that an earlier
        // failed load may have left on this recycled row.
        itemView.findViewById<AppCompatTextView>(R.id.tvResourceDescription).setPaddingRelative(8.dpToPx, 8.dpToPx, 8.dpToPx, 8.dpToPx)
        // Requests the banner by bannerKey, shows a placeholder colour while it loads, and
        // centre-crops it to the display width and 149dp of height.
        picassoManager.loadMediaKey(resource.bannerKey, "rgba_full.png")
            .placeholder(R.color.resource_image_placeholder)
            .centerCrop()
            .resize(displayWidth, 149.dpToPx)
            .into(
                itemView.findViewById<AppCompatImageView>(R.id.ivResourceImage),
                object : Callback {
                    override fun onSuccess() {
                    }

                    // Without a banner, hide the image and pad the description instead
                    override fun onError() {
                        itemView.findViewById<AppCompatImageView>(R.id.ivResourceImage).hide()
                        itemView.findViewById<AppCompatTextView>(R.id.tvResourceDescription)
                            .setPaddingRelative(18.dpToPx, 0, 18.dpToPx, 8.dpToPx)
                    }
                }
            )

        // Map clicked url open
        itemView.setOnClickListener {
            // The lambda captures the resource bound at this position, so a click opens the url of
            // the item most recently bound to this row.
            onItemClicked?.invoke(resource.url)
        }
    }

    fun setList(newResources: List<ExternalResource>) {
        resources.clear()
        resources.addAll(newResources)
        notifyDataSetChanged()
    }

}
