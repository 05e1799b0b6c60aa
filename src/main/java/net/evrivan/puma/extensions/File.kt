/*
 * Turns a File into a shareable content Uri through the app's fixed FileProvider authority.
 */
package net.evrivan.puma.extensions

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun File.getFileUriWithProvider(context: Context): Uri {
    return FileProvider.getUriForFile(context, "net.evrivan.puma.fileprovider", this)
}
