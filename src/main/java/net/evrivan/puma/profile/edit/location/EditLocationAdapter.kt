/*
 * Shows location search results as tappable rows and reports taps to a listener. The activity
 * replaces the rows through setList and reads locationList by position when a row is clicked. Each
 * view holder sends its click to the listener using its current adapter position.
 */
package net.evrivan.puma.profile.edit.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import net.evrivan.cobra.giraffe.models.LocationModel
import net.evrivan.puma.R
import net.evrivan.puma.extensions.getDrawableCompat
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.ui.SkeletonTextView

class EditLocationAdapter(val itemListener: LocationRecyclerViewClickListener)
    : RecyclerView.Adapter<EditLocationAdapter.LocationViewHolder>() {

    /**
     * This list backs both binding and the activity's lookup by index, so it changes only through
     * setList.
     */
    val locationList = ArrayList<LocationModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_component, parent, false)
        return LocationViewHolder(view)
    }

    override fun getItemCount(): Int {
        return locationList.size
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val view = holder.itemView
        val locationModel = locationList[position]

        view.findViewById<SkeletonTextView>(R.id.tvListComponentText).text = locationModel.display
        // Each row hides its divider and shows the place icon, whatever the location.
        view.findViewById<View>(R.id.vListComponentDivider).hide(true)
        view.findViewById<AppCompatImageView>(R.id.ivListComponentIcon).setImageDrawable(view.context.getDrawableCompat(R.drawable.ic_place_black_24dp))
    }

    /**
     * The old contents are cleared before the new ones are added, so a new result set fully
     * replaces the old one, with a full refresh.
     */
    fun setList(locations: List<LocationModel>){
        locationList.clear()
        locationList.addAll(locations)
        notifyDataSetChanged()
    }

    inner class LocationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener{

        init {
            // One listener is set per holder when it is created, not on each bind, so it must read
            // the position when clicked.
            itemView.setOnClickListener {
                onClick(itemView)
            }
        }

        override fun onClick(view: View) {
            // The activity uses adapterPosition as an index into locationList.
            val position = adapterPosition
            // NO_POSITION means the holder no longer matches an item, so the click is ignored to
            // avoid a bad index.
            if (position == RecyclerView.NO_POSITION) return
            itemListener.recyclerViewListClick(view, position)
        }
    }
}
