/*
 * Fetches and sends comments by combining the feed API with local storage. Network results are
 * written locally first: their users, then each comment's media and the comment itself. The caller
 * then gets the list read back from the comments table, so delivered data matches the stored rows.
 * Details are built by joining each comment with its author and media through the user and media
 * repositories.
 */
package net.evrivan.puma.db.comment

import android.util.Log
import net.evrivan.cobra.giraffe.models.FeedCommentsItem
import net.evrivan.cobra.giraffe.results.FeedCommentsResult
import net.evrivan.cobra.giraffe.results.SubmitCommentResult
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaFeedApi
import net.evrivan.puma.api.toComment
import net.evrivan.puma.api.toMedia
import net.evrivan.puma.api.toUser
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.DataUpload
import net.evrivan.puma.db.media.MediaRepository
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.requireBackgroundThread
import org.joda.time.DateTime

class CommentRepositoryImpl(
        private val feedApi: PumaFeedApi,
        private val userRepository: UserRepository,
        private val mediaRepository: MediaRepository,
        private val commentTable: CommentTable
) : BaseRepository<Comment>(commentTable), CommentRepository {

    private val logTag = "CommentRepository"

    /**
     * Both flags may be set, and then both paths run. As the second argument to dataReceived, the
     * local path passes true and the network path passes false.
     */
    override fun requestCommentDetailList(request: DataRequest<List<CommentDetail>>, postId: Long, before: DateTime, limit: Int) {
        if (request.getNetworkData) {
            feedApi.comments(postId, before).run { onFeedCommentsResult(it, request, postId, before, limit) }
        }
        if (request.getLocalData) {
            onBackgroundThread { request.dataReceived(getCommentDetailList(postId, before, limit), true) }
        }
    }

    override fun uploadComment(upload: DataUpload<CommentDetail>, postId: Long, text: String) {
        feedApi.submitComment(postId, text).run { onFeedSubmitCommentResult(it, upload, postId) }
    }

    /**
     * Must run off the main thread. Comments whose author is not stored locally are dropped, so
     * the result can be shorter than limit.
     */
    override fun getCommentDetailList(postId: Long, before: DateTime?, limit: Int?): List<CommentDetail> {
        requireBackgroundThread()
        return commentTable.getCommentsForPost(postId, before, limit)
                .mapNotNull { getCommentDetail(it) }
    }

    override fun deleteLocalCommentsForPost(postId: Long) {
        val deletedRows = commentTable.deleteCommentsForPost(postId)
        Log.d(logTag, "Removed $deletedRows comments for post $postId")
    }

    /**
     * Returns null for a null comment or a missing author. A missing media record only leaves
     * media null.
     */
    private fun getCommentDetail(comment: Comment?) : CommentDetail? {
        requireBackgroundThread()
        comment ?: return null
        val user = userRepository.getFromId(comment.authorId) ?: return null
        val media = mediaRepository.getFromId(comment.mediaId)
        return CommentDetail(comment, user, media)
    }

    private fun onFeedCommentsResult(response: ApiResponse<FeedCommentsResult>, request: DataRequest<List<CommentDetail>>, postId: Long, before: DateTime, limit: Int) {
        when (response) {
            is Success -> {
                // Users are stored before comments so that the later detail lookup can find each
                // author.
                response.result.let { result ->
                    result.users.forEach { userModel ->
                        userRepository.store(userModel.toUser())
                    }
                    result.comments.forEach { commentResult ->
                        storeFeedComment(commentResult, postId)
                    }
                }
                // Reads back from the table with the same before and limit values. The result can
                // therefore include comments stored earlier, not only this response.
                request.dataReceived(getCommentDetailList(postId, before, limit), false)
            }
            is Failure -> {
                // Logs only when the error has a message, but always reports failure.
                response.error.message?.let { Log.e(logTag, it) }
                request.failed(R.string.error_loading_comments, false)
            }
        }
    }

    private fun onFeedSubmitCommentResult(response: ApiResponse<SubmitCommentResult>, upload: DataUpload<CommentDetail>, postId: Long) {
        when (response) {
            is Success -> {
                // The stored comment is reloaded by the id the server returned.
                val comment = response.result.comment
                storeFeedComment(comment, postId)
                // Reads the stored row back; without the author stored locally the upload fails.
                upload.success(getCommentDetail(getFromId(comment.id)) ?: return upload.failed(R.string.error_sending_comment))
            }
            is Failure -> {
                response.error.message?.let { Log.e(logTag, it) }
                upload.failed(R.string.error_sending_comment)
            }
        }
    }

    /**
     * Media is stored before the comment, which matches the table's foreign key on media_id. The
     * item is mutated so that toComment sees the requested post id.
     */
    private fun storeFeedComment(item: FeedCommentsItem, parent_id: Long) {
        item.media?.let { mediaRepository.store(it.toMedia()) }
        item.parent_id = parent_id
        store(item.toComment())
    }
}
