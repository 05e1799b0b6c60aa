/*
 * Shows one attachment of a new post as a slide. It reads a NewPostItem from the fragment
 * arguments and displays its bitmap. For videos it also shows the duration label, plus a play
 * overlay unless local preview is marked unsupported. Tapping the image opens VideoActivity, but
 * only for previewable videos, and tapping the root view calls onExit. newInstance stores the item
 * under the "ITEM" key that onCreateView reads; without that argument the item is null, the image
 * is cleared and the duration label is hidden.
 */
package net.evrivan.puma.feed.post

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import net.evrivan.puma.R
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.feed.video.VideoActivity

/**
 * Slide of the slide show to be able to preview all the images
 */
class ImagePreviewSlideFragment : Fragment() {
    /**
     * Set by the host and invoked when the slide's root view is tapped; while null, those taps do
     * nothing.
     */
    var onExit: (() -> Unit)? = null

    private var llPostPlayOverlay: LinearLayoutCompat? = null
    lateinit var ctx: Context

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val item = arguments?.getParcelable<NewPostItem>("ITEM")

        val view = inflater.inflate(R.layout.new_post_photo_view, container, false)
        // ctx must be set before getBitmap and getIsVideo are called below and before any tap
        // reaches onClickPreview, which reads it.
        ctx = requireActivity()

        llPostPlayOverlay = view.findViewById(R.id.llPostPlayOverlay)
        val ivPreviewImage = view.findViewById<ImageView>(R.id.ivPreviewImage)
        ivPreviewImage.setOnClickListener { onClickPreview(item) }

        // getBitmap fills the item's cached preview data on its first call, so the getIsVideo
        // check that follows normally reads the cached flag instead of recomputing it.
        ivPreviewImage.setImageBitmap(item?.getBitmap(ctx))
        if (item != null && item.getIsVideo(ctx)) {
            view.findViewById<View>(R.id.tvVideoDuration).show()
            view.findViewById<TextView>(R.id.tvVideoDuration).text = item.durationDisplay
            // Every video shows its duration text, but the play overlay appears only when the
            // video can be previewed locally, the same condition onClickPreview checks.
            if (!item.getIsLocalPreviewUnsupported()) {
                llPostPlayOverlay?.show()
            } else {
                llPostPlayOverlay?.hide()
            }
        } else {
            view.findViewById<View>(R.id.tvVideoDuration).hide()
        }

        view.findViewById<View>(R.id.clSlideshowRoot)
            .setOnClickListener {
                onExit?.invoke()
            }

        return view
    }

    /**
     * Starts the video preview when the item is a previewable video
     */
    private fun onClickPreview(item: NewPostItem?) {
        // Taps on images, on unsupported videos or on a null item fall through without starting
        // anything.
        if (item != null && item.getIsVideo(ctx) && !item.getIsLocalPreviewUnsupported()) {
            startVideoActivityFromURI(item.contentUri)
        }
    }

    /**
     * Open video activity to view the video from the contentUri
     */
    private fun startVideoActivityFromURI(contentUri: Uri) {
        val intent = Intent(requireContext(), VideoActivity::class.java).apply {
            // VideoActivity receives the URI as a string under "VIDEO_URI".
            putExtra("VIDEO_URI", contentUri.toString())
        }
        startActivity(intent)
    }

    companion object {
        /**
         * Creates a new instance of the ImagePreviewSlideFragment with the selected item
         */
        fun newInstance(item: NewPostItem?): ImagePreviewSlideFragment {
            val bundle = Bundle().apply {
                // A null item is stored as is and later produces an empty slide.
                putParcelable("ITEM", item)
            }
            return ImagePreviewSlideFragment().apply { arguments = bundle }
        }
    }
}
