/*
 * Shows a checkable list of share targets (users, families and an ALL entry) and keeps their
 * selection flags consistent. setList fills the list, and onBindViewHolder sets each row's label,
 * help text, image and checkbox from a TargetModel. A checkbox change goes to onCheckboxChanged,
 * which writes selected on that model and on the others, calls onSelectionChanged and redraws
 * every row. Selection is held in the TargetModel objects, not in the views.
 */
package net.evrivan.puma.families

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import net.evrivan.puma.R
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.feed.models.TargetModel
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.ui.RoundImageView

class SelectFamilyAdapter (private val picassoManager: PicassoManager) : RecyclerView.Adapter<SelectFamilyAdapter.SelectFamilyAdapterViewHolder>() {

    private val logTag = "SelectFamilyAdapter"
    private var data = ArrayList<TargetModel>()
    /**
     * Called after each checkbox-driven selection change and before the rows are redrawn; null
     * means nobody listens.
     */
    var onSelectionChanged: (() -> Unit)? = null

    class SelectFamilyAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectFamilyAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_family_post_share, parent, false)
        return SelectFamilyAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectFamilyAdapterViewHolder, position: Int) {

        val model = data[position]
        // Rows are reused, so the help text is hidden first and only ALL and FAMILY rows show it
        // again.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvHelptext).visibility = View.GONE
        // Detach the old listener before setting isChecked, or restoring the saved state would
        // fire onCheckboxChanged and rewrite selections.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.cbItemSelected).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.cbItemSelected).isChecked = model.selected
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.cbItemSelected).setOnCheckedChangeListener {
            _, isChecked -> onCheckboxChanged(model, isChecked)
        }
        loadImage(model, holder.itemView)
        if (model.type == TargetModel.Type.USER) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvContactName).text = holder.itemView.context.getString(R.string.post_only_name_user, model.name)
        }
        if (model.type == TargetModel.Type.ALL) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvContactName).text = holder.itemView.context.getString(R.string.post_all_contacts)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvHelptext).text = holder.itemView.context.getString(R.string.post_all_contacts_help_text)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvHelptext).visibility = View.VISIBLE
        }
        if (model.type == TargetModel.Type.FAMILY) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvContactName).text = holder.itemView.context.getString(R.string.post_family_name_s, model.name)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvHelptext).text = holder.itemView.context.getString(R.string.post_family_help_text)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvHelptext).visibility = View.VISIBLE
        }
    }

    /**
     * ALL rows use a fixed heart drawable. Every other type loads its media_key image through
     * Picasso, cropped to 54 dp square, and a failed load is only logged.
     */
    private fun loadImage(model: TargetModel, view: View) {
        when {
            model.type == TargetModel.Type.ALL -> {
                view.findViewById<RoundImageView>(R.id.ivContactPhoto).setImageDrawable(
                        AppCompatResources.getDrawable(view.context, R.drawable.circle_blue_heart)
                )
            } else -> {
                picassoManager.loadMediaKey(model.media_key, "480s.jpg")
                    .noFade()
                    .resize(54.dpToPx, 54.dpToPx)
                    .centerCrop()
                    .into(view.findViewById<RoundImageView>(R.id.ivContactPhoto), object : Callback {
                        override fun onSuccess() {}
                        override fun onError() {
                            Log.e(logTag, "Error loading target photo")
                        }
                    })
                }
        }
    }

    /**
     * Applies the selection rules after model is toggled. Checking a USER unchecks everything
     * else, and toggling ALL unchecks users and gives every family the same state. Toggling a
     * FAMILY unchecks users, and unchecking a USER changes only that user.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onCheckboxChanged (model: TargetModel, selected: Boolean) {
        model.selected = selected
        if (model.type == TargetModel.Type.USER && selected) {
            // One user at a time!
            data.filter { it != model }.forEach {
                if (it.type == TargetModel.Type.USER) it.selected = false
                if (it.type == TargetModel.Type.FAMILY) it.selected = false
                if (it.type == TargetModel.Type.ALL) it.selected = false
            }
        }
        if (model.type == TargetModel.Type.ALL) {
            data.filter { it != model }.forEach {
                if (it.type == TargetModel.Type.USER) it.selected = false
                if (it.type == TargetModel.Type.FAMILY) it.selected = selected
            }
        }
        if (model.type == TargetModel.Type.FAMILY) {
            // "All" stays checked only while every family is checked
            val allSelected = data.filter { it.type == TargetModel.Type.FAMILY }.all { it.selected }
            data.filter { it != model }.forEach {
                if (it.type == TargetModel.Type.USER) it.selected = false
                if (it.type == TargetModel.Type.ALL && !allSelected) it.selected = allSelected
            }
        }
        onSelectionChanged?.invoke()
        // Every row is rebound, because one toggle can change flags on any number of other rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Copies references, not models, so flags written by onCheckboxChanged show through the
     * caller's TargetModel objects.
     */
    fun setList(targets: ArrayList<TargetModel>) {
        data.clear()
        data.addAll(targets)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so recycled holders only return to the same
        // position; onCreateViewHolder still inflates one layout.
        return position
    }

}
