/*
 * Shows the media picked for a new post inside a card, either as one large preview of the first
 * item or as a grid of up to four tiles with a counter tile for the rest, along with a caption
 * button and caption field. Each constructor inflates the same layout, caches its child views,
 * sizes the large preview from the screen width and routes every tap to one of the public callback
 * properties. Assigning newPostItems loads bitmaps and then calls reloadPreview, which picks the
 * visible views; assigning useGrid only reruns reloadPreview. The caption layout is switched by
 * addComment, which reloadPreview also calls for the first item's stored comment.
 */
package net.evrivan.puma.feed.post

import android.content.Context
import android.content.res.Resources
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.ContentLoadingProgressBar
import net.evrivan.puma.R
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show

/**
 * The class has no primary constructor, so all property initializers, including those declared
 * below the constructors, run right after the super call and before any constructor body. The view
 * references assigned in the bodies are therefore not reset to null afterwards.
 */
class NewPostCard : CardView {

    /**
     * Once a constructor has run, these lists hold four entries each in tile order, and one index
     * picks the image, play overlay and duration text of the same tile.
     */
    private var gridImages: List<ImageView?> = emptyList()
    private var gridPreviewIcons: List<LinearLayoutCompat?> = emptyList()
    private var gridDurationTvs: List<TextView?> = emptyList()
    private var gridDurationBackgrounds: List<FrameLayout?> = emptyList()
    private var lPostPlayOverlay1: LinearLayoutCompat? = null
    private var lPostPlayOverlay2: LinearLayoutCompat? = null
    private var lPostPlayOverlay3: LinearLayoutCompat? = null
    private var lPostPlayOverlay4: LinearLayoutCompat? = null
    private var flNewPostMoreBackground: FrameLayout? = null
    private var tvNewPostMore: AppCompatTextView? = null

