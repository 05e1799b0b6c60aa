package net.evrivan.puma.services

import java.io.Serializable
import net.evrivan.cobra.giraffe.models.PostTargetsModel

/**
 * One file for MediaUploadService. Serializable, so it can travel as an intent extra (the retry
 * notification hands it to PendingPostsActivity).
 */
abstract class MediaUpload(open val uriString: String) : Serializable {
    var realPath: String? = null
    var mimeType: String? = null
    var description: String = ""
    /**
     * Null for uploads that are not posts (a profile photo).
     */
    var targets: List<PostTargetsModel>? = null
}
