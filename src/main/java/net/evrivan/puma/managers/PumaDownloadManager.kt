/*
 * Queues a media file for download with the system DownloadManager. It resolves the public URL
 * through PumaMediaApi and names the file after its media type. All work runs inside an
 * onBackgroundThread block. A completion notification is shown when the download finishes.
 */
package net.evrivan.puma.managers

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log

import net.evrivan.cobra.giraffe.enums.MediaType
import net.evrivan.puma.R
import net.evrivan.puma.api.giraffe.PumaMediaApi
import net.evrivan.puma.app.PumaApplication
import net.evrivan.puma.db.media.Media
import net.evrivan.puma.util.onBackgroundThread

import org.joda.time.DateTime

class PumaDownloadManager(
    private val app: PumaApplication,
    private val mediaApi: PumaMediaApi) {
    private val logTag = "PumaDownloadManager"
    private val downloadManager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    fun enqueue(media: Media) {
        onBackgroundThread {
            Log.d(logTag, "Starting download .. ")
            val downloadUrl = mediaApi.getPublicUrl(mediaKey=media.key, size="default")
            val request = DownloadManager.Request(Uri.parse(downloadUrl))
            Log.d(logTag, "download: Media type to be downloaded ${media.type}")
            // A null type skips the destination, so DownloadManager picks the file location
            // itself.
            if (media.type != null) {
                val extension = when(media.type) {
                    MediaType.IMAGE_JPEG -> ".jpg"
                    MediaType.VIDEO_MP4 -> ".mp4"
                    MediaType.AUDIO_MP3 -> ".mp3"
                    else -> return@onBackgroundThread
                }
                // The file name is the current epoch milliseconds plus the extension, for example
                // "<millis>.mp4".
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "${DateTime.now().millis}$extension")
            }
            request.setTitle(app.getString(R.string.evrivan_download))
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            downloadManager.enqueue(request)
        }
    }
}
