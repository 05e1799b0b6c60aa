/*
 * Shows a post's media full screen in a pager. It handles either one isolated post or a list of
 * posts, which may be filtered by author. onCreate reads the intent extras, subscribes to three
 * view-model streams and starts a load. Loaded posts arrive in onPostsChanged, which fills the
 * adapter, moves to the post matching postId and calls onVisiblePostChanged to refresh the share
 * icon, the options menu and the comment bar. viewModel.visiblePost is the shared state that
 * swipes update and that the download, delete and hide actions read. A successful removal sets
 * result 101 and closes the screen.
 */
package net.evrivan.puma.feed.photo

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import kotlin.LazyThreadSafetyMode
import net.evrivan.cobra.giraffe.enums.MediaType
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.app.sdkIsAtLeast
import net.evrivan.puma.databinding.ActivityPhotoBinding
import net.evrivan.puma.db.post.PostDetail
import net.evrivan.puma.extensions.applyBrandingColors
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.extensions.showPostShareMenu
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.PumaDownloadManager
import net.evrivan.puma.startPostDetailActivity
import net.evrivan.puma.startVideoActivity
import net.evrivan.puma.util.PumaColors
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhotoActivity : BaseActivity() {

    private val viewModel: PhotoViewModel by viewModel()

    /**
     * Both managers are resolved from Koin only on first use, not when the activity is created.
     */
    private val downloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PumaDownloadManager>() }
    private val picassoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PicassoManager>() }

    private lateinit var binding: ActivityPhotoBinding

    /**
     * Zero means no post was requested, so onPostsChanged falls back to the first post. Paging and
     * results from the child activity also overwrite this value.
     */
    private var postId: Long = 0
    private var authorId: Long? = null
    private var isSinglePost = false
    /**
     * Starts true because the toolbar and bottom bar are shown at launch. toggleUI flips it after
     * each change.
     */
    private var isUiVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPhotoBinding.inflate(layoutInflater).apply {
            setContentView(root)
            setSupportActionBar(tbPhotoView)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        postId = intent.getLongExtra("extra_post_id", 0L)
        isSinglePost = intent.getBooleanExtra("extra_isolated_post", false)
        // hasExtra keeps a missing author apart from an author id of 0. A null value is passed to
        // loadList and loadMorePosts as is.
        authorId = if (intent.hasExtra("extra_author_id")) intent.getLongExtra("extra_author_id", 0L) else null

        viewModel.posts.observe(DataObserver(lifecycle, { posts -> onPostsChanged(posts) }))
        viewModel.postsState.observe(DataObserver(lifecycle, { state -> onPostsStateChanged(state) }))
        viewModel.postRemoveState.observe(DataObserver(lifecycle, { state -> onPostRemoveStateChanged(state) }))

        binding.vpPhotoView.adapter = PhotoAdapter(this, picassoManager).apply {
            // The adapter is seeded with whatever data the view model already holds, so retained
            // posts show before the observer fires.
            this.setList(viewModel.posts.data)
            this.onPhotoClick = { postDetail -> onPhotoClick(postDetail) }
        }
        binding.vpPhotoView.addOnPageChangeListener(pageChangeListener)

        // In single-post mode the bottom bar is hidden here, and showUI checks isSinglePost so
        // that it never reappears.
        if (isSinglePost) {
            binding.clPhotoViewBottomBar.hide()
            viewModel.loadSingle(postId)
        } else {
            viewModel.loadList(authorId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            0 -> {
                when (resultCode) {
                    100 -> {
                        // A missing data intent or a missing extra gives 0. Then nothing happens:
                        // the result is not forwarded and nothing reloads.
                        val receivedId = data?.getLongExtra("extra_post_id", 0L) ?: 0L

                        // For result 100 with a positive id, the data is passed on to this
                        // activity's caller and the screen reloads that one post.
                        if (receivedId > 0) {
                            setResult(
                                100,
                                data
                            )

                            postId = receivedId
                            viewModel.loadSingle(postId)
                        }
                    }

                    101 -> {
                        // Result 101 is passed to the caller unchanged and this screen closes.
                        setResult(101)
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_photo, menu)

        // Runs again each time onVisiblePostChanged calls invalidateOptionsMenu, so the delete
        // item follows the current post's owner.
        if (viewModel.isUserPostOwner()) {
            menu?.findItem(R.id.action_delete_post)?.isVisible = true
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()

            R.id.action_save_to_device -> {
                // Does nothing when there is no visible post or it has no media.
                viewModel.visiblePost?.let { post ->
                    post.media?.let { media ->
                        if (sdkIsAtLeast(Build.VERSION_CODES.Q)) {
                            analyticsManager.logMediaDownload()
                            downloadManager.enqueue(media)
                            showNeutralSnackbar(binding.clPhotoViewRoot, getString(R.string.download_started))
                        } else {
                            requestPermission(
                                arrayOf(WRITE_EXTERNAL_STORAGE),
                                getString(R.string.permission_explanation_write_storage_download)
                            ) { isGranted ->
                                if (isGranted) {
                                    analyticsManager.logMediaDownload()
                                    downloadManager.enqueue(media)
                                    showNeutralSnackbar(binding.clPhotoViewRoot, getString(R.string.download_started))
                                }
                            }
                        }
                    }
                }

                return true
            }

            R.id.action_delete_post -> {
                showConfirmRemoveDialog(
                    getString(R.string.delete_photo_title),
                    getString(R.string.delete_photo_message),
                    true
                )

                return true
            }

            R.id.action_hide_post -> {
                showConfirmRemoveDialog(
                    getString(R.string.hide_photo_title),
                    getString(R.string.hide_photo_message),
                    false
                )

                return true
            }
        }

        // Any other item id is also reported as handled.
        return true
    }

    private fun onPostsChanged(posts: List<PostDetail>?) {
        if (posts == null) return

        ((binding.vpPhotoView.adapter) as PhotoAdapter).setList(posts)

        // For example, postId 42 with posts [40, 41, 42] selects index 2. If 42 is absent,
        // visiblePost and the pager position stay as they were.
        val filteredPost = if (postId > 0) posts.firstOrNull { it.id == postId } else posts.firstOrNull()

        filteredPost?.let { post ->
            viewModel.visiblePost = post
            // False jumps straight to the page without a scroll animation.
            binding.vpPhotoView.setCurrentItem(posts.indexOf(post), false)
            onVisiblePostChanged()
        }
    }

    private fun onPostsStateChanged(state: DataState) {
        when (state) {
            is DataState.Loading -> binding.pbPhotoView.show()

            is DataState.Success -> binding.pbPhotoView.hide()

            is DataState.Error -> {
                binding.pbPhotoView.hide()
                showErrorSnackbar(binding.clPhotoViewRoot, getString(state.messageRes))
            }
        }
    }

    private fun onPostRemoveStateChanged(state: DataState) {
        when (state) {
            is DataState.Loading -> {
                // Dims the pager while the removal is in progress. Success and error both restore
                // full opacity.
                binding.vpPhotoView.alpha = 0.2f
                binding.pbPhotoView.show()
            }

            is DataState.Success -> {
                binding.vpPhotoView.alpha = 1f
                binding.pbPhotoView.hide()

                // Uses the same 101 code that onActivityResult forwards, so the caller sees one
                // signal for a removed post.
                setResult(101)
                finish()
            }

            is DataState.Error -> {
                binding.vpPhotoView.alpha = 1f
                binding.pbPhotoView.hide()
                showErrorSnackbar(binding.clPhotoViewRoot, getString(state.messageRes))
            }
        }
    }
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // position indexes the same list the adapter was last given through setList.
            viewModel.visiblePost = viewModel.posts.data[position]

            onVisiblePostChanged()

            // Load more posts if remaining posts reach the threshold.
            if (viewModel.posts.data.count() - position == 5) {
                // Recording the current post lets onPostsChanged keep the pager on it when the
                // longer list arrives, instead of jumping to the first post.
                postId = viewModel.posts.data[position].id
                viewModel.loadMorePosts(authorId)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private fun onVisiblePostChanged() {
        val visiblePost = viewModel.visiblePost ?: return

        // The icon's alpha depends on whether the media is a video.
        binding.ivPhotoViewShare.drawable.alpha = PumaColors.getShareIconAlpha(visiblePost.media.type != MediaType.VIDEO_MP4)

        // INVISIBLE keeps the icon's layout space, so the bottom bar does not shift when sharing
        // is disabled.
        binding.ivPhotoViewShare.visibility = if (prefsManager.postShareEnabled) View.VISIBLE else View.INVISIBLE

        invalidateOptionsMenu()

        // Single-post mode stops here, because its bottom bar is hidden and not filled.
        if (isSinglePost) return

        // Animates the comment list and count changes below.
        TransitionManager.beginDelayedTransition(binding.clPhotoViewBottomBar)

        binding.clPhotoViewComments.populateCascadeFromComments(picassoManager, visiblePost.comments)

        binding.tvPhotoViewComments.text = resources.getQuantityString(
            R.plurals.number_comments,
            visiblePost.comments.size,
            visiblePost.comments.size
        )

        // Listeners are replaced on each change, so they always capture the post that is visible
        // now.
        binding.ivPhotoViewShare.setOnClickListener {
            analyticsManager.logMediaShareExternal()
            showPostShareMenu(picassoManager, visiblePost.media)
        }

        binding.llPhotoViewComments.setOnClickListener { startPostDetailActivity(visiblePost.id, false, true) }
    }

    private fun onPhotoClick(post: PostDetail) {
        // A JPEG tap shows or hides the chrome. Any other media type opens the video screen by its
        // key.
        if (post.media.type == MediaType.IMAGE_JPEG) {
            toggleUI()
        } else {
            startVideoActivity(post.media.key)
        }
    }

    private fun toggleUI() {
        // The fade covers both the toolbar and the bottom bar changing visibility.
        TransitionManager.beginDelayedTransition(binding.clPhotoViewRoot, Fade())

        if (isUiVisible) {
            hideUI()
        } else {
            showUI()
        }

        isUiVisible = !isUiVisible
    }

    @Suppress("DEPRECATION")
    private fun showUI() {
        // The layout flags stay set, so content keeps its full-screen position and only the system
        // bars come back.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding.tbPhotoView.show()

        if (!isSinglePost) binding.clPhotoViewBottomBar.show()
    }

    @Suppress("DEPRECATION")
    private fun hideUI() {
        // IMMERSIVE keeps the bars hidden while the user interacts with the content. A swipe from
        // the edge brings them back until the flags are set again.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        binding.tbPhotoView.hide()

        if (!isSinglePost) binding.clPhotoViewBottomBar.hide()
    }

    /**
     * isUserCreated picks the analytics event and is passed to removePost: true for delete, false
     * for hide.
     */
    private fun showConfirmRemoveDialog(title: String, message: String, isUserCreated: Boolean) {
        val dialog = AlertDialog.Builder(
            this, R.style.LightDialogTheme
        ).setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.remove) { _, _ ->
                if (isUserCreated) analyticsManager.logPostDelete() else analyticsManager.logPostHide()
                viewModel.removePost(isUserCreated)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()

        // The branding colors are applied to the dialog's own theme before it is shown.
        dialog.context.theme.apply {
            applyBrandingColors(prefsManager.branding)
        }

        dialog.show()
    }
}
