/*
 * Shows pending posts in a RecyclerView, one row per post with its file name, a status indicator,
 * a thumbnail and a retry button. setList copies a new list in under a lock and redraws all rows,
 * and getItemCount and onBindViewHolder read the list under the same lock. While binding, the
 * file's MIME type is looked up on a background thread, and the thumbnail is applied on the main
 * thread only if the row still belongs to the same URI. Tapping retry hands the bound post to the
 * onRetry callback.
 */
package net.evrivan.puma.pendingposts

import android.net.Uri

import net.evrivan.puma.R
import net.evrivan.puma.db.pendingpost.PendingPost
import net.evrivan.puma.db.pendingpost.PendingPostStatus
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.getMimeType
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.onMainThread

class PendingPostsAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<PendingPostsAdapter.PendingPostsViewHolder>() {

    /**
     * Every read and write of pendingPosts in this adapter is done while holding this lock.
     */
    private val pendingPostsLock = Object()
    private val pendingPosts = ArrayList<PendingPost>()
    /**
     * When this is null, tapping retry does nothing.
     */
    var onRetry: ((PendingPost) -> Unit)? = null

    class PendingPostsViewHolder(view: android.view.View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

    }

    /**
     * The view is inflated with attachToRoot set to false because RecyclerView attaches it to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): PendingPostsViewHolder {


        return PendingPostsViewHolder(
            android.view.LayoutInflater.from(parent.context).inflate(
                R.layout.item_pending_post,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        synchronized(pendingPostsLock) {
            return pendingPosts.size
        }
    }

    override fun onBindViewHolder(holder: PendingPostsViewHolder, position: Int) {

        val context = holder.itemView.context
        val pendingPost: PendingPost

        // Only the single lookup is locked, so the position must still fall within the size that
        // getItemCount last reported.
        synchronized(pendingPostsLock) {
            pendingPost = pendingPosts[position]
        }

        holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvPendingPostFileName).text = pendingPost.fileName

        // Holders are recycled, so each branch hides the other indicators before showing its own.
        // A status not listed here leaves visibility as the previous binding set it.
        when (pendingPost.status) {
            PendingPostStatus.WAITING -> {
                holder.itemView.findViewById<android.widget.ProgressBar>(R.id.pbPendingPostUploading).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivPendingPostSuccessful).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btnPendingPostRetry).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvPendingPostError).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvPendingPostWaiting).show()
            }
            PendingPostStatus.UPLOADING -> {
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvPendingPostWaiting).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivPendingPostSuccessful).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btnPendingPostRetry).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvPendingPostError).hide()
                holder.itemView.findViewById<android.widget.ProgressBar>(R.id.pbPendingPostUploading).show()
            }
            PendingPostStatus.SUCCESSFUL -> {
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvPendingPostWaiting).hide()
                holder.itemView.findViewById<android.widget.ProgressBar>(R.id.pbPendingPostUploading).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btnPendingPostRetry).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvPendingPostError).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivPendingPostSuccessful).show()
            }
            PendingPostStatus.FAILED -> {
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvPendingPostWaiting).hide()
                holder.itemView.findViewById<android.widget.ProgressBar>(R.id.pbPendingPostUploading).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivPendingPostSuccessful).hide()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btnPendingPostRetry).show()
                holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvPendingPostError).show()
            }
            else -> {}
        }

        // Successful rows are drawn at half opacity and all others fully opaque.
        holder.itemView.alpha = if (pendingPost.status == PendingPostStatus.SUCCESSFUL) 0.5f else 1f

        val fileUri = Uri.parse(pendingPost.fileUri)
        // The image and background are cleared and any pending Picasso request is cancelled, so a
        // recycled row neither shows the previous thumbnail or video icon nor receives a late load
        // meant for another post.
        holder.itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivPendingPostItem).setImageResource(R.color.transparent)
        holder.itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivPendingPostItem).background = null
        com.squareup.picasso.Picasso.with(context).cancelRequest(holder.itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivPendingPostItem))
        // The tag records which URI this binding is for, and the background result checks it
        // before applying.
        holder.itemView.tag = fileUri
        onBackgroundThread {

            var isImage = false
            val mimeType = fileUri.getMimeType(context)

            // For example, "image/jpeg" marks an image, while "video/mp4" or a null type falls
            // through to the video icon.
            if (mimeType != null && mimeType.startsWith("image")) {
                isImage = true
            }

            onMainThread {

                // If the holder was rebound to another post while the lookup ran, the tag no
                // longer equals this URI, and the stale result is dropped.
                if (holder.itemView.tag != fileUri) return@onMainThread

                if (isImage) {
                    // The thumbnail is decoded at 32dp by 32dp.
                    com.squareup.picasso.Picasso.with(context).load(fileUri).resize(32.dpToPx, 32.dpToPx).into(holder.itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivPendingPostItem))
                } else {
                    holder.itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivPendingPostItem).setBackgroundResource(R.drawable.ic_videocam_black_24dp)
                }
            }
        }

        // The listener captures this binding's post, and a later binding replaces the listener
        // with one for the new post.
        holder.itemView.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btnPendingPostRetry).setOnClickListener {
            onRetry?.invoke(pendingPost)
        }
    }

    fun setList(updatedPendingPosts: List<PendingPost>) {

        synchronized(pendingPostsLock) {
            // List equality compares elements in order using their equals, so an unchanged list
            // skips both the copy and the full redraw.
            if (pendingPosts != updatedPendingPosts) {
                pendingPosts.clear()
                pendingPosts.addAll(updatedPendingPosts)
                notifyDataSetChanged()
            }
        }
    }
}
