/*
 * Binds a list of NewPostItem to RecyclerView rows, where each row is a NewPostCard showing
 * exactly one item with its grid turned off. setList replaces the backing list only when its
 * contents differ, then refreshes every row. Taps on a card are forwarded to the adapter's three
 * callbacks with the row position. Preview taps are dropped for items whose local preview is
 * unsupported.
 */
package net.evrivan.puma.feed.post

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import net.evrivan.puma.R
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.managers.PrefsManager

class NewPostItemAdapter(val context: Context, val prefsManager: PrefsManager) :
	RecyclerView.Adapter<NewPostItemAdapter.NewPostItemViewHolder>() {
	/**
	 * Holds the adapter's own copy, because setList copies elements in rather than keeping the
	 * caller's list.
	 */
	private val newPostItems: MutableList<NewPostItem> = ArrayList()

	var onClickPlayIcon: ((Int) -> Unit)? = null
	var onClickComment: ((NewPostCard, Int) -> Unit)? = null
	var onClickPreview: ((Int) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewPostItemViewHolder {
		val context = parent.context
		val view = NewPostCard(context)

		// Add spacing below each card when there are several items
		if (itemCount > 1) {
			val marginParams = view.findViewById<CardView>(R.id.cvNewPostContent).layoutParams as ViewGroup.MarginLayoutParams
			marginParams.bottomMargin = 24.dpToPx
			view.findViewById<CardView>(R.id.cvNewPostContent).layoutParams = marginParams
		}

		return NewPostItemViewHolder(view)
	}

	override fun getItemCount(): Int {
		return newPostItems.size
	}

	override fun onBindViewHolder(holder: NewPostItemViewHolder, position: Int) {
		// if index out of bounds it should not do anything
		if (position >= newPostItems.size) {
			return
		}
		// Marks the holder as not recyclable; the click lambdas below capture this bind's
		// position.
		holder.setIsRecyclable(false)

		val item = holder.itemView as NewPostCard
		item.useGrid = false
		item.newPostItems = listOf(newPostItems[position])
		item.onClickAddComment = {
			onClickComment?.invoke(item, position)
		}
		item.onClickPreview = {
			// Selected attachment is able to show preview
			if (!newPostItems[position].getIsLocalPreviewUnsupported()) {
				onClickPreview?.invoke(position)
			}
		}
		item.onClickPlayIcon = { onClickPlayIcon?.invoke(position) }
		// Sets the preview height to 75% of the system screen width minus 16dp; for example, a
		// 1080px screen where 16dp is 32px gives (1080-32)*0.75 = 786px.
		holder.itemView.findViewById<ImageView>(R.id.ivNewPostPreview).layoutParams.height = ((Resources.getSystem().displayMetrics.widthPixels - 16.dpToPx) * .75f).toInt()
	}

	fun setList(updatedNewPostItems: List<NewPostItem>) {
		// NewPostItem is a data class comparing only contentUri, so lists with the same URIs in
		// the same order count as unchanged even if comments differ.
		if (newPostItems != updatedNewPostItems) {
			newPostItems.clear()
			newPostItems.addAll(updatedNewPostItems)
			notifyDataSetChanged()
		}
	}

	class NewPostItemViewHolder(itemView: NewPostCard) : RecyclerView.ViewHolder(itemView)
}
