/*
 * Keeps queued uploads in a table and mirrors them into one observable list, which every write
 * reloads in full after changing the table. Adds and status changes run in order on one thread.
 * Retry counts, cancels and dismissals go through onBackgroundThread, so their order against each
 * other and against that thread is not fixed.
 */
package net.evrivan.puma.db.pendingpost

import android.util.Log
import java.io.File
import java.util.concurrent.Executors
import net.evrivan.cobra.giraffe.models.PostTargetsModel
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.util.ProviderPath
import net.evrivan.puma.util.deleteFileInProviderPath
import net.evrivan.puma.util.deleteFilesForProviderPath
import net.evrivan.puma.util.observer.ObservableList
import net.evrivan.puma.util.onBackgroundThread
import org.joda.time.DateTime

class PendingPostRepositoryImpl(internal val pendingPostTable: PendingPostTable)
        : BaseRepository<PendingPost>(pendingPostTable), PendingPostRepository {
    private val logTag = PendingPostRepository::class.java.simpleName
    /** One thread for a post's adding and status writes, so they land in the order they are made. */
    private val statusWrites = Executors.newSingleThreadExecutor()
    /**
     * Each update sorts by sortOrder, giving uploading, waiting, failed, successful, uploaded,
     * then submitted.
     */
    private val activePendingPosts: ObservableList<PendingPost> = ObservableList {
        if (it.size > 1) {
            // Posts whose status can't be read sort as 0
            it.sortBy { post ->
                try {
                    post.status.sortOrder
                } catch (e: Exception) {
                    0
                }
            }
        }
    }

    init {
        // Fills the list once at construction, off the caller's thread.
        onBackgroundThread { updateObservable() }
    }

    override fun getActivePendingPosts(): ObservableList<PendingPost> = activePendingPosts

    override fun add(fileUri: String, filePath: String, fileName: String, postText: String?, targets: List<PostTargetsModel>?) {
        Log.d(logTag, "Adding pending post: $fileUri")
        statusWrites.execute {
            // A new post always starts as WAITING with retry count 0 and no mode.
            val post = PendingPost(fileUri, filePath, fileName, postText, PendingPostStatus.WAITING, DateTime.now(), 0, null, targets)
            store(post, false)
            updateObservable()
        }
    }

    override fun updateStatus(fileUri: String, status: PendingPostStatus) {
        Log.d(logTag, "Updating pending post status")
        statusWrites.execute {
            pendingPostTable.updateStatus(fileUri, status)
            updateObservable()
        }
    }

    override fun updateRetryCount(pendingPost: PendingPost, count: Int) {
        Log.d(logTag, "Updating retry count to $count for post: $pendingPost")
        onBackgroundThread {
            // Finds the row by the post's id, unlike updateStatus, which matches on file URI.
            pendingPostTable.updateRetryCount(pendingPost.id, count)
            updateObservable()
        }
    }

    override fun cancelUploads() {
        Log.d(logTag, "Canceling uploads")
        onBackgroundThread {
            pendingPostTable.cancelUploads()
            updateObservable()
        }
    }

    override fun dismissCompletedUploads(rootPath: File, removedFailedUploads:Boolean) {
        Log.d(logTag, "Dismissing completed uploads")
        onBackgroundThread {
            if ( removedFailedUploads) {
                // When failed uploads go too, every captured file is deleted before the rows are
                // removed.
                deleteFilesForProviderPath(rootPath, ProviderPath.CAPTURED)
                pendingPostTable.dismissCompletedAndFailed()
            }else {
                val all = pendingPostTable.getAllCompleted()
                val allPosts = pendingPostTable.getAll()
                // If every post is completed, the whole captured folder is cleared; otherwise only
                // completed posts' files go, so files of unfinished uploads stay. Example: 3
                // completed of 5 posts deletes 3 files.
                if (all.size == allPosts.size) {
                    deleteFilesForProviderPath(rootPath, ProviderPath.CAPTURED)
                } else {
                    all.forEach { deleteFileInProviderPath(rootPath, it.fileName, ProviderPath.CAPTURED) }
                }
                pendingPostTable.dismissCompleted()
            }
            updateObservable()
        }
    }


    /**
     * Runs on the caller's thread; a post whose retryCount has reached 3 is left out.
     */
    override fun getPostsForRetry(): List<PendingPost> =
        pendingPostTable.getAllIncomplete().filter { it.retryCount < 3 }


    internal fun updateObservable() {
        Log.d(logTag, "Updating pending post observables")
        // Clearing first makes the list a fresh copy of the table rather than a merge with what it
        // held.
        activePendingPosts.clearData()
        activePendingPosts.update(pendingPostTable.getAll(),true)
    }
}
