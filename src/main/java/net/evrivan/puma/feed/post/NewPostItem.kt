package net.evrivan.puma.feed.post

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import java.io.IOException
import java.util.concurrent.TimeUnit
import net.evrivan.puma.R
import net.evrivan.puma.extensions.getMimeType
import net.evrivan.puma.extensions.getRotatedBitmap

/**
 * Class for the post elements
 */
data class NewPostItem(val contentUri: Uri) : Parcelable {
	var logTag = "NewPostItem"
	/**
	 * A null bitmap doubles as the "not yet computed" flag. If the mime type is neither video nor
	 * image, or decoding gives null, the preview data is recomputed on every getter call.
	 */
	private var bitmap: Bitmap? = null
	private var isVideo = false
	var durationDisplay = ""
	var comment = ""

	var isLocalPreviewUnsupported = false

	/**
	 * Only contentUri and comment survive parcelling. The bitmap, video flag, duration and
	 * unsupported flag are recomputed lazily after unparcelling.
	 */
	constructor(parcel: Parcel) : this(parcel.readParcelable<Parcelable>(Uri::class.java.classLoader) as Uri) {
		comment = parcel.readString() ?: ""
	}

	fun getBitmap(context: Context): Bitmap? {
		if (bitmap == null) {
			calculatePreviewData(context)
		}
		return bitmap
	}

	/**
	 * This may run calculatePreviewData, so it can throw VideoProcessingError.
	 */
	fun getIsVideo(context: Context): Boolean {
		if (bitmap == null) {
			calculatePreviewData(context)
		}
		return isVideo
	}

	/**
	 * If video has unsupported format by the Android apps this returns true
	 */
	fun getIsLocalPreviewUnsupported(): Boolean {
		// This does not compute anything. It stays false until getBitmap or getIsVideo has run.
		return isLocalPreviewUnsupported
	}

	/**
	 * Calculates all the data required for the preview of the item
	 */
	private fun calculatePreviewData(ctx: Context){
		// Either it is a video or it is an image
		val mimeType = contentUri.getMimeType(ctx) ?: ""
		// An unknown mime type becomes "", so it matches neither branch.
		if (mimeType.startsWith("video")) {
			// Video
			// Get thumbnail and duration
			// Creates frame extractor for the the video
			val frameExtractor = MediaMetadataRetriever()
			try {
			// The four listed exceptions are wrapped and rethrown. Any other exception falls back
			// to the placeholder bitmap and marks the item unsupported.
			try {
				frameExtractor.setDataSource(ctx, contentUri)
			} catch (e: IllegalStateException) {
				throw VideoProcessingError(e)
			} catch (e: IOException) {
				throw VideoProcessingError(e)
			} catch (e: IllegalArgumentException) {
				throw VideoProcessingError(e)
			} catch (e: SecurityException){
				throw VideoProcessingError(e)
			} catch (e: Exception) {
				if (e.message != null) Log.e(logTag, e.message!!)
				// apply defaults
				isVideo = true
				durationDisplay = ctx.getString(R.string.unable_show_preview)
				bitmap = BitmapFactory.decodeResource(ctx.resources, R.drawable.not_supported_video)
				isLocalPreviewUnsupported = true
				return
			}
			// Get bitmap to display
			bitmap = frameExtractor.getFrameAtTime(100 * 50)

			// Get video duration
			val durationStr = frameExtractor.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
			// In case duration is empty
			val time = if (durationStr.isNullOrBlank()) {
				// A missing or blank duration shows as zero minutes and zero seconds.
				0L
			} else {
				// This throws NumberFormatException if the metadata is not numeric.
				durationStr.toLong()
			}
			val durationMin = TimeUnit.MILLISECONDS.toMinutes(time)
			// This gives the leftover seconds. For example, 125000 ms gives 2 minutes and 125 -
			// 120 = 5 seconds.
			val durationSec = TimeUnit.MILLISECONDS.toSeconds(time) - durationMin * 60
			durationDisplay = ctx.getString(R.string.format_minutes_seconds, durationMin, durationSec)
			} finally {
				frameExtractor.release()
			}
			isVideo = true
		} else if (mimeType.startsWith("image")) {
			// Image
			// get bitmap of the image
			bitmap = contentUri.getRotatedBitmap(ctx)
			isVideo = false
		}
	}

	// Parcel writing for the list
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The write order must match the order the Parcel constructor reads.
		parcel.writeParcelable(contentUri, flags)
		parcel.writeString(comment)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Exception for when there is an error while processing the video
	 */
	class VideoProcessingError(throwable: Exception) : Exception(throwable)

	companion object {
		// Whether an error was thrown for a video
		var thrownError = false

		/**
		 * Parse a new post item from a parcel
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<NewPostItem> = object : Parcelable.Creator<NewPostItem> {
			override fun createFromParcel(parcel: Parcel): NewPostItem {
				return NewPostItem(parcel)
			}

			override fun newArray(size: Int): Array<NewPostItem?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Creates the NewPostItems corresponding to the URIs
		 */
		@Throws(IllegalArgumentException::class, SecurityException::class)
		fun from(uris: List<Uri>): List<NewPostItem> {
			// Preview data is not computed here. Items stay lazy until a getter is called.
			return uris.map { fromUri(it) }
		}

		fun fromUri(uri: Uri): NewPostItem {
			return NewPostItem(uri)
		}
	}
}
