/*
 * Lets Picasso load app media through custom `evrivan` URIs, either from a private on-disk LRU
 * cache or by downloading them into that cache. Callers build a URI with `load` or `loadMediaKey`
 * and hand it to Picasso. Picasso passes it to the inner handler's `load`, which draws the default
 * profile drawable or calls `loadMedia`. `loadMedia` tries the cache, then the network, and
 * returns a `Result` stream. `loadProgressive` chains several sizes into one view, and
 * `evictAllSafe` empties the shared disk cache.
 */
package net.evrivan.puma.managers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.RequestHandler
import java.io.File
import java.io.IOException
import java.util.Locale
import net.evrivan.cobra.Canary
import net.evrivan.cobra.common.Mutable
import net.evrivan.cobra.giraffe.http.GiraffeCall
import net.evrivan.cobra.http.HttpResponse
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.db.media.Media
import net.evrivan.puma.extensions.getDrawableCompat
import net.evrivan.puma.extensions.isLocalBuild
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.io.FileSystem
import okio.Okio

class PicassoManager(
    private val context: Context,
    private val apiContext: ApiContext,
    private val prefsManager: PrefsManager
) {

    private val logTag = "PicassoManager"

    private val scheme = "evrivan"
    private val mediaDomain = "media"

    // Special Scheme for "The Default Profile Picture"  This is the picture shown during offline usage.
    private val defaultProfileScheme = "evrivan-default-profile"

    /**
     * Number of network download tries in `loadMedia`; a try that throws is logged and the loop
     * moves on to the next.
     */
    private val maxAttempts = 2
    /**
     * 1024 * 1024 * 128 = 134,217,728 bytes; this fits in an Int before it is widened to Long.
     */
    private val maxDiskBytes = (1024 * 1024 * 128).toLong() // Max is 128MB

    private val picasso: Picasso
    private val diskCache: DiskLruCache

    /**
     * One handler object is both the listener and the request handler, so it logs load failures
     * and also serves the custom URIs; the debug indicators are enabled only for local builds.
     */
    init {

        val picassoManagerRequestHandler = PicassoManagerRequestHandler()
        picasso = Picasso.Builder(context)
            .loggingEnabled(false)
            .listener(picassoManagerRequestHandler)
            .indicatorsEnabled(context.isLocalBuild())
            .addRequestHandler(picassoManagerRequestHandler)
            .build()
        // The directory is created before `DiskLruCache.create` so the cache has somewhere to
        // write its journal and entries.
        val dcRoot = File(context.cacheDir, "media")
            .also { it.mkdirs() }

        // App version 1 and one value per entry, which is why every sink and source below uses
        // index 0.
        diskCache = DiskLruCache.create(FileSystem.SYSTEM, dcRoot, 1, 1, maxDiskBytes)
        Log.i(logTag, "Initialized DiskLruCache in ${diskCache.directory.absolutePath}")


    }

    fun load(media: Media, size: String) : RequestCreator = picasso.load(toMediaUri(media.key, size))
    fun loadMediaKey(mediaKey: String, size: String) : RequestCreator = picasso.load(toMediaUri(mediaKey, size))

    // The "!NONE" key stands for the default profile picture
    private fun toMediaUri(mediaKey: String, size: String): String =
        if (mediaKey == "!NONE") "$defaultProfileScheme://$mediaDomain/"
        else "$scheme://$mediaDomain/$mediaKey/$size"

    /**
     * Loads the sizes in order into one `ImageView`; for "s","m","l" it shows "s" first, then
     * replaces it with "m" and then "l" as each finishes. The recursion ends when no sizes are
     * left.
     */
    fun loadProgressive(
            media: Media, target: ImageView,
            opts: ((RequestCreator)->RequestCreator)?,
            vararg sizes : String) {
        if (sizes.isEmpty()) return
        Log.d(logTag,"loadProgressive(${media.key}, ${sizes.first()})")
        // Splits off the size to load now; the remaining sizes go to the callbacks.
        val (size, tail) = sizes.first() to sizes.drop(1).toTypedArray()
        var loader = load(media, size)
        // The caller's options are applied before `into`, so they affect only this step's request.
        opts?.let { loader = it(loader) ?: loader }
        loader.into(target, object : Callback {
            override fun onSuccess() {
                // Load with no placeholder
                val newOpts: (RequestCreator)->RequestCreator = { req ->
                    opts?.invoke(req)
                            ?.noPlaceholder()
                            ?: req.noPlaceholder()
                }
                loadProgressive(media, target, newOpts, *tail)
            }

            override fun onError() {
                // A failed size is skipped and the original options are kept, so the placeholder
                // still applies because nothing has been shown yet.
                loadProgressive(media, target, opts, *tail)
            }
        })
    }

    fun loadProgressive(media: Media, target: ImageView, vararg sizes : String) = loadProgressive(media, target, null, *sizes)

    /**
     * Clears only the on-disk cache, not Picasso's memory cache; an `IOException` is printed and
     * not thrown on.
     */
    fun evictAllSafe() {
        try {
            diskCache.evictAll()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Declared `inner` so it can read the outer `scheme`, `diskCache`, `apiContext` and `context`.
     */
    private inner class PicassoManagerRequestHandler : RequestHandler(),
        Picasso.Listener {
        override fun onImageLoadFailed(picasso: Picasso, uri: Uri, exception: Exception) {
            Log.e(logTag, exception.message ?: "Error loading image")
        }

        /**
         * URIs with any other scheme are left to Picasso's built-in handlers.
         */
        override fun canHandleRequest(data: Request): Boolean = when (data.uri.scheme) {
            scheme, defaultProfileScheme -> true
            else -> false
        }

        /**
         * The default-profile scheme is served whatever its path is; otherwise the first path
         * segment is the media key and the second is the size, matching `toMediaUri`.
         */
        override fun load(request: Request, networkPolicy: Int): Result? {
            Log.i(logTag, "Loading <${request.uri}>")

            if (request.uri.scheme == defaultProfileScheme)
                return loadDefaultProfilePhoto()
            else if (request.uri.pathSegments.isEmpty()) {
                Log.w(logTag, "Illegal PicassoManager.load() request")
                return null
            }

            return when (request.uri.host) {
                mediaDomain -> {
                    val mediaKey = request.uri.pathSegments[0]
                    val size = request.uri.pathSegments[1]
                    loadMedia(mediaKey, size, networkPolicy)
                }
                else -> null
            }
        }

        /**
         * A disk error is reported and then falls through to the network path, so a bad cache
         * entry does not block a download.
         */
        private fun loadMedia(mediaKey: String, size: String, networkPolicy: Int): Result? {
            try {
                val snapshot = getSnapshot(mediaKey, size)
                snapshot?.let {
                    Log.v(logTag, "Disk Loading <$mediaKey @ $size>")
                    val inputStream = Okio.buffer(snapshot.getSource(0)).inputStream()
                    return Result(inputStream, Picasso.LoadedFrom.DISK)
                }
            } catch (ex: Exception) {
                Canary.LogException(context, "PicassoManager.loadMediaFromDisk", ex)
                Log.e(logTag, "${ex.javaClass.simpleName} during loadMedia() from disk", ex)
            }

            // Offline-only requests stop after the cache miss and never reach the network.
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                // No point pushing forward if the request is supposed to be offline only
                return null
            } else {

                (0 until maxAttempts).forEach {
                    var editor: DiskLruCache.Editor? = null
                    try {
                        val contentLength: Long
                        val response: HttpResponse

                        // `result` receives the Content-Length response header; if the header is
                        // missing, the length becomes 0.
                        val result = Mutable<String>()
                        response = GiraffeCall(apiContext.userContext, "/media/download_redirect")
                            .UseSession()
                            .Use("media_key", mediaKey)
                            .Use("size", size)
                            .OutHeader("Content-Length", result)
                            .ReturnsResponse()
                            .BlockingResult()
                        // A header that is not a number throws here; the catch block below counts
                        // that as a failed try.
                        contentLength = result.value?.toLong() ?: 0L
                        Log.i(logTag, "Expecting $contentLength bytes of data")

                        // `edit` returns null while another edit of the same key is in progress;
                        // in that case the response is streamed straight through without caching.
                        editor = getEditor(mediaKey, size)
                        if (editor != null && response.source().isOpen) {
                            // Write data into disk cache editor
                            val contentLengthWritten = try {
                                with(editor.newSink(0)) {
                                    try {
                                        response.source().readAll(this)
                                    } finally {
                                        this.close()
                                    }
                                }
                            } finally {
                                response.close()
                            }


                            // Verify content length
                            Log.i(logTag, "Wrote $contentLength bytes of data")
                            // The entry is committed only when the byte counts match; for example,
                            // 5000 expected and 5000 written commits, while 4800 written aborts
                            // the edit and reports a mismatch.
                            if (contentLengthWritten == contentLength)
                                editor.commit()
                            else {
                                abortEditorSafe(editor)
                                Canary.LogException(
                                    context,
                                    "PicassoManager.loadMediaFromNet",
                                    Exception("Content Length Mismatch")
                                )
                            }


                            Log.v(logTag, "Network Loading <$mediaKey @ $size>")
                            // The data is read back from the cache because the response body has
                            // already been used up by writing it to disk.
                            getSnapshot(mediaKey, size)!!.let {
                                val inputStream = Okio.buffer(it.getSource(0)).inputStream()
                                return Result(inputStream, Picasso.LoadedFrom.NETWORK)
                            }
                        } else {
                            Log.v(logTag, "Network Passthrough <$mediaKey @ $size>")
                            // The live response stream is returned unclosed; Picasso reads it from
                            // here.
                            return Result(response.source().inputStream(), Picasso.LoadedFrom.NETWORK)
                        }
                    } catch (ex: Exception) {
                        Log.e(logTag, "${ex.javaClass.simpleName} during loadMedia($mediaKey)", ex)
                        Canary.LogException(context, "PicassoManager.loadMedia", ex)
                        // Aborting releases the cache entry for later edits; `editor` is still
                        // null when the failure happens before `getEditor`.
                        abortEditorSafe(editor)
                    }
                }
            }
            return null
        }

        /**
         * Accepts null and swallows abort errors, so a catch block that calls it cannot throw
         * again.
         */
        private fun abortEditorSafe(editor: DiskLruCache.Editor?) {
            editor ?: return
            try {
                editor.abort()
            } catch (ex: Exception) {
                Log.e(logTag, "Exception in abortEditor()", ex)
            }
        }

        private fun getSnapshot(mediaKey: String, size: String): DiskLruCache.Snapshot? =
            diskCache[diskKey(mediaKey, size)]

        private fun getEditor(mediaKey: String, size: String): DiskLruCache.Editor? =
            diskCache.edit(diskKey(mediaKey, size))

        /**
         * Lowercasing with `Locale.ROOT` and removing "!" and "." keep keys stable; for example,
         * "AbC" with size "2.0" becomes "abc_20".
         */
        private fun diskKey(mediaKey: String, size: String) =
            (mediaKey.replace("!", "") + "_" + size.replace(".", "")).lowercase(Locale.ROOT)

        /**
         * Renders the drawable into a bitmap at its own width and height, and reports it as loaded
         * from disk because no network is used.
         */
        private fun loadDefaultProfilePhoto(): Result {
            context.getDrawableCompat(
                    R.drawable.ic_blue_person
            )!!.let { defaultImageDrawable ->
                val bitmap = Bitmap.createBitmap(
                        defaultImageDrawable.intrinsicWidth,
                        defaultImageDrawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // A drawable starts with empty bounds, so without this call `draw` would paint
                // nothing onto the bitmap.
                defaultImageDrawable.setBounds(0, 0, canvas.width, canvas.height)
                defaultImageDrawable.draw(canvas)
                return Result(
                        bitmap,
                        Picasso.LoadedFrom.DISK
                )
            }
        }
    }
}
