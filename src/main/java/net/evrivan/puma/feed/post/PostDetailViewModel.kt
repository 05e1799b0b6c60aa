/*
 * Holds the state behind a post detail screen: one post, a date-sorted comment list, and loading
 * or error states for fetching the post, fetching comments, uploading a comment and removing the
 * post. Public methods start repository requests. Each request carries a status callback, and the
 * private handlers turn those statuses into updates of the observable item, list and states that
 * the screen watches. Comments are paged backwards in time from the oldest loaded comment, ten at
 * a time. A new request is skipped while one of the same kind is still loading.
 */
package net.evrivan.puma.feed.post

import android.util.Log

import androidx.lifecycle.ViewModel

import net.evrivan.puma.api.giraffe.PumaMediaApi
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.DataUpload
import net.evrivan.puma.db.comment.CommentDetail
import net.evrivan.puma.db.comment.CommentRepository
import net.evrivan.puma.db.post.PostDetail
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableItem
import net.evrivan.puma.util.observer.ObservableList

import org.joda.time.DateTime

class PostDetailViewModel(
    private val postRepository: PostRepository,
    private val commentRepository: CommentRepository,
    private val mediaApi: PumaMediaApi
) : ViewModel() {

    private val logTag = "PostDetailViewModel"
    /**
     * Page size for comment requests; a page of exactly this size is taken to mean older comments
     * may exist.
     */
    private val commentLimit = 10
    /**
     * Set from each comment page: a page of 10 gives true, a page of 7 gives false.
     */
    var moreCommentsAvailable = false

    /**
     * Post Data State
     */

    val post = ObservableItem<PostDetail>()
    val postState = ObservableDataState()
    val postRemoveState = ObservableDataState()

    /**
     * Comments Data State
     */

    val comments = ObservableList<CommentDetail> { items ->
        if (items.size > 1) {
            // Keeps comments oldest first by date in millis, which loadMoreComments relies on when
            // it treats the first item as the oldest; lists of zero or one item are left as they
            // are.
            items.sortBy { it.comment.date.millis }
        }
    }
    val commentsState = ObservableDataState()
    val commentUploadState = ObservableDataState(false)

    fun initialLoad(postId: Long) {
        // Fetches only what is missing, so calling this again after the data has arrived issues no
        // request.
        if (post.data == null) {
            startNewPostRequest(postId)
        }
        if (comments.data.isEmpty()) {
            val startTime = DateTime.now()
            startNewCommentsRequest(postId, startTime)
        }
    }

    fun loadMoreComments() {
        val oldestComment = comments.data.firstOrNull()
        // Pages back from the oldest loaded comment's date, or from now when the list is empty;
        // nothing is requested until the post has loaded, because its id is needed.
        val startTime = oldestComment?.comment?.date ?: DateTime.now()
        post.data?.id?.let { startNewCommentsRequest(it, startTime) }
    }

    fun uploadComment(text: String) {
        val dataUpload = DataUpload<CommentDetail>(
            statusCallback = { status ->
                onCommentUploadStatusChanged(status)
            }
        )
        // With no loaded post, no upload starts and the upload state stays unchanged.
        post.data?.let { commentRepository.uploadComment(dataUpload, it.id, text) }
    }

    fun removePost(force: Boolean){
        // Uses id 0 when no post is loaded; the result is reported through postRemoveState.
        postRepository.removePost(post.data?.id ?: 0, force, postRemoveState)
    }

    fun markPostAsViewed(){
        this.post.data?.id?.let { postRepository.viewPost(it) }
    }

    fun getVoiceCommentUrl(mediaKey: String): String {
        return mediaApi.getPublicUrl(mediaKey, "default")
    }

    /**
     * Private Methods
     */

    private fun startNewPostRequest(postId: Long){
        // This check reads postState, which the status handler sets to Loading, so a second call
        // made while the first is still running is only logged.
        if (!postState.isLoading()){
            val dataRequest = DataRequest<PostDetail>(
                statusCallback = { status ->
                    onPostRequestStatusChanged(status)
                }
            )
            postRepository.requestPostDetail(dataRequest, postId)
        } else {
            Log.d(logTag, "Skipping new post request. A request is already in progress.")
        }
    }

    private fun startNewCommentsRequest(
        postId: Long,
        time: DateTime,
        limit: Int = commentLimit,

        ) {
        // Same guard for comments: while commentsState is Loading, a second page request is
        // dropped, even one for a different start time.
        if (!commentsState.isLoading()) {
            val dataRequest = DataRequest<List<CommentDetail>>(
                statusCallback = { status ->
                    onCommentsRequestStatusChanged(status)
                }
            )
            commentRepository.requestCommentDetailList(
                dataRequest,
                postId,
                time,
                limit
            )
        } else {
            Log.d(logTag, "Skipping new comments request. A request is already in progress.")
        }
    }

    /**
     * Data Status Callbacks
     */


    private fun onPostRequestStatusChanged(status: DataRequest.Status<PostDetail>) {
        when (status) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onPostRequestStatusChanged: Loading")
                postState.update(DataState.Loading())
            }
            is DataRequest.Status.Partial -> {
                Log.d(logTag, "onPostRequestStatusChanged: Partial")
                // Partial data is published without changing postState, so the state stays Loading
                // until Success or Error arrives.
                post.update(status.data)
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onPostRequestStatusChanged: Success")
                post.update(status.data)
                postState.update(DataState.Success())
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onPostRequestStatusChanged: Error")
                // An error leaves any post data already published in place and passes on only the
                // message resource.
                postState.update(DataState.Error(status.messageRes))
            }
        }
    }

    private fun onCommentsRequestStatusChanged(status: DataRequest.Status<List<CommentDetail>>) {
        when (status) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onCommentsRequestStatusChanged: Loading")
                commentsState.update(DataState.Loading())
            }
            is DataRequest.Status.Partial -> {
                Log.d(logTag, "onCommentsRequestStatusChanged: Partial")
                // Both Partial and Success recompute the paging flag from the page size before
                // publishing the page.
                moreCommentsAvailable = status.data.size == commentLimit
                comments.update(status.data)
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onCommentsRequestStatusChanged: Success")
                moreCommentsAvailable = status.data.size == commentLimit
                comments.update(status.data)
                commentsState.update(DataState.Success())
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onCommentsRequestStatusChanged: Error")
                commentsState.update(DataState.Error(status.messageRes))
            }
        }
    }

    private fun onCommentUploadStatusChanged(status: DataUpload.Status<CommentDetail>) {
        when (status) {
            is DataUpload.Status.Loading -> {
                Log.d(logTag, "onCommentUploadStatusChanged: Loading")
                commentUploadState.update(DataState.Loading())
            }
            is DataUpload.Status.Success -> {
                Log.d(logTag, "onCommentUploadStatusChanged: Success")
                // An upload success that carries no data returns here, before the comment list or
                // the upload state changes.
                val data = status.data ?: return
                // The new comment is passed as a one-item list to the same update call used for
                // fetched pages.
                comments.update(arrayListOf(data))
                commentUploadState.update(DataState.Success())
            }
            is DataUpload.Status.Error -> {
                Log.d(logTag, "onCommentUploadStatusChanged: Error")
                commentUploadState.update(DataState.Error(status.messageRes))
            }
        }
    }
}
