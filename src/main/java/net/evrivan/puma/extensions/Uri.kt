/*
 * Provides image helpers for Uris: turning a Uri into a local file path, decoding a downsampled
 * bitmap, and correcting that bitmap for its EXIF orientation. In rotateImageFromUri,
 * getRotatedBitmap first reads the orientation through the content resolver, then calls getBitmap,
 * which resolves a path via realPath. For non-file Uris, realPath copies the content into a new
 * file, naming it with the extension from extension. Most failures are logged under logTag and
 * turned into null results rather than thrown.
 */
package net.evrivan.puma.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.annotation.RawRes
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileInputStream
import net.evrivan.cobra.helpers.IOHelpers
import net.evrivan.puma.util.ProviderPath
import net.evrivan.puma.util.createFileWithProviderPath

private const val logTag = "UriExtensions"

/**
 * A file-scheme Uri returns its own path. Any other scheme is copied into a new file under
 * ProviderPath.CAPTURED, so each call on a content Uri makes a fresh copy. The result is null when
 * the extension or the copy fails.
 */
fun Uri.realPath(context: Context): String? =
    if (scheme == "file") path
    else copyUriToFile(context, ProviderPath.CAPTURED)?.path

fun Uri.copyUriToFile(context: Context, providerPath: ProviderPath): File? {
    // The new file is named with this extension, so without a resolvable MIME type no file is
    // made.
    val fileExt = extension(context) ?: return null

    val file = createFileWithProviderPath(context, providerPath, fileExt)
    try {
        // If openInputStream returns null, the !! throws inside the try, and the catch below turns
        // that into a null result.
        context.contentResolver.openInputStream(this).use { inputStream ->
            IOHelpers.Copy(inputStream!!, file)
        }
    } catch (ex: Exception) {
        Log.e(logTag, "Uri.copyUriToFile: ${ex.message}")
        return null
    }
    return file

}

/**
 * Maps the resolver's MIME type to an extension. Null means there is no mapping or the lookup
 * threw.
 */
fun Uri.extension(context: Context): String? {
    var extension: String? = null

    try {
        extension =
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(this))
    } catch (ex: Exception) {
        Log.e(logTag, "Error resolving Uri extension: ${ex.message}")
    }

    return extension
}

/**
 * Returns the same Uri whether or not rotation succeeded. On success the rotated bitmap has been
 * written back to this Uri.
 */
fun Uri.rotateImageFromUri(context: Context): Uri {
    //  Rotate the image to the correct orientation
    getRotatedBitmap(context)?.saveExisting(context, this)
    return this
}

fun Uri.getBitmap(context: Context): Bitmap? {
    // Decode bitmap with inSampleSize set to have a max target of maxTargetFrac of the intended screen dimensions
    try {
        // The screen dimensions are divided as integers.
        val maxTargetFrac = 3 // Needs to be integer
        val maxTargetWidth = Resources.getSystem().displayMetrics.widthPixels / maxTargetFrac
        val maxTargetHeight = Resources.getSystem().displayMetrics.heightPixels / maxTargetFrac
        val imagePath = realPath(context)

        // The path comes from realPath, so a content Uri is copied to a file first. A null path
        // throws here and is caught below.
        FileInputStream(imagePath).use { inputStream ->
            val peekOptions = BitmapFactory.Options()
            peekOptions.inJustDecodeBounds = true

            BitmapFactory.decodeStream(inputStream, null, peekOptions)
            var imageWidth = peekOptions.outWidth
            var imageHeight = peekOptions.outHeight

            var inSampleSize = 1
            // The sample size doubles only while halving still leaves both sides at or above the
            // target. For example, on a 1080x2340 screen the targets are 360x780, and a 4000x3000
            // image stops at 2, decoding to 2000x1500. If the bounds decode failed, outWidth is
            // -1, so the loop never runs.
            while (((imageWidth / inSampleSize) / 2) >= maxTargetWidth && ((imageHeight / inSampleSize) / 2) >= maxTargetHeight) {
                inSampleSize *= 2
            }

            // A second stream is opened because the bounds-only decode has already consumed the
            // first.
            FileInputStream(imagePath).use { targetStream ->
                val targetOptions = BitmapFactory.Options()
                targetOptions.inSampleSize = inSampleSize

                return BitmapFactory.decodeStream(targetStream, null, targetOptions)
            }
        }
    } catch (ex: Exception) {
        Log.e(logTag, "Uri.getBitmap: ${ex.message}")
    }

    return null
}

fun Uri.getRotatedBitmap(context: Context): Bitmap? {
    //if the image Uri has an Orientation property, rotate and crop to offset it
    val ei = try {
        // The EXIF data is read straight from the content resolver, separately from the file copy
        // that getBitmap makes.
        context.contentResolver.openInputStream(this).use { inputStream ->
            ExifInterface(inputStream!!)
        }
    } catch (ex: Exception) {
        Log.e(logTag, "Uri.getRotatedBitmap: ${ex.message}")
        return null
    }

    // A missing tag gives ORIENTATION_UNDEFINED. Only the three rotation values below change the
    // bitmap; flipped or transposed orientations are left as decoded.
    val orientation = ei.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_UNDEFINED
    )

    // If decoding failed this is null, the safe calls skip rotation, and null is returned.
    var bitmap = getBitmap(context)

    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = bitmap?.rotateImage(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> bitmap = bitmap?.rotateImage(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> bitmap = bitmap?.rotateImage(270f)
    }

    return bitmap
}

fun Uri.getMimeType(context: Context): String? = context.contentResolver?.getType(this)

/**
 * Builds an android.resource Uri from the fixed package name and the numeric resource id.
 */
fun getRawResourceUri(@RawRes resourceId: Int): Uri {
    return Uri.parse("android.resource://net.evrivan.puma/$resourceId")
}
