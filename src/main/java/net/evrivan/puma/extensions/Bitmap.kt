/*
 * Writes bitmaps as PNG at quality 100, either into an existing content Uri or into a new file
 * created for a ProviderPath. It also rotates bitmaps with a matrix.
 */
package net.evrivan.puma.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.Log

import java.io.FileOutputStream
import java.io.IOException

import net.evrivan.puma.util.ProviderPath
import net.evrivan.puma.util.createFileWithProviderPath

/**
 * Failures are only logged: an IOException is caught, and a null stream from openOutputStream
 * writes nothing and raises no error.
 */
fun Bitmap.saveExisting(context: Context, existingUri: Uri) {
    try {
        val out =
                context.contentResolver.openOutputStream(existingUri)
        out?.use { stream ->
            this.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }
    } catch (e: IOException) {
        Log.e("Bitmap", "Failed to save bitmap: ${e.message}")
    }
}

fun Bitmap.saveWithProvider(context: Context,
                            providerPath: ProviderPath): Uri {
    val file = createFileWithProviderPath(context, providerPath,
                                                  "png")

    try {
        val fileOutputStream = FileOutputStream(file)
        fileOutputStream.use {
            if (!this.compress(Bitmap.CompressFormat.PNG,
                               100,
                               it)) {
                throw IOException("Failed to compress bitmap")
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // A failed write deletes the partly written file before the exception is rethrown, so no
        // truncated PNG is left behind.
        file.delete()
        throw e
    }
    // The Uri is returned only when the bitmap was written completely.
    return file.getFileUriWithProvider(context)
}

fun Bitmap.rotateImage(angle: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(angle) }
    // The output bounds grow to fit the rotated image; for example, a 100x50 bitmap rotated by 90
    // comes back 50x100.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
