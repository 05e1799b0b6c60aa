/*
 * Declares the operations on queued uploads: adding one, changing its status by file URI or its
 * retry count by post, cancelling, clearing finished ones along with their captured files, and
 * listing posts to show or retry.
 */
package net.evrivan.puma.db.pendingpost

import java.io.File
import net.evrivan.cobra.giraffe.models.PostTargetsModel
import net.evrivan.puma.db.Repository
import net.evrivan.puma.util.observer.ObservableList

interface PendingPostRepository : Repository<PendingPost> {
    fun getActivePendingPosts(): ObservableList<PendingPost>
    fun add(fileUri: String, filePath: String, fileName: String, postText: String?, targets: List<PostTargetsModel>?)
    fun updateStatus(fileUri: String, status: PendingPostStatus)
    fun updateRetryCount(pendingPost: PendingPost, count:Int)
    fun cancelUploads()
    /**
     * Left at false, only completed uploads are cleared; true also clears failed ones.
     */
    fun dismissCompletedUploads(rootPath: File, removedFailedUploads: Boolean = false)
    fun getPostsForRetry(): List<PendingPost>
}
