/*
 * Creates FeedMediaUpload objects only through two factories, since the constructor is private.
 * One works from a freshly chosen URI with a caption and targets, the other from a stored
 * PendingPost. Both fill in description, file path, MIME type and targets after construction.
 */
package net.evrivan.puma.services

import android.content.Context
import android.net.Uri
import net.evrivan.cobra.Logg
import net.evrivan.cobra.giraffe.models.PostTargetsModel
import net.evrivan.puma.db.pendingpost.PendingPost
import net.evrivan.puma.extensions.realPath

class FeedMediaUpload private constructor(override val uriString: String) :
    MediaUpload(uriString) {

    companion object {
        fun fromContext(
            context: Context,
            uriString: String,
            comment: String,
            targetsInput: List<PostTargetsModel>
        ): FeedMediaUpload {
            Logg.i("MediaUpload", comment)
            val fileUri = Uri.parse(uriString)
            val upload = FeedMediaUpload(uriString)
            upload.description = comment
            // The path is resolved from the URI here, whereas fromPendingPost reuses the stored
            // filePath.
            upload.realPath = fileUri.realPath(context)
            // getType returns null for an unknown type, which leaves mimeType null.
            upload.mimeType = context.contentResolver.getType(fileUri)
            upload.targets = targetsInput
            return upload
        }
        fun fromPendingPost(
            context: Context,
            pendingPost: PendingPost
        ): FeedMediaUpload {
            val fileUri = Uri.parse(pendingPost.fileUri)
            val upload = FeedMediaUpload(pendingPost.fileUri)
            upload.realPath = pendingPost.filePath
            upload.mimeType = context.contentResolver.getType(fileUri)
            // A null post text becomes an empty description.
            upload.description = pendingPost.postText ?: ""
            upload.targets = pendingPost.targets
            return upload
        }
    }
}
