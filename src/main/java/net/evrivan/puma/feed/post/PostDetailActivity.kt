/*
 * Shows one post with its media preview, author, text and comments, and lets the user comment,
 * share, save, delete or hide it. onCreate binds the views, subscribes a handler to each
 * PostDetailViewModel stream and then asks the view model to load the post id from the intent.
 * After that, results flow back through the on…Changed handlers, which update the views and
 * rebuild the options menu. Flags such as previewLoaded, moreCommentsRequested and
 * skipFirstTransition carry state between those callbacks, the menu and the scroll listener.
 * Result codes 100 and 101 go back to the caller after a comment upload succeeds or the post is
 * removed.
 */
package net.evrivan.puma.feed.post

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.squareup.picasso.Callback
import net.evrivan.cobra.giraffe.enums.MediaType
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.app.sdkIsAtLeast
import net.evrivan.puma.databinding.ActivityPostDetailBinding
import net.evrivan.puma.db.comment.CommentDetail
import net.evrivan.puma.db.post.PostDetail
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.getRelativeTimeString
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.extensions.showPostShareMenu
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.PumaDownloadManager
import net.evrivan.puma.managers.PumaNotificationManager
import net.evrivan.puma.ui.TextInputBottomSheetDialog
import net.evrivan.puma.util.PumaColors
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.startContactProfileActivity
import net.evrivan.puma.startMainActivity
import net.evrivan.puma.startPhotoActivity
import net.evrivan.puma.startUserProfileActivity
import net.evrivan.puma.startVideoActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PostDetailActivity : BaseActivity() {

    /**
     * Boolean intent extras read in onCreate and startProfileActivity; each one counts as false
     * when the caller leaves it out.
     */
    companion object {
        const val EXTRA_COMMENT_ACTION = "extra_comment_action"
        const val EXTRA_FROM_PROFILE = "extra_from_profile"
        const val EXTRA_FROM_NOTIFICATION = "extra_from_notification"
    }

    private val viewModel by viewModel<PostDetailViewModel>()
    private val downloadManager by inject<PumaDownloadManager>()
    private val picassoManager by inject<PicassoManager>()
    private val notificationManager by inject<PumaNotificationManager>()
    private lateinit var binding: ActivityPostDetailBinding
    /**
     * Kept so showTextInput can refuse to open a second sheet and onCommentsStateChanged can skip
     * layout transitions while the sheet is showing.
     */
    private var textInputBottomSheet: TextInputBottomSheetDialog? = null
    private var imm: InputMethodManager? = null
    /**
     * Set on the first tap of load more; after that, running out of comments shows the
     * all-comments-loaded snackbar.
     */
    private var moreCommentsRequested = false
    /**
     * Becomes true only after the main image loads successfully; decideShareIconVisibility reads
     * it.
     */
    private var previewLoaded = false
    /**
     * Copied from the comment-action extra; the first Success or Error comments state then runs
     * without an AutoTransition and clears the flag.
     */
    private var skipFirstTransition = false
    private var shareMenuItem: MenuItem? = null
    private var isFromNotification = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.tbPostDetail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val startCommentAction = intent.getBooleanExtra(EXTRA_COMMENT_ACTION, false)
        isFromNotification = intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)

        // The preview height is 75% of the screen width less 16dp. For example, on a 1080 px wide
        // screen where 16dp is 48 px, the height is (1080 - 48) * 0.75 = 774 px.
        binding.ivPostDetailImage.layoutParams.height = ((Resources.getSystem().displayMetrics.widthPixels - 16.dpToPx) * 0.75f).toInt()
        binding.rvPostDetail.adapter = PostDetailAdapter(picassoManager).apply {
            onUserClick = { startProfileActivity(it) }
            requestAudioCommentUrl = { viewModel.getVoiceCommentUrl(it) }
        }
        binding.rvPostDetail.layoutManager = LinearLayoutManager(this)
        binding.nsvPostDetail.setOnScrollChangeListener(scrollListener)
        skipFirstTransition = startCommentAction

        viewModel.post.observe(DataObserver(lifecycle, ::onPostChanged), loadExistingData)
        viewModel.postState.observe(DataObserver(lifecycle, { onPostStateChanged(it) }))
        viewModel.postRemoveState.observe(DataObserver(lifecycle, { onPostRemoveStateChanged(it) }))
        viewModel.comments.observe(DataObserver(lifecycle, { onCommentsChanged(it) }), loadExistingData)
        viewModel.commentsState.observe(DataObserver(lifecycle, { onCommentsStateChanged(it) }), loadExistingData)
        viewModel.commentUploadState.observe(DataObserver(lifecycle, { onCommentUploadStateChanged(it) }))

        // The post id falls back to -1 when the extra is missing. The same id is passed to the
        // photo screen below.
        val postId = intent.getLongExtra("extra_post_id", -1)
        viewModel.initialLoad(postId)

        binding.fabPostDetail.setOnClickListener { showTextInput() }
        binding.llLoadMoreComments.setOnClickListener { moreCommentsRequested = true; viewModel.loadMoreComments() }
        binding.ivPostDetailAuthor.setOnClickListener { startProfileActivity(viewModel.post.data?.author?.id) }
        // The sheet opens straight away here, which is why skipFirstTransition was set from the
        // same extra.
        if (startCommentAction) showTextInput()

        // For isolated posts no image click is set here, although onPostChanged still assigns one
        // for video posts.
        if (!intent.getBooleanExtra("extra_isolated_post", false)) {
            binding.ivPostDetailImage.setOnClickListener { startPhotoActivity(postId, true) }
        }
    }

    override fun finish() {
        // When this is the only activity in its task, the main screen is launched with
        // FLAG_ACTIVITY_CLEAR_TOP before finishing, so closing leaves that screen behind instead
        // of an empty task.
        if (isTaskRoot) {
            startMainActivity(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child started with request code 1 that returns 101 makes this screen pass 101 on and
        // close, the same result it sends after its own removal succeeds.
        if (requestCode == 1 && resultCode == 101) {
            setResult(101)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // On every pause, a local broadcast with this action and an empty "media" extra goes to
        // any registered receivers.
        val voiceCommentIntent = Intent().apply {
            action = "net.evrivan.puma.STOPVC"
            putExtra("media", "")
        }
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(voiceCommentIntent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_post_detail, menu)
        setMenuIconsTint(menu)
        // Delete is revealed only when the post author's id equals the current user's id.
        // onPostChanged calls invalidateOptionsMenu, so this check runs again once the post
        // arrives.
        if (viewModel.post.data?.author?.id == prefsManager.currentUser?.id) {
            menu?.findItem(R.id.action_delete_post)?.isVisible = true
        }
        shareMenuItem = menu?.findItem(R.id.action_share_post)
        decideShareIconVisibility()
        return true
    }

    /**
     * Tints every menu icon with the secondary text colour. Items without an icon are skipped.
     */
    private fun setMenuIconsTint(menu: Menu?) {
        if (menu == null) return
        val tint = PumaColors.getSecondaryTextColor(this)
        for (i in (0 until menu.size())) {
            val item = menu.getItem(i)
            item.icon?.setTint(tint)
        }
    }

    private fun decideShareIconVisibility() {
        // The flag given to getShareIconAlpha is true only after the preview has loaded and the
        // media is not VIDEO_MP4. Visibility depends only on the postShareEnabled preference.
        val shouldDim = previewLoaded && viewModel.post.data?.media?.type != MediaType.VIDEO_MP4
        shareMenuItem?.icon?.alpha = PumaColors.getShareIconAlpha(shouldDim)
        shareMenuItem?.isVisible = prefsManager.postShareEnabled
    }

    /**
     * Returns true for every item, including ids this when does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()

            R.id.action_delete_post -> {
                val title = getString(R.string.delete_photo_title)
                val message = getString(R.string.delete_photo_message)
                showConfirmRemoveDialog(title, message, true)
            }

            R.id.action_hide_post -> {
                val title = getString(R.string.hide_photo_title)
                val message = getString(R.string.hide_photo_message)
                showConfirmRemoveDialog(title, message, false)
            }

            R.id.action_share_post -> {
                analyticsManager.logMediaShareExternal()
                viewModel.post.data?.media?.let { showPostShareMenu(picassoManager, it) }
            }

            R.id.action_save_to_device -> {
                viewModel.post.data?.media?.let { media ->
                    if (sdkIsAtLeast(Build.VERSION_CODES.Q)) {
                        analyticsManager.logMediaDownload()
                        downloadManager.enqueue(media)
                        showNeutralSnackbar(binding.clPostDetailRoot, getString(R.string.download_started))
                    } else {
                        val neededPerms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        val expl = getString(R.string.permission_explanation_write_storage_download)
                        requestPermission(neededPerms, expl) { isGranted ->
                            if (isGranted) {
                                analyticsManager.logMediaDownload()
                                downloadManager.enqueue(media)
                                showNeutralSnackbar(binding.clPostDetailRoot, getString(R.string.download_started))
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    private fun onPostChanged(post: PostDetail?) {
        // Null posts are ignored, so views keep their previous content.
        if (post == null) return

        val authorName = getString(R.string.first_last, post.author.firstName, post.author.lastName)
        binding.tvPostDetailAuthor.text = authorName
        binding.tvPostDetailTime.text = post.post.date.getRelativeTimeString(this)

        if (post.post.text.isNullOrEmpty()) binding.tvPostDetailText.hide()
        else {
            binding.tvPostDetailText.show()
            binding.tvPostDetailText.text = post.post.text
        }

        // The FAB is shown only when the post allows comments and the comments preference is on.
        // Otherwise the empty-state text becomes no_comments.
        if (!post.post.commentsAllowed || !prefsManager.commentsEnabled) {
            binding.tvPostDetailEmpty.text = getString(R.string.no_comments)
        } else {
            binding.fabPostDetail.show()
        }

        // JPEG posts load the 720w.jpg rendition and hide the play overlay. Any other media type
        // loads the vframe1_720w.jpg frame, shows the overlay and makes an image tap open the
        // video instead of the photo screen.
        val resolutionSuffix = if (post.media.type == MediaType.IMAGE_JPEG) {
            binding.llPostDetailPlayOverlay.hide()
            "720w.jpg"
        } else {
            binding.llPostDetailPlayOverlay.show()
            binding.ivPostDetailImage.setOnClickListener { startVideoActivity(post.media.key) }
            "vframe1_720w.jpg"
        }

        // Load main image
        picassoManager.load(post.media, resolutionSuffix)
            .placeholder(R.color.gray)
            .into(binding.ivPostDetailImage, object : Callback {

                // A successful load is the only place previewLoaded turns true, which lets the
                // share icon alpha be recalculated.
                override fun onSuccess() {
                    previewLoaded = true
                    decideShareIconVisibility()
                }

                // On failure previewLoaded stays false, so the share icon keeps its undimmed
                // alpha.
                override fun onError() {}
            })

        // Load thumbnail for author
        picassoManager.loadMediaKey(post.author.mediaKey, "480s.jpg")
            .noFade()
            .resize(40.dpToPx, 40.dpToPx)
            .centerCrop()
            .placeholder(R.drawable.circle_gray)
            .into(binding.ivPostDetailAuthor)

        // Load top bar when content is scrolled
        picassoManager.load(post.media, resolutionSuffix)
            .noFade()
            .resize(80.dpToPx, 80.dpToPx)
            .centerCrop()
            .into(binding.ivPostDetailImageTop)
        // The compact top bar repeats the author name. Its caption falls back to the relative post
        // time when the post has no text.
        binding.tvPostDetailAuthorTop.text = getString(R.string.first_last, post.author.firstName, post.author.lastName)
        binding.tvPostDetailCaptionTop.text = if (post.post.text.isNullOrEmpty()) post.post.date.getRelativeTimeString(this) else post.post.text
        // Rebuilds the menu so delete visibility and the share icon reflect the newly loaded post.
        invalidateOptionsMenu()

        // When the screen was opened from a notification, every post update marks the post viewed
        // and resets the notification author.
        if (isFromNotification) {
            viewModel.markPostAsViewed()
            notificationManager.resetAuthor()
        }
    }

    private fun onPostStateChanged(state: DataState) {
        if (state is DataState.Error) {
            showErrorSnackbar(binding.clPostDetailRoot, getString(state.messageRes))
        }
    }

    /**
     * While removal runs, the image fades to 20% alpha with a spinner. Success restores it,
     * returns 101 and closes the screen. Error restores it and shows the message.
     */
    private fun onPostRemoveStateChanged(state: DataState) {
        when (state) {
            is DataState.Loading -> {
                binding.ivPostDetailImage.alpha = 0.2f
                binding.pbPostDetailRemove.show()
            }
            is DataState.Success -> {
                binding.ivPostDetailImage.alpha = 1.0f
                binding.pbPostDetailRemove.hide()
                setResult(101)
                finish()
            }
            is DataState.Error -> {
                binding.ivPostDetailImage.alpha = 1.0f
                binding.pbPostDetailRemove.hide()
                showErrorSnackbar(binding.clPostDetailRoot, getString(state.messageRes))
            }
        }
    }

    private fun onCommentsChanged(comments: List<CommentDetail>?) {
        val adapter = binding.rvPostDetail.adapter as PostDetailAdapter
        // A null list is ignored, so the adapter keeps its current items.
        comments ?: return
        adapter.setList(comments)
    }

    private fun onCommentsStateChanged(state: DataState) {
        // A transition starts for every Loading state, and for other states unless
        // skipFirstTransition is set. It is also skipped while the comment sheet is showing. With
        // the flag set, the first Success or Error state just clears it.
        if (!skipFirstTransition || state is DataState.Loading) {
            val inputSheet = textInputBottomSheet
            if (inputSheet == null || !inputSheet.isShowing) {
                val transition = AutoTransition()
                transition.excludeChildren(binding.rvPostDetail, false)
                // Children of the post block are kept out of the animation, so only the comment
                // area animates.
                transition.excludeChildren(binding.clPostDetailPost, true)
                TransitionManager.beginDelayedTransition(binding.clPostDetailRoot, transition)
            }
        } else skipFirstTransition = false

        when (state) {
            is DataState.Loading -> toggleCommentLoading(true)

            is DataState.Success -> {
                toggleCommentLoading(false)
                toggleCommentEmptyState()
            }

            is DataState.Error -> {
                toggleCommentLoading(false)
                toggleCommentEmptyState()
                showErrorSnackbar(binding.clPostDetailRoot, getString(state.messageRes))
            }
        }
    }

    /**
     * An upload adds a placeholder row while loading, which is removed on success or error. The
     * empty state is checked again after each of these states.
     */
    private fun onCommentUploadStateChanged(state: DataState) {
        val adapter = binding.rvPostDetail.adapter as PostDetailAdapter
        when (state) {
            is DataState.Loading -> adapter.addBlankItem()

            is DataState.Success -> {
                adapter.removeBlankItem()
                // Tell the caller that data may have changed
                setResult(100, intent)
            }

            is DataState.Error -> {
                adapter.removeBlankItem()
                // Forces a full redraw after the placeholder is removed on failure.
                adapter.notifyDataSetChanged()
                showErrorSnackbar(binding.clPostDetailRoot, getString(state.messageRes))
            }
        }
        toggleCommentEmptyState()
    }

    /**
     * While loading, the load-more row is hidden in favour of the spinner. Afterwards it reappears
     * only if the view model reports more comments.
     */
    private fun toggleCommentLoading(loading: Boolean) {
        if (loading) {
            binding.llLoadMoreComments.hide()
            binding.pbLoadingComments.show()
        } else {
            binding.pbLoadingComments.hide()

            if (viewModel.moreCommentsAvailable) binding.llLoadMoreComments.show()
            else {
                binding.llLoadMoreComments.hide()
                if (moreCommentsRequested) {
                    showNeutralSnackbar(binding.clPostDetailRoot, getString(R.string.all_comments_loaded))
                }
            }
        }
    }

    /**
     * The placeholder row counts toward itemCount, so the list stays visible during an upload even
     * when it has no real comments yet.
     */
    private fun toggleCommentEmptyState() {
        val adapter = binding.rvPostDetail.adapter
        if (adapter?.itemCount == 0) {
            binding.rvPostDetail.hide()
            binding.ivPostDetailEmpty.show()
            binding.tvPostDetailEmpty.show()
        } else {
            binding.ivPostDetailEmpty.hide()
            binding.tvPostDetailEmpty.hide()
            binding.rvPostDetail.show()
        }
    }

    /**
     * Moves the compact top bar when the main image scrolls out of or back into view. expanded
     * records which position was applied last, so each ConstraintSet change runs once per
     * crossing.
     */
    private val scrollListener = object : NestedScrollView.OnScrollChangeListener {

        private var expanded = false

        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            val rect = Rect()
            binding.nsvPostDetail.getHitRect(rect)
            // getLocalVisibleRect returns false once no part of the image is visible inside the
            // scroll view's bounds.
            val visible = binding.ivPostDetailImage.getLocalVisibleRect(rect)

            // The image is visible again, so the bar's bottom is pinned to the app bar's top. That
            // places the bar above the app bar.
            if (visible && expanded) {
                val set = ConstraintSet()
                set.clone(binding.clPostDetailContent)

                set.clear(binding.clPostDetailTopBar.id, ConstraintSet.TOP)
                set.connect(binding.clPostDetailTopBar.id, ConstraintSet.BOTTOM, binding.ablPostDetail.id, ConstraintSet.TOP)
                TransitionManager.beginDelayedTransition(binding.clPostDetailContent)
                set.applyTo(binding.clPostDetailContent)
                expanded = false
            } else if (!visible && !expanded) {
                expanded = true

                val set = ConstraintSet()
                set.clone(binding.clPostDetailContent)

                // The image has scrolled away, so the bar's top is pinned below the app bar and it
                // slides into view.
                set.clear(binding.clPostDetailTopBar.id, ConstraintSet.BOTTOM)
                set.connect(binding.clPostDetailTopBar.id, ConstraintSet.TOP, binding.ablPostDetail.id, ConstraintSet.BOTTOM)
                TransitionManager.beginDelayedTransition(binding.clPostDetailContent)
                set.applyTo(binding.clPostDetailContent)
            }
        }
    }

    /**
     * Does nothing while a sheet is already showing. Otherwise it creates a new sheet, remembers
     * it, and on confirm dismisses it and uploads the entered text.
     */
    private fun showTextInput() {
        if (textInputBottomSheet?.isShowing == true) return
        val sheet = TextInputBottomSheetDialog(this, prefsManager.branding).also { textInputBottomSheet = it }
        sheet.setTitle(getString(R.string.new_comment))
        sheet.onClickAffirmative = { inputSheet ->
            analyticsManager.logComment()
            inputSheet.dismiss()
            viewModel.uploadComment(inputSheet.text)
        }
        textInputBottomSheet?.show()
        textInputBottomSheet!!.findViewById<AppCompatEditText>(R.id.etTextInputSheetText)?.requestFocus()
    }

    /**
     * isDelete picks both the analytics event and the removal mode passed to removePost. Cancel
     * just closes the dialog.
     */
    private fun showConfirmRemoveDialog(title: String, message: String, isDelete: Boolean) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.remove) { _, _ ->
                if (isDelete) analyticsManager.logPostDelete() else analyticsManager.logPostHide()
                viewModel.removePost(isDelete)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.show()
    }

    private fun startProfileActivity(userId: Long?) {
        // A null id does nothing.
        userId ?: return
        val isSameUser = userId == viewModel.post.data?.author?.id
        val calledFromUserProfile = intent.getBooleanExtra(EXTRA_FROM_PROFILE, false)
        // Coming from a profile and tapping that same author just closes this screen. Otherwise
        // the current user gets their own profile and anyone else gets a contact profile.
        if (calledFromUserProfile && isSameUser) finish()
        else {
            val currentUserId = prefsManager.currentUser?.id
            if (userId == currentUserId) startUserProfileActivity(false)
            else startContactProfileActivity(userId, false)
        }
    }

}
