/*
 * Keeps the local post store in step with the feed API and builds post details from it. Network
 * requests go through feedApi. Each result handler writes users, media, posts and comments into
 * their repositories, then rebuilds PostDetail objects from the local tables and passes them to
 * the DataRequest. Local-only requests read the tables on a background thread. Removal and view
 * calls update an ObservableDataState or notifications once the API answers. Methods that read the
 * tables call requireBackgroundThread, so their callers must already be off the main thread.
 */
package net.evrivan.puma.db.post

import android.util.Log
import net.evrivan.cobra.giraffe.models.FeedRecentItem
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.cobra.giraffe.results.FeedItemResult
import net.evrivan.cobra.giraffe.results.FeedRecentResult
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaFeedApi
import net.evrivan.puma.api.toComment
import net.evrivan.puma.api.toMedia
import net.evrivan.puma.api.toPost
import net.evrivan.puma.api.toUser
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.comment.CommentRepository
import net.evrivan.puma.db.media.MediaRepository
import net.evrivan.puma.db.notification.NotificationRepository
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.requireBackgroundThread

import org.joda.time.DateTime

/**
 * Repository class for Posts.
 */
class PostRepositoryImpl(private val feedApi: PumaFeedApi,
                         private val userRepository: UserRepository,
                         private val mediaRepository: MediaRepository,
                         private val commentRepository: CommentRepository,
                         private val notificationRepository: NotificationRepository,
                         private val postTable: PostTable) : BaseRepository<Post>(postTable), PostRepository {

    private val logTag = "PostRepository"

    /**
     * Network and local loading are independent. If both flags are set, the API call starts and a
     * local read is also scheduled, so the request can receive data twice: dataReceived's second
     * argument is true for the local read and false for the network result.
     */
    override fun requestPostDetailList(request: DataRequest<List<PostDetail>>, time: DateTime?, refresh: Boolean, limit: Int?, authorId: Long?) {
        if (request.getNetworkData) {
            // Without a limit, 20 posts are asked for; the lambda given to run receives the
            // ApiResponse.
            feedApi.recent(time, limit ?: 20, authorId).run {
                onFeedRecentResult(it, time, refresh, authorId, request)
            }
        }

        if (request.getLocalData) {
            onBackgroundThread {
                request.dataReceived(getPostDetailList(time, limit, authorId), true)
            }
        }
    }

    override fun requestPostDetail(request: DataRequest<PostDetail>, id: Long) {
        if (request.getNetworkData) {
            feedApi.item(id).run {
                onFeedItemResult(it, request)
            }
        }

        if (request.getLocalData) {
            onBackgroundThread {
                // getFromId can yield null for an unknown id, and getPostDetail then returns null,
                // so a missing post and a post whose user or media is absent both end in the same
                // error.
                val detail = getPostDetail(getFromId(id))
                if (detail != null) {
                    request.dataReceived(detail, true)
                } else {
                    request.failed(R.string.error_loading_post, true)
                }
            }
        }
    }

    override fun removePost(postId: Long, isDeleting: Boolean, dataState: ObservableDataState) {
        // Loading is published before the API call; onFeedRemoveResult later replaces it with
        // Success or Error.
        dataState.update(DataState.Loading())

        // isDeleting only chooses between the delete and hide endpoints; on success both clear the
        // post locally in the same way.
        if (isDeleting) {
            feedApi.delete(postId).run {
                onFeedRemoveResult(it, postId, isDeleting, dataState)
            }
        } else {
            feedApi.hide(postId).run {
                onFeedRemoveResult(it, postId, isDeleting, dataState)
            }
        }
    }

    override fun removePostsForUser(authorId: Long) {
        // Only the local table is changed here; no API call is made.
        requireBackgroundThread()

        Log.d(logTag, "Deleting posts from user $authorId")
        postTable.deleteForAuthorId(authorId)
    }

    override fun viewPost(postId: Long) {
        feedApi.view(postId).run { onFeedViewedResult(it, postId) }
    }

    /**
     * Retrieves [PostDetail]s combining the Post with its [User], [Media] and [CommentDetail]s
     * elements.
     */
    internal fun getPostDetailList(time: DateTime?, limit: Int?, authorId: Long?): List<PostDetail> {
        // Posts are read newest first and strictly before time, which is now when null. Any post
        // whose media or author row cannot be found is dropped, so the list can be shorter than
        // limit.
        requireBackgroundThread()

        val list = mutableListOf<PostDetail>()
        postTable.getAllBefore(time ?: DateTime.now(), limit, authorId).forEach {
            val postDetail = getPostDetail(it)
            if (postDetail != null) {
                list += postDetail
            }
        }
        return list
    }

    private fun getPostDetail(post: Post?): PostDetail? {
        requireBackgroundThread()

        if (post == null) {
            return null
        }

        // Media and user are required for a detail, while comments are fetched without a null
        // check.
        val media = mediaRepository.getFromId(post.mediaId)
        if (media == null) {
            return null
        }

        val user = userRepository.getFromId(post.authorId)
        if (user == null) {
            return null
        }

        val comments = commentRepository.getCommentDetailList(post.id)

        return PostDetail(post, user, media, comments)
    }

    private fun onFeedRecentResult(response: ApiResponse<FeedRecentResult>, time: DateTime?, refresh: Boolean, authorId: Long?, request: DataRequest<List<PostDetail>>) {
        when (response) {
            is Success -> {
                val result = response.result

                // A refresh clears every stored post first, so posts missing from the new response
                // do not stay in the table.
                if (refresh) {
                    postTable.deleteAll()
                }

                // Store users and posts in database
                result.users.forEach { userRepository.store(it.toUser()) }
                // Posts fetched for a single author are stored with replace and inFeed both false,
                // so they are left out of the general feed query, which filters on in_feed = 1.
                val replace = authorId == null
                result.posts.forEach { storeFeedRecentItem(it, replace = replace, inFeed = replace) }

                // Return fresh data
                val recentTime = time ?: DateTime.now()
                // The answer is re-read from the table using the page size as limit. For example,
                // if 20 posts come back, the 20 newest stored posts before time are sent, so the
                // caller receives stored rows, not the raw response.
                request.dataReceived(getPostDetailList(recentTime, result.posts.size, authorId), false, refresh)
            }

            is Failure -> {
                response.error.message?.let { Log.e(logTag, it) }
                request.failed(R.string.error_updating_feed, false)
            }
        }
    }

    private fun onFeedItemResult(response: ApiResponse<FeedItemResult>, request: DataRequest<PostDetail>) {
        when (response) {
            is Success -> {
                val result = response.result
                result.users.forEach { userRepository.store(it.toUser()) }

                storeFeedRecentItem(result.post)

                // The detail is rebuilt from the table so that it has the same shape as one
                // returned by the local path.
                val postDetail = getPostDetail(getFromId(result.post.id))
                if (postDetail != null) {
                    request.dataReceived(postDetail, false)
                } else {
                    request.failed(R.string.error_loading_post, false)
                }
            }

            is Failure -> {
                response.error.message?.let { Log.e(logTag, it) }
                request.failed(R.string.error_loading_post, false)
            }
        }
    }

    private fun onFeedRemoveResult(response: ApiResponse<AbstractGiraffeResult>, postId: Long, isDeleting: Boolean, state: ObservableDataState) {
        when (response) {
            is Success -> {
                // The post, its comments and its notifications are removed locally only after the
                // server has accepted the removal.
                delete(postId)
                commentRepository.deleteLocalCommentsForPost(postId)
                notificationRepository.deleteLocalNotificationsForPost(postId)
                state.update(DataState.Success())
            }

            is Failure -> {
                // On failure nothing local is deleted, and the error text depends on which action
                // was requested.
                val errorId = if (isDeleting) R.string.error_deleting_post else R.string.error_hiding_post
                state.update(DataState.Error(errorId))
            }
        }
    }

    private fun onFeedViewedResult(response: ApiResponse<AbstractGiraffeResult>, postId: Long) {
        when (response) {
            is Success -> {
                // Only a successful view marks the post's notifications as opened; a failure is
                // only logged.
                notificationRepository.markAllAsOpenedForPost(postId)
            }
            is Failure -> {
                Log.e(logTag, "Feed viewed error: ${response.error.message}")
            }
        }
    }

    /**
     * Media rows are written before the post and before each comment, which matches the posts
     * table's foreign key on media_id.
     */
    private fun storeFeedRecentItem(item: FeedRecentItem, replace: Boolean = true, inFeed: Boolean = true) {
        mediaRepository.store(item.media.toMedia())
        store(item.toPost(inFeed), replace)

        item.comments.forEach {
            val media = it.media
            if (media != null) {
                mediaRepository.store(media.toMedia())
            }

            // The comment's parent_id is overwritten with the post id before conversion, so every
            // stored comment is tied to this post.
            it.parent_id = item.id

            commentRepository.store(it.toComment())
        }
    }

}
