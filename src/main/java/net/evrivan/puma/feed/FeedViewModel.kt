package net.evrivan.puma.feed

import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.DataRequest.Status
import net.evrivan.puma.db.post.PostDetail
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableList
import org.joda.time.DateTime

abstract class FeedViewModel(
        private val postRepository: PostRepository,
        private val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * A class representing an individual request for more posts before a certain date time.
     * This is used to hold onto additional load requests when a page load is already in progress.
     * Each waiting request will be handled in turn as each request completes.
     */
    private data class LoadMorePostsRequest(val before: DateTime, val authorId: Long? = null, val refresh: Boolean = false)

    private val logTag = "FeedViewModel"


    /**
     * The currently loaded list of posts, sorted newest first.
     */
    val posts = ObservableList<PostDetail> { list ->
        if (list.size > 1) {
            // Ordered by the post date in milliseconds, newest first; lists of zero or one items
            // are left unsorted.
            list.sortByDescending { it.post.date.millis }
        }
    }

    /**
     * The state of posts that are currently being fetched from the API.
     * Only one request for a page of posts may be made at a time.
     */
    val postsState = ObservableDataState()

    /**
     * The last content update time for which more posts were requested.
     */
    private var lastUpdateTime: DateTime = DateTime.now()

    /**
     * The currently waiting requests, to be handled as the current request completes.
     */
    private val waitingRequests = mutableListOf<LoadMorePostsRequest>()

    /**
     * Whether this is the initial loading state for the ViewModel.
     */
    protected var isInitialLoad: Boolean = true

    /**
     * Loads any additional data necessary for displaying content properly.
     */
    abstract fun initialLoad(authorId: Long? = null)

    /**
     * Requests for more posts be fetched from the API.
     */
    fun loadMorePosts(authorId: Long? = null) {
        // Request posts older than the last loaded one, unless already requested
        val lastPostPosition = posts.data.size - 1
        // Paging starts only once at least two posts are loaded, so an empty or single-post list
        // requests nothing.
        if (lastPostPosition > 0) {
            val lastContentUpdate = posts.data[lastPostPosition].post.date

            // The oldest loaded post's date doubles as the page cursor; if it matches the last
            // request, that page was already asked for, so repeated scroll callbacks do not issue
            // duplicate requests.
            if (lastContentUpdate != lastUpdateTime) {
                lastUpdateTime = lastContentUpdate
                Log.d(logTag, "Getting more posts before $lastContentUpdate")
                analyticsManager.logFeedPageDown()
                startNewPostsRequest(lastContentUpdate, false, authorId = authorId)
            }
        }
    }

    /**
     * Refreshes the posts feed, updating to include any new content.
     */
    fun refreshPosts(authorId: Long? = null) {
        // Clearing first and resetting the cursor to now lets the next loadMorePosts call request
        // the page after the fresh results instead of matching a stale cursor.
        posts.data.clear()
        val newContentUpdate = DateTime.now()
        lastUpdateTime = newContentUpdate
        startNewPostsRequest(newContentUpdate, true, authorId = authorId)
    }

    /**
     * Refreshes information for a specific post.
     */
    fun refreshLocalPost(postId: Long) {
        // Skips the cache so the single post is fetched again rather than served from stored data.
        postRepository.requestPostDetail(DataRequest(
                getLocalData = false,
                statusCallback = ::onPostRefreshStatusChanged
        ), postId)
    }

    /**
     * Starts a new content request, to get a page of posts from before a certain date time.
     * If a request is already in progress, the new request will be delayed until the current request
     * is complete.
     */
    protected fun startNewPostsRequest(before: DateTime, refresh: Boolean, authorId: Long? = null) {
        // Only one page request runs at a time. While one is loading, a refresh or load-more is
        // queued.
        if (!postsState.isLoading()) {
            postRepository.requestPostDetailList(DataRequest(
                    statusCallback = ::onPostsRequestStatusChanged
            ),
                    time = before,
                    inFeed = refresh,
                    userId = authorId)
        } else {
            Log.d(logTag, "Adding request to list. before: $before, authorId: $authorId")
            // Queued requests are replayed in the order added, one per completed request.
            waitingRequests.add(LoadMorePostsRequest(before, authorId = authorId, refresh = refresh))
        }
    }

    /**
     * Handles status changes to the request for a page of posts.
     * A full page load or error is handled by updating the display list of posts and state of the loading page.
     * Partial (cached) results are handled by updating the display list.
     * After a full page load or error, the next waiting request, if any, is started.
     */
    private fun onPostsRequestStatusChanged(status: DataRequest.Status<List<PostDetail>>) {
        when (status) {
            is Status.Partial -> {
                Log.d(logTag, "onPostsRequestStatusChanged: Partial")
                posts.update(status.data)
            }
            is Status.Loading -> {
                Log.d(logTag, "onPostsRequestStatusChanged: Loading")
                postsState.update(DataState.Loading())
            }
            is Status.Success -> {
                Log.d(logTag, "onPostsRequestStatusChanged: Success")
                // A refreshed result replaces the whole list instead of merging into posts already
                // shown, and reaches the observers even when it is empty.
                if (status.refreshed)
                    posts.data.clear()
                posts.update(status.data, status.refreshed)
                postsState.update(DataState.Success())
                // The queue only advances after Success or Error; Partial and Loading updates
                // leave waiting requests untouched.
                checkWaitingRequests()
            }
            is Status.Error -> {
                Log.d(logTag, "onPostsRequestStatusChanged: Error")
                postsState.update(DataState.Error(status.messageRes))
                checkWaitingRequests()
            }
        }
    }

    /**
     * Handles the refresh of a single post item, outside of the paginated post request,
     * by merging the refreshed post into the posts list.
     */
    private fun onPostRefreshStatusChanged(status: Status<PostDetail>) {
        // Statuses other than Error and Success are ignored, so the list only changes once a fresh
        // post arrives.
        when (status) {
            is Status.Error -> {
                Log.d(logTag, "onPostRefreshStatusChanged: Error")
            }
            is Status.Success -> {
                Log.d(logTag, "onPostRefreshStatusChanged: Success")
                posts.update(arrayListOf(status.data))
            }
            else -> {}
        }
    }

    /**
     * Checks if there are any additional requests to fetch posts that were waiting for the current
     * request to complete and handles the next request.
     */
    private fun checkWaitingRequests() {
        // Takes the oldest waiting request and removes it only after its request has started.
        if (waitingRequests.size > 0) {
            // Additional requests to make, start the next one
            val nextRequest = waitingRequests.first()
            Log.d(logTag, "Handling next request: $nextRequest")
            postRepository.requestPostDetailList(DataRequest(
                    statusCallback = ::onPostsRequestStatusChanged
            ), time = nextRequest.before, inFeed = nextRequest.refresh, userId = nextRequest.authorId)
            waitingRequests.remove(nextRequest)
        }
    }
}
