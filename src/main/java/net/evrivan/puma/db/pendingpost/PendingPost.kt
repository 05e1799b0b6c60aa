/*
 * Holds one queued upload: the file it sends, optional text, mode and targets, plus a status and
 * retry count that change as the upload moves on.
 */
package net.evrivan.puma.db.pendingpost

import net.evrivan.cobra.giraffe.enums.SubmitPostMode
import net.evrivan.cobra.giraffe.models.PostTargetsModel
import net.evrivan.cobra.gson.IJsonTarget
import net.evrivan.puma.db.BaseModel
import org.joda.time.DateTime

data class PendingPost(
    val fileUri: String,
    val filePath: String,
    val fileName: String,
    val postText: String?,
    var status: PendingPostStatus,
    var lastUpdated: DateTime,
    var retryCount: Int = 0,
    var mode: SubmitPostMode? = null,
    var targets: List<PostTargetsModel>? = null
) : BaseModel(), IJsonTarget {
    /**
     * Starts at 0; retry-count updates find the stored row by this id.
     */
    override var id: Long = 0L
}
