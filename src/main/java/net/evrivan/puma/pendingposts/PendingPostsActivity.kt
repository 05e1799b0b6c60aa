/*
 * Shows the user's pending media uploads in a list and lets them retry a failed post or clear
 * finished ones. The view model's pendingPosts feed onPendingPostsChanged. That method hands a
 * copy of the list to the adapter, switches between the list and the empty-state text, may set the
 * activity result, and toggles the dismiss menu action. Retries come from a row's onRetry callback
 * or from an intent extra, delivered at creation or through onNewIntent. Both paths go through
 * retryPost. showClearAction is shared state, written on list changes and read when the menu is
 * rebuilt after invalidateOptionsMenu.
 */
package net.evrivan.puma.pendingposts

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import kotlinx.android.synthetic.main.activity_pending_posts.*

import net.evrivan.cobra.Canary
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.db.pendingpost.PendingPost
import net.evrivan.puma.db.pendingpost.PendingPostStatus
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.services.MediaUpload
import net.evrivan.puma.services.MediaUploadService
import net.evrivan.puma.util.observer.DataObserver

import org.koin.androidx.viewmodel.ext.android.viewModel

class PendingPostsActivity : BaseActivity() {

    companion object {
        /**
         * The extra must hold a MediaUpload, because tryRetryPost casts it to that type directly.
         */
        const val EXTRA_RETRY_ITEM = "extra_retry_item"
    }

    private val viewModel: PendingPostsViewModel by viewModel()
    /**
     * Changed only on a transition, so invalidateOptionsMenu runs just when the dismiss action's
     * visibility must flip.
     */
    private var showClearAction: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_posts)

        rvPendingPosts.layoutManager = LinearLayoutManager(this)
        rvPendingPosts.adapter = PendingPostsAdapter().apply {
            onRetry = { item ->
                retryPost(item)
            }
        }

        // The method reference sends each emitted list to onPendingPostsChanged.
        viewModel.pendingPosts.observe(DataObserver(lifecycle, ::onPendingPostsChanged), true)
        // Handles a retry requested by the launching intent, while onNewIntent covers later ones.
        tryRetryPost(intent)
    }

    // Called with an intent that may carry an extra telling us to retry a post that has already been added to the database
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        tryRetryPost(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_pending_posts, menu)
        val dismissAction = menu?.findItem(R.id.action_dismiss_uploads)
        dismissAction?.isVisible = showClearAction
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_dismiss_uploads) {
            showDismissDialog()
            return true
        }

        return false
    }

    private fun tryRetryPost(intent: Intent?) {
        if (intent == null) {
            return
        }

        if (!intent.hasExtra(EXTRA_RETRY_ITEM)) {
            return
        }

        val post = intent.getSerializableExtra(EXTRA_RETRY_ITEM) as MediaUpload
        // The stored post is found by the upload's uriString, and if no match comes back nothing
        // is retried.
        val pendingPost = viewModel.getPendingPostForRetry(post.uriString)
        if (pendingPost != null) {
            retryPost(pendingPost)
        }
    }

    private fun retryPost(post: PendingPost) {
        // The count is raised before the service starts, so it grows even when starting throws.
        viewModel.incrementRetryCount(post)
        // Now actually retry the post
        try {
            MediaUploadService.startForRetry(this, post)
        } catch (e: Exception) {
            // Starting failures are logged and swallowed, so the screen stays usable.
            Canary.LogException(this, e)
        }
    }

    private fun showDismissDialog() {
        AlertDialog.Builder(this)
                .setTitle(R.string.clear_uploads_question)
                .setMessage(R.string.clear_uploads_message)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    viewModel.dismissCompletedUploads(this@PendingPostsActivity.filesDir)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.no, null)
                .show()
    }

    private fun onPendingPostsChanged(newList: List<PendingPost>?) {
        if (null == newList) {
            return
        }

        // A separate list instance is passed to the adapter.
        val listChanged = ArrayList(newList)

        // all on an empty list is true, so an empty list also sets result code 105.
        if (listChanged.all { it.status == PendingPostStatus.SUCCESSFUL }) {
            // If every upload is successful, we return a special result code
            setResult(105)
        }

        // Example: statuses [SUCCESSFUL, FAILED] with the flag false show the action. Adding any
        // other status while the flag is true hides it again. An empty list counts as all
        // finished.
        if (listChanged.all { it.status == PendingPostStatus.SUCCESSFUL || it.status == PendingPostStatus.FAILED }
                && !showClearAction) {
            showClearAction = true
            invalidateOptionsMenu()
        } else if (listChanged.any { it.status != PendingPostStatus.SUCCESSFUL && it.status != PendingPostStatus.FAILED }
                && showClearAction) {
            showClearAction = false
            invalidateOptionsMenu()
        }

        (rvPendingPosts.adapter as PendingPostsAdapter).setList(listChanged)

        // Start a UI change transition and exclude the recycler view, since we just want to animate the empty state
        TransitionManager.beginDelayedTransition(clPendingPostsRoot,
                AutoTransition().excludeChildren(rvPendingPosts, true))

        // Visibility is switched after beginDelayedTransition so the empty-state swap is animated.
        if (listChanged.isEmpty()) {
            rvPendingPosts.hide()
            tvPendingPostsEmpty.show()
        } else {
            tvPendingPostsEmpty.hide()
            rvPendingPosts.show()
        }
    }
}
