/*
 * Feeds a RecyclerView with a list of posts, optionally led by a header row naming the first
 * post's author, or with one feedback card placed among the posts. Row layout is settled in three
 * steps that must agree. getItemCount and getItemViewType consult showHeader and
 * FeedbackUtil.determineShowFeedback to fix how many rows there are and of which type, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then maps a post row's adapter
 * position back to a list index through getAdjustedPositionForPost. Images load through
 * PicassoManager, user actions leave through nullable lambda properties the host assigns, and
 * setList replaces the shared posts list.
 */
package net.evrivan.puma.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback

import net.evrivan.cobra.giraffe.enums.MediaType
import net.evrivan.puma.R
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.db.comment.CommentDetail
import net.evrivan.puma.db.post.PostDetail
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.getRelativeTimeString
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.extensions.showPostShareMenu
import net.evrivan.puma.feedback.Feedback
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.ui.CascadeLayout
import net.evrivan.puma.ui.RoundImageView
import net.evrivan.puma.util.FeedbackUtil
import net.evrivan.puma.util.PumaColors

/**
 * When showHeader is true, no feedback card is ever produced, because every feedback branch below
 * also requires !showHeader.
 */
class FeedAdapter(
    private val prefsManager: PrefsManager,
    private val picassoManager: PicassoManager,
    private val analyticsManager: AnalyticsManager,
    private val showHeader: Boolean = false,
) : RecyclerView.Adapter<FeedAdapter.PostViewHolder>() {
    /**
     * Backing list for every row. Header and post rows both read from it, so bound rows reflect
     * whatever setList last stored.
     */
    private val posts = arrayListOf<PostDetail>()
    /**
     * Built from the same managers as the adapter. Its determineShowFeedback result is queried
     * separately for row count, row type and position mapping.
     */
    private val feedbackUtil = FeedbackUtil(prefsManager, analyticsManager)

    private val headerViewType = 0
    /**
     * Adapter position of the feedback card once there are at least this many posts. With fewer
     * posts the card sits after the last post.
     */
    private val showFeedbackAfterIndex = 4
    private val postViewType = 1
    private val feedbackViewType = 2

    /**
     * Host-supplied click handlers, all optional. Each is called with ?.invoke, so leaving one
     * null makes the matching tap do nothing.
     */
    var onPhotoClick: ((photoId: Long) -> Unit)? = null
    var onUserClick: ((userId: Long) -> Unit)? = null
    var onPostClick: ((postId: Long, openComments: Boolean) -> Unit)? = null
    var onFeedbackClick: ((sentiment: Feedback.Sentiment) -> Unit)? = null
    var onDismissFeedbackClick: (() -> Unit)? = null

    /**
     * Common base so the adapter has a single holder type. The three subclasses carry no fields
     * and differ only in type, which onBindViewHolder uses to choose how to bind.
     */
    abstract class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class HeaderViewHolder(itemView: View) : PostViewHolder(itemView)
    private class ItemViewHolder(itemView: View) : PostViewHolder(itemView)
    private class FeedbackViewHolder(itemView: View) : PostViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val view: View

        return when {
            // The header layout is only inflated when showHeader is set. Without a header,
            // position 0 still reports headerViewType, and that falls through to the post layout
            // below.
            viewType == headerViewType && showHeader -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_header, parent, false)
                HeaderViewHolder(view)
            }
            viewType == feedbackViewType && !showHeader -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_feedback, parent, false)
                FeedbackViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_post, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example with feedback on and no header: 10 posts give post rows at 0–3 and 5–10 and the
        // card at 4. With 3 posts, rows 0–2 are posts and the card is at 3.
        return if (feedbackUtil.determineShowFeedback() && !showHeader) {
            if (posts.count() < showFeedbackAfterIndex) {
                if (position < posts.count()) postViewType else feedbackViewType
            }
            else {
                if (position != showFeedbackAfterIndex) postViewType else feedbackViewType
            }
        }
        else {
            if (position == 0) headerViewType else postViewType
        }
    }

    /**
     * One extra row is added for either the feedback card or the header. These two never coincide,
     * because the feedback branch excludes showHeader.
     */
    override fun getItemCount(): Int = if (feedbackUtil.determineShowFeedback() && !showHeader) {
        posts.count() + 1
    }
    else {
        if (showHeader) posts.count() + 1 else posts.count()
    }

    /**
     * Every bind sets both visibility and listeners in all branches, because recycled views keep
     * whatever state a previous post left on them.
     */
    override fun onBindViewHolder(holder: PostViewHolder, i: Int) {
        val context = holder.itemView.context

        when (holder) {
            is HeaderViewHolder -> {
                // With an empty list the header keeps its inflated text, since there is no author
                // to name.
                val feedData = posts.firstOrNull() ?: return

                // The header names the viewer themselves when the first post's author id equals
                // the stored current user's id. Otherwise it names the author by first name.
                val currentUser = prefsManager.currentUser
                val text =
                    if (currentUser != null && feedData.author.id == currentUser.id) {
                        context.getString(R.string.photos_posted_by_you)
                    }
                    else {
                        context.getString(R.string.photos_posted_by, feedData.author.firstName)
                    }

                holder.itemView.findViewById<AppCompatTextView>(R.id.tvFeedHeader).text = text
            }
            is FeedbackViewHolder -> {
                val firstName = prefsManager.currentUser?.firstName
                // A null or empty first name falls back to the untitled variant of the card title.
                if (firstName.isNullOrEmpty()) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvFeedbackTitle)
                        .text = context.getString(R.string.feedback_card_title_no_name)
                }
                else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvFeedbackTitle)
                        .text = context.getString(R.string.feedback_card_title_name, firstName)
                }

                holder.itemView.findViewById<LinearLayout>(R.id.llDismissAction).setOnClickListener {
                    onDismissFeedbackClick?.invoke()
                }

                // The three actions map top to bottom onto the sentiments ABSOLUTELY, SOMEWHAT and
                // NOT_AT_ALL.
                holder.itemView.findViewById<LinearLayout>(R.id.llFeedbackTopAction).setOnClickListener {
                    onFeedbackClick?.invoke(Feedback.Sentiment.ABSOLUTELY)
                }

                holder.itemView.findViewById<LinearLayout>(R.id.llFeedbackMiddleAction).setOnClickListener {
                    onFeedbackClick?.invoke(Feedback.Sentiment.SOMEWHAT)
                }

                holder.itemView.findViewById<LinearLayout>(R.id.llFeedbackBottomAction).setOnClickListener {
                    onFeedbackClick?.invoke(Feedback.Sentiment.NOT_AT_ALL)
                }

                // Logged on every bind, so scrolling the card off screen and back logs another
                // view.
                analyticsManager.logFeedbackSentimentView()
            }
            is ItemViewHolder -> {
                // Converts the adapter position into an index into posts, skipping the header or
                // feedback row.
                val position = getAdjustedPositionForPost(i)
                val feedData = posts[position]
                val post = feedData.post
                val author = feedData.author
                val media = feedData.media
                val comments = feedData.comments
                val postText = post.text

                // Only an empty string hides the text. A null text takes the else branch, which
                // shows the view with null text.
                if (postText != null && postText.isEmpty()) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvPostText).hide()
                }
                else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvPostText).show()
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvPostText).text = post.text
                }
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvPostAuthor).text = context.getString(R.string.first_last, author.firstName, author.lastName)
                holder.itemView.findViewById<TextView>(R.id.tvPostTime).text = post.date.getRelativeTimeString(context)

                // All four comment views are hidden here, because showComments only runs when
                // there is at least one comment.
                if (comments.isEmpty()) {
                    holder.itemView.findViewById<View>(R.id.lCommentPreview1).hide()
                    holder.itemView.findViewById<View>(R.id.lCommentPreview2).hide()
                    holder.itemView.findViewById<CascadeLayout>(R.id.clCommentAuthors).hide()
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvViewComments).hide()
                }
                else {
                    showComments(holder.itemView, comments)
                }


                // Only JPEG media counts as a still image. Any other type shows the play overlay
                // and loads the video-frame thumbnail instead.
                val imageName = if (media.type == MediaType.IMAGE_JPEG) {
                    holder.itemView.findViewById<LinearLayoutCompat>(R.id.llPostPlayOverlay).hide()
                    "720w.jpg"
                }
                else {
                    holder.itemView.findViewById<LinearLayoutCompat>(R.id.llPostPlayOverlay).show()
                    "vframe1_720w.jpg"
                }

                picassoManager.load(media, imageName)
                    .placeholder(R.color.gray)
                    .fit()
                    .centerCrop()
                    .into(holder.itemView.findViewById<AppCompatImageView>(R.id.ivPost), object : Callback {
                        // The share icon brightens only after the post image has loaded
                        // successfully. A failed load leaves it faded.
                        override fun onSuccess() {
                            // The share icon stays faded for videos
                            if (media.type == MediaType.VIDEO_MP4) return

                            toggleShareIcon(holder.itemView.findViewById<AppCompatImageButton>(R.id.ivFeedShare), true)
                        }
                        override fun onError() {}
                    })

                // Author avatar is resized to 40dp square before being drawn into the round view.
                picassoManager.loadMediaKey(author.mediaKey, "480s.jpg")
                    .noFade()
                    .resize(40.dpToPx, 40.dpToPx)
                    .centerCrop()
                    .into(holder.itemView.findViewById<RoundImageView>(R.id.ivPostAuthor))

                // The comment action needs both the post's own permission and the app-wide
                // preference. Tapping it opens the post with comments requested.
                if (post.commentsAllowed && prefsManager.commentsEnabled) {
                    holder.itemView.findViewById<LinearLayout>(R.id.llCommentAction).show()
                    holder.itemView.findViewById<LinearLayout>(R.id.llCommentAction).setOnClickListener {
                        onPostClick?.invoke(post.id, true)
                    }
                }
                else {
                    holder.itemView.findViewById<LinearLayout>(R.id.llCommentAction).hide(true)
                }

                holder.itemView.findViewById<AppCompatImageButton>(R.id.ivFeedShare)
                    .setOnClickListener {
                        analyticsManager.logMediaShareExternal()
                        context.showPostShareMenu(picassoManager, media)
                    }

                // Start faded; brightened once the image has loaded
                toggleShareIcon(holder.itemView.findViewById<AppCompatImageButton>(R.id.ivFeedShare), false)

                // INVISIBLE rather than GONE, so the button keeps its space in the layout when
                // sharing is disabled.
                holder.itemView.findViewById<AppCompatImageButton>(R.id.ivFeedShare)
                    .visibility = if (!prefsManager.postShareEnabled) View.INVISIBLE else View.VISIBLE

                holder.itemView.findViewById<AppCompatImageView>(R.id.ivPost).setOnClickListener {
                    onPhotoClick?.invoke(post.id)
                }

                // Tapping anywhere else on the row opens the post with openComments false. The
                // image and avatar have their own handlers above and below.
                holder.itemView.setOnClickListener {
                    onPostClick?.invoke(post.id, false)
                }

                holder.itemView.findViewById<RoundImageView>(R.id.ivPostAuthor).setOnClickListener { onUserClick?.invoke(author.id) }
            }
        }
    }

    /**
     * Replaces the contents of the list in place. It raises no change notification, so bound rows
     * are not updated from here.
     */
    fun setList(list: List<PostDetail>) {
        posts.clear()
        posts.addAll(list)
    }

    private fun toggleShareIcon(button: ImageView, isOn: Boolean) {
        // Changes the alpha of the button's drawable rather than the view's, so the click area and
        // visibility are unchanged.
        button.drawable.alpha = PumaColors.getShareIconAlpha(isOn)
    }

    private fun showComments(view: View, comments: List<CommentDetail>) {
        val context = view.context

        // The newest comment is taken to be the last entry. It goes in the first preview slot, and
        // the second-to-last goes in the second slot.
        if (comments.isNotEmpty()) {
            val comment = comments.last()

            showCommentPreview(
                context,
                comment,
                view.findViewById<View>(R.id.lCommentPreview1).findViewById(R.id.ivCommentAuthor),
                view.findViewById<View>(R.id.lCommentPreview1).findViewById(R.id.tvCommentAuthor),
                view.findViewById<View>(R.id.lCommentPreview1).findViewById(R.id.tvCommentText),
            )

            view.findViewById<View>(R.id.lCommentPreview1).show()
        }

        // Example: with 1 comment, slot 2 is hidden. With 2 comments, both slots are filled. With
        // 3 or more, the author cascade and the view-comments link also appear.
        if (comments.count() >= 2) {
            val comment = comments[comments.count() - 2]

            showCommentPreview(
                context,
                comment,
                view.findViewById<View>(R.id.lCommentPreview2).findViewById(R.id.ivCommentAuthor),
                view.findViewById<View>(R.id.lCommentPreview2).findViewById(R.id.tvCommentAuthor),
                view.findViewById<View>(R.id.lCommentPreview2).findViewById(R.id.tvCommentText),
            )

            view.findViewById<View>(R.id.lCommentPreview2).show()
        }
        else {
            view.findViewById<View>(R.id.lCommentPreview2).hide()
        }

        if (comments.count() > 2) {
            // The cascade receives the whole comment list, including the two already shown in the
            // preview slots.
            view.findViewById<CascadeLayout>(R.id.clCommentAuthors).populateCascadeFromComments(picassoManager, comments)
            view.findViewById<CascadeLayout>(R.id.clCommentAuthors).show()
            view.findViewById<AppCompatTextView>(R.id.tvViewComments).show()
        }
        else {
            view.findViewById<CascadeLayout>(R.id.clCommentAuthors).hide()
            view.findViewById<AppCompatTextView>(R.id.tvViewComments).hide()
        }
    }

    private fun showCommentPreview(
        context: Context,
        comment: CommentDetail,
        authorImage: ImageView,
        authorName: TextView,
        commentText: TextView,
    ) {
        val author = comment.author
        authorName.text = context.getString(R.string.first_last, author.firstName, author.lastName)

        // A comment carrying media shows a fixed voice-comment label instead of its text.
        if (comment.media == null) {
            commentText.text = comment.comment.text
        }
        else {
            commentText.text = context.getString(R.string.voice_comment)
        }

        // Same avatar image as the post author's, resized to 24dp for the smaller preview.
        picassoManager.loadMediaKey(author.mediaKey, "480s.jpg")
            .noFade()
            .resize(24.dpToPx, 24.dpToPx)
            .centerCrop()
            .into(authorImage)
    }

    /**
     * Inverse of the row layout in getItemViewType. With feedback shown and at least 4 posts,
     * positions after the card at 4 shift down by one, so position 5 becomes post index 4. With a
     * header, position 1 becomes index 0.
     */
    fun getAdjustedPositionForPost(innerPosition: Int): Int {
        return if (feedbackUtil.determineShowFeedback() && !showHeader) {
            // With fewer than 4 posts the card comes after every post, so post positions need no
            // shift.
            if (posts.size < showFeedbackAfterIndex) {
                if (innerPosition < posts.size) innerPosition else innerPosition
            }
            else {
                if (innerPosition > showFeedbackAfterIndex) innerPosition - 1 else innerPosition
            }
        }
        else {
            if (showHeader) innerPosition - 1 else innerPosition
        }
    }
}
