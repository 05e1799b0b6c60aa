package net.evrivan.puma.services

import android.content.Context
import android.net.Uri
import net.evrivan.puma.extensions.realPath

class ProfilePhotoMediaUpload private constructor(override val uriString: String) : MediaUpload(uriString) {

    companion object {
        /**
         * Path and MIME type are resolved once here. The MIME type is null if the resolver does
         * not know the URI.
         */
        fun fromContext(context: Context, uriString: String): ProfilePhotoMediaUpload {
            val uri = Uri.parse(uriString)
            return ProfilePhotoMediaUpload(uriString).apply {
                realPath = uri.realPath(context)
                mimeType = context.contentResolver.getType(uri)
            }
        }
    }
}
