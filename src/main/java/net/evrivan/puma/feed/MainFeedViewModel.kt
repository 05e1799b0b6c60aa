package net.evrivan.puma.feed

import java.io.File
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.db.pendingpost.PendingPostRepository
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.managers.PendingPostManager
import net.evrivan.puma.util.observer.ObservableItem
import org.joda.time.DateTime

class MainFeedViewModel(
        postRepository: PostRepository,
        private val pendingPostRepository: PendingPostRepository,
        private val pendingPostManager: PendingPostManager,
        analyticsManager: AnalyticsManager
) : FeedViewModel(postRepository, analyticsManager) {


    /**
     * The current status of any uploads for new posts that have been created.
     */
    val uploadStatus: ObservableItem<PendingPostManager.UploadStatus>
    private val logTag = "MainFeedViewModel"

    init {
        // Upload status is read once, at construction.
        uploadStatus = pendingPostManager.currentUploadStatus
    }

    override fun initialLoad(authorId: Long?) {
        // The guard stops repeated calls, such as on a re-created screen, from fetching again;
        // authorId is not used here.
        if (isInitialLoad) {
            isInitialLoad = false
            val newContentUpdate = DateTime.now()
            startNewPostsRequest(newContentUpdate, refresh = true)
        }
    }

    /**
     * Removes any uploads which have recently been completed and clears the current upload status.
     */
    fun dismissCompletedUploads(rootPath: File) {
        // Completed uploads are removed before the shown status is cleared.
        pendingPostRepository.dismissCompletedUploads(rootPath)
        pendingPostManager.clearUploadStatus()
    }
}