    /**
     * Used when the card is built from code. Inflating with this as the root attaches the layout's
     * views to the card and returns the card itself, so the lookups below search its children.
     */
    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.new_post_card, this)

        ivNewPostPreview = view.findViewById(R.id.ivNewPostPreview)
        // The grid images, overlays and duration texts are cast without a null check, so the
        // layout must contain each of these ids with a matching type or construction throws.
        val ivNewPostPreview1 = view.findViewById(R.id.ivNewPostPreview1) as ImageView
        val ivNewPostPreview2 = view.findViewById(R.id.ivNewPostPreview2) as ImageView
        val ivNewPostPreview3 = view.findViewById(R.id.ivNewPostPreview3) as ImageView
        val ivNewPostPreview4 = view.findViewById(R.id.ivNewPostPreview4) as ImageView
        llPostPlayOverlay = view.findViewById(R.id.llPostPlayOverlay) as LinearLayoutCompat
        lPostPlayOverlay1 = view.findViewById(R.id.lPostPlayOverlay1) as LinearLayoutCompat
        lPostPlayOverlay2 = view.findViewById(R.id.lPostPlayOverlay2) as LinearLayoutCompat
        lPostPlayOverlay3 = view.findViewById(R.id.lPostPlayOverlay3) as LinearLayoutCompat
        lPostPlayOverlay4 = view.findViewById(R.id.lPostPlayOverlay4) as LinearLayoutCompat
        val tvNewPostDuration1 = view.findViewById(R.id.tvNewPostDuration1) as TextView
        val tvNewPostDuration2 = view.findViewById(R.id.tvNewPostDuration2) as TextView
        val tvNewPostDuration3 = view.findViewById(R.id.tvNewPostDuration3) as TextView
        val tvNewPostDuration4 = view.findViewById(R.id.tvNewPostDuration4) as TextView
        flNewPostMoreBackground = view.findViewById(R.id.flNewPostMoreBackground)
        tvNewPostMore = view.findViewById(R.id.tvNewPostMore)
        pbLoading = view.findViewById(R.id.pbLoading)
        btnNewPostCaption = view.findViewById(R.id.btnNewPostCaption)
        clNewPostCardViewContent = view.findViewById(R.id.clNewPostCardViewContent)
        etNewPostCaption = view.findViewById(R.id.etNewPostCaption)
        tvNewPostDuration = view.findViewById(R.id.tvNewPostDuration)
        cvNewPostContent = view.findViewById(R.id.cvNewPostContent)
        // Each listener reads its callback property at tap time, so callbacks assigned after
        // construction are still used, and a null callback makes the tap do nothing.
        btnNewPostCaption?.setOnClickListener { onClickAddComment?.invoke() }
        // The large preview spans the screen width less 16dp; for example, with a 1080 px wide
        // screen and 16.dpToPx giving 48, the width becomes 1032 px.
        with(ivNewPostPreview?.layoutParams) {
            this?.width = Resources.getSystem().displayMetrics.widthPixels - 16.dpToPx
        }
        with(ivNewPostPreview?.layoutParams) {
            // The height is three quarters of that same width, so 1032 px wide gives (1032 *
            // 0.75).toInt() = 774 px high; the safe calls skip both steps if the view or its
            // layout params are missing.
            this?.height = (
                (
                    Resources.getSystem().displayMetrics.widthPixels -
                        16.dpToPx
                    ) * 0.75F
                ).toInt()
        }
        // loadBitmaps and reloadPreview pair tile i with item i, so the order of these lists must
        // match the tile order in the layout.
        gridImages = listOf(ivNewPostPreview1, ivNewPostPreview2, ivNewPostPreview3, ivNewPostPreview4)
        gridPreviewIcons = listOf(lPostPlayOverlay1, lPostPlayOverlay2, lPostPlayOverlay3, lPostPlayOverlay4)
        gridDurationTvs = listOf(tvNewPostDuration1, tvNewPostDuration2, tvNewPostDuration3, tvNewPostDuration4)
        ivNewPostPreview?.setOnClickListener { onClickPreview?.invoke() }
        // A grid tile and the play overlay on top of it report the same index, 0 to 3, so both
        // taps reach onClickPhoto with the position of that item.
        gridImages.forEachIndexed { index, it -> it?.setOnClickListener { onClickPhoto?.invoke(index) } }
        gridPreviewIcons.forEachIndexed { index, ll -> ll?.setOnClickListener { onClickPhoto?.invoke(index) } }
        // This overlay only covers the large preview of the first item, so it always reports 0.
        llPostPlayOverlay?.setOnClickListener { onClickPlayIcon?.invoke(0) }
        // The counter tile reports 4, the index of the first item that has no tile of its own.
        flNewPostMoreBackground?.setOnClickListener { onClickPhoto?.invoke(4) }

        // The property initializers do not run the setters. This first pass therefore sees an
        // empty list with useGrid false, and only hides the grid views.
        reloadPreview()
    }

    /**
     * Android's layout inflater calls this constructor when the card is declared in XML; it does
     * the same setup as the context-only constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.new_post_card, this)

        ivNewPostPreview = view.findViewById(R.id.ivNewPostPreview)
        val ivNewPostPreview1 = view.findViewById(R.id.ivNewPostPreview1) as ImageView
        val ivNewPostPreview2 = view.findViewById(R.id.ivNewPostPreview2) as ImageView
        val ivNewPostPreview3 = view.findViewById(R.id.ivNewPostPreview3) as ImageView
        val ivNewPostPreview4 = view.findViewById(R.id.ivNewPostPreview4) as ImageView
        llPostPlayOverlay = view.findViewById(R.id.llPostPlayOverlay) as LinearLayoutCompat
        lPostPlayOverlay1 = view.findViewById(R.id.lPostPlayOverlay1) as LinearLayoutCompat
        lPostPlayOverlay2 = view.findViewById(R.id.lPostPlayOverlay2) as LinearLayoutCompat
        lPostPlayOverlay3 = view.findViewById(R.id.lPostPlayOverlay3) as LinearLayoutCompat
        lPostPlayOverlay4 = view.findViewById(R.id.lPostPlayOverlay4) as LinearLayoutCompat
        val tvNewPostDuration1 = view.findViewById(R.id.tvNewPostDuration1) as TextView
        val tvNewPostDuration2 = view.findViewById(R.id.tvNewPostDuration2) as TextView
        val tvNewPostDuration3 = view.findViewById(R.id.tvNewPostDuration3) as TextView
        val tvNewPostDuration4 = view.findViewById(R.id.tvNewPostDuration4) as TextView
        flNewPostMoreBackground = view.findViewById(R.id.flNewPostMoreBackground)
        tvNewPostMore = view.findViewById(R.id.tvNewPostMore)
        pbLoading = view.findViewById(R.id.pbLoading)
        btnNewPostCaption = view.findViewById(R.id.btnNewPostCaption)
        clNewPostCardViewContent = view.findViewById(R.id.clNewPostCardViewContent)
        etNewPostCaption = view.findViewById(R.id.etNewPostCaption)
        tvNewPostDuration = view.findViewById(R.id.tvNewPostDuration)
        cvNewPostContent = view.findViewById(R.id.cvNewPostContent)
        btnNewPostCaption?.setOnClickListener { onClickAddComment?.invoke() }
        with(ivNewPostPreview?.layoutParams) {
            this?.width = Resources.getSystem().displayMetrics.widthPixels - 16.dpToPx
        }
        with(ivNewPostPreview?.layoutParams) {
            this?.height = (
                (
                    Resources.getSystem().displayMetrics.widthPixels -
                        16.dpToPx
                    ) * 0.75F
                ).toInt()
        }
        gridImages = listOf(ivNewPostPreview1, ivNewPostPreview2, ivNewPostPreview3, ivNewPostPreview4)
        gridPreviewIcons = listOf(lPostPlayOverlay1, lPostPlayOverlay2, lPostPlayOverlay3, lPostPlayOverlay4)
        gridDurationTvs = listOf(tvNewPostDuration1, tvNewPostDuration2, tvNewPostDuration3, tvNewPostDuration4)
        ivNewPostPreview?.setOnClickListener { onClickPreview?.invoke() }
        gridImages.forEachIndexed { index, it -> it?.setOnClickListener { onClickPhoto?.invoke(index) } }
        gridPreviewIcons.forEachIndexed { index, ll -> ll?.setOnClickListener { onClickPhoto?.invoke(index) } }
        llPostPlayOverlay?.setOnClickListener { onClickPlayIcon?.invoke(0) }
        flNewPostMoreBackground?.setOnClickListener { onClickPhoto?.invoke(4) }

        reloadPreview()
    }

    /**
     * Same setup again, with the default style attribute passed on to CardView.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.new_post_card, this)

        ivNewPostPreview = view.findViewById(R.id.ivNewPostPreview)
        val ivNewPostPreview1 = view.findViewById(R.id.ivNewPostPreview1) as ImageView
        val ivNewPostPreview2 = view.findViewById(R.id.ivNewPostPreview2) as ImageView
        val ivNewPostPreview3 = view.findViewById(R.id.ivNewPostPreview3) as ImageView
        val ivNewPostPreview4 = view.findViewById(R.id.ivNewPostPreview4) as ImageView
        llPostPlayOverlay = view.findViewById(R.id.llPostPlayOverlay) as LinearLayoutCompat
        lPostPlayOverlay1 = view.findViewById(R.id.lPostPlayOverlay1) as LinearLayoutCompat
        lPostPlayOverlay2 = view.findViewById(R.id.lPostPlayOverlay2) as LinearLayoutCompat
        lPostPlayOverlay3 = view.findViewById(R.id.lPostPlayOverlay3) as LinearLayoutCompat
        lPostPlayOverlay4 = view.findViewById(R.id.lPostPlayOverlay4) as LinearLayoutCompat
        val tvNewPostDuration1 = view.findViewById(R.id.tvNewPostDuration1) as TextView
        val tvNewPostDuration2 = view.findViewById(R.id.tvNewPostDuration2) as TextView
        val tvNewPostDuration3 = view.findViewById(R.id.tvNewPostDuration3) as TextView
        val tvNewPostDuration4 = view.findViewById(R.id.tvNewPostDuration4) as TextView
        flNewPostMoreBackground = view.findViewById(R.id.flNewPostMoreBackground)
        tvNewPostMore = view.findViewById(R.id.tvNewPostMore)
        pbLoading = view.findViewById(R.id.pbLoading)
        btnNewPostCaption = view.findViewById(R.id.btnNewPostCaption)
        clNewPostCardViewContent = view.findViewById(R.id.clNewPostCardViewContent)
        etNewPostCaption = view.findViewById(R.id.etNewPostCaption)
        tvNewPostDuration = view.findViewById(R.id.tvNewPostDuration)
        cvNewPostContent = view.findViewById(R.id.cvNewPostContent)
        btnNewPostCaption?.setOnClickListener { onClickAddComment?.invoke() }
        with(ivNewPostPreview?.layoutParams) {
            this?.width = Resources.getSystem().displayMetrics.widthPixels - 16.dpToPx
        }
        with(ivNewPostPreview?.layoutParams) {
            this?.height = (
                (
                    Resources.getSystem().displayMetrics.widthPixels -
                        16.dpToPx
                    ) * 0.75F
                ).toInt()
        }
        gridImages = listOf(ivNewPostPreview1, ivNewPostPreview2, ivNewPostPreview3, ivNewPostPreview4)
        gridPreviewIcons = listOf(lPostPlayOverlay1, lPostPlayOverlay2, lPostPlayOverlay3, lPostPlayOverlay4)
        gridDurationTvs = listOf(tvNewPostDuration1, tvNewPostDuration2, tvNewPostDuration3, tvNewPostDuration4)
        ivNewPostPreview?.setOnClickListener { onClickPreview?.invoke() }
        gridImages.forEachIndexed { index, it -> it?.setOnClickListener { onClickPhoto?.invoke(index) } }
        gridPreviewIcons.forEachIndexed { index, ll -> ll?.setOnClickListener { onClickPhoto?.invoke(index) } }
        llPostPlayOverlay?.setOnClickListener { onClickPlayIcon?.invoke(0) }
        flNewPostMoreBackground?.setOnClickListener { onClickPhoto?.invoke(4) }

        reloadPreview()
    }

    private var ivNewPostPreview: ImageView? = null
    private var llPostPlayOverlay: LinearLayoutCompat? = null
    private var pbLoading: ContentLoadingProgressBar? = null
    private var btnNewPostCaption: AppCompatButton? = null
    private var clNewPostCardViewContent: ConstraintLayout? = null
    private var etNewPostCaption: AppCompatEditText? = null
    private var tvNewPostDuration: AppCompatTextView? = null
    private var cvNewPostContent: CardView? = null
    /**
     * Receives 0 to 3 from a grid tile or its overlay, and 4 from the counter tile.
     */
    var onClickPhoto: ((index: Int) -> Unit)? = null
    var onClickPreview: (() -> Unit)? = null
    var onClickPlayIcon: ((index: Int) -> Unit)? = null
    var onClickAddComment: (() -> Unit)? = null

    /**
     * A new list loads its bitmaps before reloadPreview runs, so the views that become visible
     * already hold the new images. Only assigning a list runs this setter; changes made later
     * inside an assigned list are not picked up.
     */
    var newPostItems: List<NewPostItem> = emptyList()
        set(value) {
            field = value
            loadBitmaps()
            reloadPreview()
        }

    /**
     * Switching mode needs no bitmap reload, because loadBitmaps fills both the large preview and
     * the grid tiles in either mode.
     */
    var useGrid: Boolean = false
        set(value) {
            field = value
            reloadPreview()
        }

    /**
     * Relabels the caption button and moves it. With text, the button sits under a visible caption
     * field; with an empty string, it sits under brAllMediaBottom and the field is gone. The
     * changes go into a copy of the current constraints, so only the button's top link and the
     * field's visibility differ from what is on screen.
     */
    fun addComment(comment: String) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(clNewPostCardViewContent)

        // The old top link is cleared before a branch adds a new one, so the button's previous
        // anchor does not linger.
        btnNewPostCaption?.let { constraintSet.clear(it.id, ConstraintSet.TOP) }

        if (comment.isEmpty()) {
            btnNewPostCaption?.let { button ->
                button.setText(R.string.add_caption)
                button.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_short_text_accent_24dp,
                    0,
                    0,
                    0
                )

                constraintSet.connect(
                    button.id,
                    ConstraintSet.TOP,
                    R.id.brAllMediaBottom,
                    ConstraintSet.BOTTOM
                )
                // GONE is set through the constraint set rather than on the view, so applyTo below
                // applies it together with the new anchor.
                etNewPostCaption?.let { constraintSet.setVisibility(it.id, ConstraintSet.GONE) }
            }
        } else {
            btnNewPostCaption?.let { button ->
                button.setText(R.string.edit_caption)
                button.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_edit_accent_24dp,
                    0,
                    0,
                    0
                )

                etNewPostCaption?.let { caption ->
                    constraintSet.connect(
                        button.id,
                        ConstraintSet.TOP,
                        caption.id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.setVisibility(caption.id, ConstraintSet.VISIBLE)
                }
            }
        }

        // beginDelayedTransition has to run before applyTo so it records the current layout as the
        // start state and animates to the new constraints.
        TransitionManager.beginDelayedTransition(clNewPostCardViewContent)
        constraintSet.applyTo(clNewPostCardViewContent)

        // The text is set even when the button is missing and no constraints change; an empty
        // comment clears the now hidden field.
        etNewPostCaption?.setText(comment)
    }

    /**
     * Item 0 goes into both the large preview and tile 0. A tile with no item gets a null bitmap,
     * which clears any image left from an earlier, longer list. Items from index 4 on get no
     * image.
     */
    private fun loadBitmaps() {
        ivNewPostPreview?.setImageBitmap(
            newPostItems.getOrNull(0)?.getBitmap(context)
        )
        (0 until 4).forEach { index ->
            val item = newPostItems.getOrNull(index)
            // After construction, gridImages has four entries, so indices 0 to 3 stay in range.
            gridImages[index]?.setImageBitmap(item?.getBitmap(context))
        }
    }

    /**
     * Makes one of the two presentations visible and hides the other's views. It reads useGrid and
     * newPostItems on every call, so it serves both setters and the constructors.
     */
    private fun reloadPreview() {
        // The progress bar is shown here and hidden at the end of the same call.
        pbLoading?.show()
        if (useGrid) {
            ivNewPostPreview?.hide()
            llPostPlayOverlay?.hide()
            (tvNewPostDuration?.parent as? FrameLayout)?.hide()
            gridImages.forEachIndexed { i, img ->
                val item = newPostItems.getOrNull(i)
                // For example, with two items, tiles 0 and 1 are filled, while tiles 2 and 3 are
                // hidden along with their overlays and duration badges.
                if (item == null) {
                    img?.hide()
                    gridPreviewIcons[i]?.hide()
                    (gridDurationTvs[i]?.parent as? FrameLayout)?.hide()
                    return@forEachIndexed
                }
                img?.show()
                // The play overlay needs a video whose local preview is supported; any other item
                // hides an overlay left over from a previous list.
                if (item.getIsVideo(context) &&
                    !item.isLocalPreviewUnsupported &&
                    gridPreviewIcons.size > 1
                ) {
                    gridPreviewIcons[i]?.show()
                } else {
                    gridPreviewIcons[i]?.hide()
                }
                // An empty durationDisplay hides the badge container, so items without a duration
                // show no badge.
                if (item.durationDisplay.isNotEmpty()) {
                    gridDurationTvs[i]?.text = item.durationDisplay
                    (gridDurationTvs[i]?.parent as FrameLayout).show()
                } else {
                    (gridDurationTvs[i]?.parent as? FrameLayout)?.hide()
                }
            }
            // With 7 items, remaining is 3 and is passed to R.string.plus_more. With 4 or fewer,
            // the tile is hidden.
            val remaining = newPostItems.size - 4
            if (remaining > 0) {
                flNewPostMoreBackground?.visibility = View.VISIBLE
                tvNewPostMore?.text = context.getString(R.string.plus_more, remaining)
            } else {
                flNewPostMoreBackground?.visibility = View.GONE
            }
        } else {
            // With an empty list, this mode only hides the grid views.
            if (newPostItems.isNotEmpty()) {
                ivNewPostPreview?.show()
                // The first item's video check and preview support decide the overlay here, with
                // the same rule the grid uses.
                if (newPostItems[0].getIsVideo(context) and
                    !newPostItems[0].isLocalPreviewUnsupported
                ) {
                    llPostPlayOverlay?.show()
                } else {
                    llPostPlayOverlay?.hide()
                }
                // As in the grid, the duration container is shown only when durationDisplay is
                // not empty.
                tvNewPostDuration?.text = newPostItems[0].durationDisplay
                if (newPostItems[0].durationDisplay.isNotEmpty()) {
                    (tvNewPostDuration?.parent as FrameLayout).show()
                } else {
                    (tvNewPostDuration?.parent as FrameLayout).hide()
                }

                // Only the first item's comment is applied, and only in this mode. An empty one
                // leaves the caption layout as it was, so a caption shown for an earlier list
                // stays until addComment is called with an empty string.
                val item = newPostItems[0]
                val initialComment = item.comment
                if (initialComment.isNotEmpty()) {
                    addComment(initialComment)
                }
            }
            // Grid views are hidden on every pass in this mode, including the first pass from a
            // constructor.
            gridImages.forEach { it?.hide() }
            gridPreviewIcons.forEach { it?.hide() }
            gridDurationTvs.forEach { (it?.parent as? FrameLayout)?.hide() }
            flNewPostMoreBackground?.visibility = View.GONE
        }
        // Hidden again before returning; the whole update runs in this one call.
        pbLoading?.hide()
    }
}
