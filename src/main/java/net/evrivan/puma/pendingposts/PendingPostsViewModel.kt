/*
 * Exposes the active pending posts to the screen and passes retry and dismiss actions on to the
 * repository and the manager. The list is fetched once when the view model is built, and retry
 * lookups search its current data.
 */
package net.evrivan.puma.pendingposts

import java.io.File

import net.evrivan.puma.db.pendingpost.PendingPost
import net.evrivan.puma.db.pendingpost.PendingPostRepository
import net.evrivan.puma.db.pendingpost.PendingPostStatus
import net.evrivan.puma.managers.PendingPostManager
import net.evrivan.puma.util.observer.ObservableList

class PendingPostsViewModel(
    private val pendingPostRepository: PendingPostRepository,
    private val pendingPostManager: PendingPostManager
) : androidx.lifecycle.ViewModel() {

    private val logTag = "PendingPostsViewModel"

    val pendingPosts: ObservableList<PendingPost> = pendingPostRepository.getActivePendingPosts()

    fun incrementRetryCount(pendingPost: PendingPost) {
        // The stored count becomes the post's current value plus one, so 2 becomes 3.
        pendingPostRepository.updateRetryCount(pendingPost, pendingPost.retryCount + 1)
    }

    fun dismissCompletedUploads(rootPath: File) {
        pendingPostRepository.dismissCompletedUploads(rootPath, true)
        pendingPostManager.removeAllFailedNotifications()
    }

    fun getPendingPostForRetry(fileUri: String): PendingPost? {
        // This returns the first post whose URI string matches and whose status is FAILED, or null
        // if there is none.
        return pendingPosts.data.firstOrNull { it.fileUri == fileUri && it.status == PendingPostStatus.FAILED }
    }


}
