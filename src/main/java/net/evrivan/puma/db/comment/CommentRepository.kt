/*
 * Declares how comments are accessed. Requests deliver their results through a DataRequest and
 * uploads report back through a DataUpload. It also offers a blocking local list query, with an
 * optional date cutoff and limit, and bulk deletion of one post's local comments.
 */
package net.evrivan.puma.db.comment

import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.DataUpload
import net.evrivan.puma.db.Repository
import org.joda.time.DateTime

interface CommentRepository : Repository<Comment> {
    fun requestCommentDetailList(request: DataRequest<List<CommentDetail>>, postId: Long, before: DateTime, limit: Int)
    fun uploadComment(upload: DataUpload<CommentDetail>, postId: Long, text: String)
    fun getCommentDetailList(postId: Long, before: DateTime? = null, limit: Int? = null): List<CommentDetail>
    fun deleteLocalCommentsForPost(postId: Long)
}
