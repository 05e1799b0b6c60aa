package net.evrivan.puma.extensions

import android.content.Intent
import android.net.Uri
import java.util.ArrayList

/**
 * Extracts the data Uri from the Intent or the ClipData if present.
 */
val Intent.contentUris: ArrayList<Uri>
    get() {
        val uris = ArrayList<Uri>()
        val dataUri = data
        val clipData = clipData
        // The data Uri wins, and ClipData is read only when it is absent, so the two are never
        // merged. If neither is present, the list is empty.
        if (dataUri != null) {
            uris.add(dataUri)
        } else if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                uris.add(clipData.getItemAt(i).uri)
            }
        }
        return uris
    }
