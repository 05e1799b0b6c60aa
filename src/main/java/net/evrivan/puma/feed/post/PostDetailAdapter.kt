/*
 * Binds comments into a RecyclerView, inflating one comment layout per row and filling in the
 * author name, relative time, the text or a voice player, and a round avatar. Rows past the end of
 * the comment list are placeholder rows tracked by a separate counter and left unbound, so the
 * item count is comments plus placeholders. Avatar taps and voice media URLs are handed to two
 * nullable callbacks that the host sets.
 */
package net.evrivan.puma.feed.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.evrivan.puma.R
import net.evrivan.puma.db.comment.CommentDetail
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.getRelativeTimeString
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.ui.AudioCommentPlayer
import net.evrivan.puma.ui.RoundImageView
import net.evrivan.puma.ui.SkeletonTextView

class PostDetailAdapter(
    private val picassoManager: PicassoManager
) : RecyclerView.Adapter<PostDetailAdapter.PostDetailViewHolder>() {

    /**
     * Local copy of the comments, replaced as a whole by setList, so positions 0 until
     * comments.size are real rows.
     */
    private val comments = ArrayList<CommentDetail>()

    /**
     * Number of placeholder rows after the real comments; only addBlankItem and removeBlankItem
     * change it.
     */
    private var blankItems = 0
    var onUserClick: ((Long) -> Unit)? = null
    /**
     * Maps a media key to a playable URL; while unset, the player receives a null URL.
     */
    var requestAudioCommentUrl: ((String) -> String)? = null

    class PostDetailViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PostDetailViewHolder {
        return PostDetailViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_comment, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return comments.size + blankItems
    }

    override fun onBindViewHolder(
        holder: PostDetailViewHolder,
        position: Int
    ) {
        // Placeholder positions, for example position 5 with 5 comments, keep the freshly inflated
        // layout unbound.
        if (position >= comments.size)
            return
        with(holder.itemView) {
            val commentDetail = comments[position]

            findViewById<SkeletonTextView>(R.id.tvCommentAuthor).text = context.getString(
                R.string.first_last,
                commentDetail.author.firstName,
                commentDetail.author.lastName
            )

            findViewById<SkeletonTextView>(R.id.tvCommentTime).text =
                commentDetail.comment.date.getRelativeTimeString(context)

            if (commentDetail.media == null) {
                findViewById<SkeletonTextView>(R.id.tvCommentText).text =
                    commentDetail.comment.text
                findViewById<AudioCommentPlayer>(R.id.acpCommentPlayer).hide()
            } else{
                // For a voice comment the text view shows a fixed label, and the player gets the
                // URL and duration.
                findViewById<AudioCommentPlayer>(R.id.acpCommentPlayer).setMediaUrl(
                    requestAudioCommentUrl?.invoke(commentDetail.media.key)
                )
                findViewById<AudioCommentPlayer>(R.id.acpCommentPlayer).setDuration(
                    commentDetail.media.duration
                )
                findViewById<SkeletonTextView>(R.id.tvCommentText).text =
                    context.getString(R.string.voice_comment)
                findViewById<AudioCommentPlayer>(R.id.acpCommentPlayer).show()
            }

            // Fetches the avatar by the author's media key and scales it to a 24 dp square before
            // center cropping.
            picassoManager.loadMediaKey(commentDetail.author.mediaKey, "480s.jpg")
                .resize(24.dpToPx, 24.dpToPx)
                .centerCrop()
                .into(findViewById<RoundImageView>(R.id.ivCommentAuthor))

            // The listener is set on every bind, so a recycled view reports the author id of the
            // row it now shows.
            findViewById<RoundImageView>(R.id.ivCommentAuthor).setOnClickListener {
                onUserClick?.invoke(commentDetail.author.id)
            }
        }
    }

    fun addBlankItem(){
        blankItems++
        notifyItemInserted(itemCount)
    }

    fun removeBlankItem(){
        blankItems--
        notifyItemRemoved(itemCount)
    }

    fun setList(updatedComments: List<CommentDetail>){
        // The comparison is structural on list contents, so resubmitting identical comments skips
        // the full rebind that notifyDataSetChanged triggers.
        if (comments != updatedComments){
            comments.clear()
            comments.addAll(updatedComments)
            notifyDataSetChanged()
        }
    }
}
