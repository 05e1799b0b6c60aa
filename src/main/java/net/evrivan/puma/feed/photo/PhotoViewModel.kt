/*
 * Holds the posts shown by the photo pager and drives their loading through PostRepository. List
 * and single-post requests report back through DataRequest callbacks, which put results into posts
 * and loading, success or error into postsState for observers. loadList fetches only while posts
 * is empty. loadMorePosts pages backwards from the date of the oldest loaded post. Removing the
 * visible post reports through postRemoveState.
 */
package net.evrivan.puma.feed.photo

import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.post.PostDetail
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableList
import org.joda.time.DateTime

class PhotoViewModel(private val postRepository: PostRepository, private val prefsManager: PrefsManager) : ViewModel() {

    private val logTag              = "PhotoViewModel"

    private var isUserPostOwner     = false
    var visiblePost: PostDetail?    = null

    // Newest posts first
    val posts = ObservableList<PostDetail> { list ->
        if (list.size > 1) {
            // Descending millis puts the oldest post last, and loadMorePosts reads that entry as
            // its paging cursor.
            list.sortByDescending { it.post.date.millis }
        }
    }

    val postsState = ObservableDataState()

    var postRemoveState = ObservableDataState()

    /**
     * Cursor of the last page request. It starts at now, so the first real cursor normally differs
     * from it, and a repeated cursor is skipped.
     */
    private var lastUpdateTime = DateTime.now()

    fun setUserPostOwner(value: Boolean) {
        isUserPostOwner = value
    }

    fun isUserPostOwner(): Boolean {
        // Compares the visible post's author with the signed-in user. With no visible post and no
        // current user, both sides are null and the result is true.
        return visiblePost?.author?.id == prefsManager.currentUser?.id
    }

    fun loadList(goToPostId: Long? = null) {
        // Any loaded data blocks this call, so repeat calls reuse the list and further pages come
        // only from loadMorePosts.
        if(posts.data.size > 0) {
            return
        }
        postRepository.requestPostDetailList(DataRequest { status -> onListRequestStatusChanged(status)}, userId = goToPostId)
    }

    fun loadSingle(singlePostId: Long) {
        postRepository.requestPostDetail(DataRequest { status -> onSingleRequestStatusChanged(status)}, singlePostId)
    }

    fun removePost(stay: Boolean) {
        // With no visible post the id falls back to 0L; the outcome arrives through
        // postRemoveState, not a return value.
        postRepository.removePost(visiblePost?.id ?: 0L, stay, postRemoveState)
    }

    private fun onListRequestStatusChanged(status: DataRequest.Status<List<PostDetail>>) {
        when (status) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onListRequestStatusChanged: Loading")
                postsState.update(DataState.Loading())
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onListRequestStatusChanged: Success")
                // Posts are replaced before the state turns Success, so a state observer finds the
                // new data already in place.
                posts.update(status.data)
                postsState.update(DataState.Success())
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onListRequestStatusChanged: Error")
                postsState.update(DataState.Error(status.messageRes))
            }
            else -> {}
        }
    }

    private fun onSingleRequestStatusChanged(status: DataRequest.Status<PostDetail>) {
        when (status) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onSingleRequestStatusChanged: Loading")
                postsState.update(DataState.Loading())
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onSingleRequestStatusChanged: Success")
                // One post replaces the whole list, which leaves the pager with a single page.
                posts.update(arrayListOf(status.data))
                postsState.update(DataState.Success())
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onSingleRequestStatusChanged: Error")
                postsState.update(DataState.Error(status.messageRes))
            }
            else -> {}
        }
    }

    fun loadMorePosts(goToPostId: Long? = null) {
        val lastPostIndex = posts.data.size - 1
        // Paging needs at least two posts. With 10 posts the cursor is the date at index 9.
        if (lastPostIndex > 0) {
            val lastUpdateTime = posts.data[lastPostIndex].post.date

            if(lastUpdateTime != this.lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime

                Log.d(logTag, "Getting more posts before $lastUpdateTime")
                startNewPostsRequest(lastUpdateTime, false, goToPostId)
            }
        }
    }

    protected fun startNewPostsRequest(before: DateTime, forceRefresh: Boolean, goTo: Long? = null) {
        // While a list load is still running, no second request is issued.
        if(!postsState.isLoading()) {
            postRepository.requestPostDetailList(DataRequest { status -> onListRequestStatusChanged(status)}, before, forceRefresh, userId = goTo)
        }
    }
}
