/*
 * Base screen for a user's profile: a collapsing header that fades and recolours as the app bar
 * scrolls, above a paged feed of that user's posts. Subclasses supply userId, viewModel and
 * emptyStateMessage, and push data in through onPostsChanged, onPostsStateChanged,
 * toggleUserLoading and updateGeneratedColors. Each app bar offset is turned into a 0..1 fraction
 * in onOffsetChanged, which then drives adjustProfile and, when the action row is enabled,
 * adjustActions. Both blend LAB colour arrays that generateColorArrays fills at creation and
 * refills whenever updateGeneratedColors supplies new expanded colours.
 */
package net.evrivan.puma.profile

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextClock
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import net.evrivan.puma.R
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.db.post.PostDetail
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.isNullOrEmpty
import net.evrivan.puma.extensions.isVisible
import net.evrivan.puma.extensions.show
import net.evrivan.puma.extensions.updatePadding
import net.evrivan.puma.feed.FeedAdapter
import net.evrivan.puma.feed.FeedViewModel
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.startPhotoActivity
import net.evrivan.puma.startPostDetailActivity
import net.evrivan.puma.util.listeners.OnBottomReachedListener
import net.evrivan.puma.util.observer.DataState
import org.koin.android.ext.android.inject

abstract class ProfileActivity : BaseActivity() {
    /**
     * Read lazily from click handlers, the pagination listener and onActivityResult, so a subclass
     * may assign it after onCreate as long as that happens before those fire.
     */
    protected abstract var userId: Long
    protected abstract val viewModel: FeedViewModel

    companion object {
        /**
         * Bottom padding, in dp, of the action items when the bar is fully expanded; adjustActions
         * scales it down by the expansion fraction.
         */
        private const val PROFILE_ACTION_HEIGHT_DEFAULT_DP = 16
    }

    /**
     * Stays null until onPrepareOptionsMenu runs, so offset changes before that skip the menu-icon
     * tint.
     */
    private var toolbarIcons: List<Drawable?>? = null

    /**
     * Each array holds the three LAB components written by ColorUtils.colorToLAB; the plain and
     * expanded pairs are the two ends that blendLAB interpolates between while scrolling.
     */
    private val backgroundColorArray = DoubleArray(3)
    private val expandedBackgroundColorArray = DoubleArray(3)
    private val actionColorArray = DoubleArray(3)
    private val expandedActionColorArray = DoubleArray(3)
    private val whiteColorArray = DoubleArray(3)
    private val transparentColorArray = DoubleArray(3)

    /**
     * True only while the app bar offset is exactly zero; updateGeneratedColors reads it to decide
     * whether to paint new colours right away.
     */
    private var isBarExpanded = true
    /**
     * Set in onCreate; when false the action row is hidden and adjustActions is never called.
     */
    private var isActionLayoutEnabled = true

    protected abstract var emptyStateMessage: String?

    protected val picassoManager: PicassoManager by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // only contact profiles show user actions
        this.takeIf { it is ContactProfileActivity }
            ?.also {
                isActionLayoutEnabled = true
            } ?: findViewById<ConstraintLayout>(R.id.clProfileActions)
            .hide()
            .also {
                isActionLayoutEnabled = false
            }

        // generating color arrays once and reusing them while the screen is scrolling
        generateColorArrays()

        findViewById<AppCompatImageView>(R.id.ivProfileBack)
            .setOnClickListener { finish() }

        findViewById<AppBarLayout>(R.id.ablProfile)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset -> onOffsetChanged(verticalOffset) })

        findViewById<RecyclerView>(R.id.rvProfile).apply {
            // Clicks open the photo or post detail screens; the result codes those screens send
            // back are handled in onActivityResult.
            adapter = FeedAdapter(prefsManager, picassoManager, analyticsManager, true).apply {
                onPhotoClick = { postId ->
                    this@ProfileActivity.startPhotoActivity(postId, authorId = userId)
                }
                onPostClick = { postId, isThumbVisible ->
                    this@ProfileActivity.startPostDetailActivity(postId, isThumbVisible, fromProfile = true)
                }
            }
            layoutManager = LinearLayoutManager(this@ProfileActivity)
                .also { layoutManager ->
                    // setting pagination when necessary
                    addOnScrollListener(
                        OnBottomReachedListener(
                            layoutManager,
                            { viewModel.loadMorePosts(userId) },
                            10
                        )
                    )
                }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // caching toolbar icons in order to change their colors on collapsing
        toolbarIcons = findToolbarIcons()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 0 and 1 are the only ones handled; any other request or result code is
        // ignored.
        if (requestCode == 0 || requestCode == 1) {
            when (resultCode) {
                // A missing extra defaults to 0 and is dropped by the > 0 check, so only a real id
                // refreshes that single post.
                100 -> data?.getLongExtra("extra_post_id", 0L)
                    ?.takeIf { it > 0 }
                    ?.also { postId -> viewModel.refreshLocalPost(postId) }

                // Reloads the whole feed for this profile rather than a single post.
                101 -> viewModel.refreshPosts(userId)
            }
        }
    }

    /**
     * A null list is passed to the adapter as an empty one and treated as empty, so the
     * empty-state view replaces the list.
     */
    protected fun onPostsChanged(items: List<PostDetail>?) {
        (findViewById<RecyclerView>(R.id.rvProfile).adapter as FeedAdapter)
            .also { adapter ->
                adapter.setList(items ?: arrayListOf())
                if (items.isNullOrEmpty()) {
                    findViewById<RecyclerView>(R.id.rvProfile).hide()
                    findViewById<NestedScrollView>(R.id.nsvProfileEmpty).show()
                } else {
                    findViewById<NestedScrollView>(R.id.nsvProfileEmpty).hide()
                    findViewById<RecyclerView>(R.id.rvProfile).show()
                }
                // Called after the visibility swap, so the adapter redraws whichever list it now
                // holds.
                adapter.notifyDataSetChanged()
            }
    }

    protected fun onPostsStateChanged(dataState: DataState) {
        when (dataState) {
            is DataState.Loading -> togglePostsLoading(show = true)
            is DataState.Success -> togglePostsLoading(show = false)
            is DataState.Error -> {
                togglePostsLoading(show = false)
                // The snackbar is anchored to the coordinator root; the empty view also reverts
                // from the loading text to emptyStateMessage.
                showErrorSnackbar(findViewById<CoordinatorLayout>(R.id.clProfileRoot), getString(dataState.messageRes))
            }
        }
    }

    protected fun toggleUserLoading(show: Boolean) {
        if (show) {
            findViewById<View>(R.id.vProfileLoadingOverlay).show()
            findViewById<ProgressBar>(R.id.pbProfileLoading).show()
        } else {
            findViewById<View>(R.id.vProfileLoadingOverlay).hide()
            findViewById<ProgressBar>(R.id.pbProfileLoading).hide()
        }
    }

    /**
     * Hiding local time info
     */
    protected fun hideLocalTime() {
        // The clock, its spacer and its label are toggled together, so the header row never shows
        // only part of the local-time group.
        findViewById<TextClock>(R.id.tvProfileLocalTime).hide()
        findViewById<TextView>(R.id.tvProfileLocalTimeSpacer).hide()
        findViewById<TextView>(R.id.tvProfileLocalTimeText).hide()
    }

    /**
     * Showing local time info
     */
    protected fun showLocalTime() {
        findViewById<TextClock>(R.id.tvProfileLocalTime).show()
        findViewById<TextView>(R.id.tvProfileLocalTimeSpacer).show()
        findViewById<TextView>(R.id.tvProfileLocalTimeText).show()
    }

    /**
     * When the bar is fully expanded the colours are painted at once, since no offset callback may
     * follow. Otherwise the next scroll paints them through the regenerated arrays. Text colours
     * are applied in every state.
     */
    protected fun updateGeneratedColors(@ColorInt backgroundColor: Int, @ColorInt actionColor: Int, @ColorInt textColor: Int) {
        // if we are not on expanded state we don't need to change background and action colors
        if (isBarExpanded) {
            findViewById<ConstraintLayout>(R.id.clProfileActions).setBackgroundColor(backgroundColor)
            findViewById<AppCompatImageView>(R.id.ivProfileVoiceCall).setColorFilter(actionColor)
            findViewById<AppCompatImageView>(R.id.ivProfileVideoCall).setColorFilter(actionColor)
            findViewById<AppCompatImageView>(R.id.ivProfileEmail).setColorFilter(actionColor)
            findViewById<AppCompatImageView>(R.id.ivProfileTextMessage).setColorFilter(actionColor)
        }
        // changing text colors of actions
        findViewById<AppCompatTextView>(R.id.tvProfileVoiceCall).setTextColor(textColor)
        findViewById<AppCompatTextView>(R.id.tvProfileVideoCall).setTextColor(textColor)
        findViewById<AppCompatTextView>(R.id.tvProfileEmail).setTextColor(textColor)
        findViewById<AppCompatTextView>(R.id.tvProfileTextMessage).setTextColor(textColor)

        // Only the expanded ends change; the collapsed ends are recomputed from the same
        // resources.
        generateColorArrays(
            expandedBackgroundColor = backgroundColor,
            expandedActionColor = actionColor
        )
    }

    /**
     * Defaults make the expanded ends equal the collapsed ones, so before updateGeneratedColors
     * the action row keeps a constant colour while scrolling.
     */
    private fun generateColorArrays(
        @ColorInt expandedBackgroundColor: Int = getColorCompat(R.color.primary),
        @ColorInt expandedActionColor: Int = getColorCompat(R.color.text_100)
    ) {
        ColorUtils.colorToLAB(getColorCompat(R.color.primary), backgroundColorArray)
        ColorUtils.colorToLAB(expandedBackgroundColor, expandedBackgroundColorArray)
        ColorUtils.colorToLAB(getColorCompat(R.color.text_100), actionColorArray)
        ColorUtils.colorToLAB(expandedActionColor, expandedActionColorArray)
        ColorUtils.colorToLAB(getColorCompat(R.color.white), whiteColorArray)
        ColorUtils.colorToLAB(getColorCompat(R.color.transparent), transparentColorArray)
    }

    /**
     * Calculating offset animation based on AppBarLayout offset changes.
     * Based on total scroll range and current offset we can generate
     * percentage values for animations of AppBarLayout elements
     */
    private fun onOffsetChanged(offset: Int) {
        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so alpha
        // goes from 1 to 0; with a range of 400 and an offset of -100, alpha is 0.75.
        val alpha = (1f + (offset.toFloat() / findViewById<AppBarLayout>(R.id.ablProfile).totalScrollRange))
        // Exact equality: any partial collapse counts as not expanded.
        isBarExpanded = alpha == 1f
        adjustProfile(alpha)
        // adjusting the action layout only if it is enabled
        if (isActionLayoutEnabled) adjustActions(alpha)
    }

    /**
     * Adjusting properties for upper profile layout for AppBarLayout custom behavior
     */
    private fun adjustProfile(alpha: Float) {
        findViewById<AppCompatImageView>(R.id.ivProfileImage).setAlpha(alpha)
        findViewById<View>(R.id.vProfileGradientBottom).setAlpha(alpha)
        findViewById<View>(R.id.vProfileGradientTop).setAlpha(alpha)
        findViewById<AppCompatTextView>(R.id.tvProfileName).setAlpha(alpha)
        findViewById<AppCompatImageView>(R.id.ivProfileWeather).setAlpha(alpha)
        // The toolbar title fades inversely, so it becomes fully visible only once the header
        // content has faded out.
        findViewById<AppCompatTextView>(R.id.tvProfileTitle).setAlpha(1f - alpha)

        // adjusting local time only if visible
        findViewById<TextClock>(R.id.tvProfileLocalTime).takeIf { it.isVisible() }?.also {
            findViewById<TextClock>(R.id.tvProfileLocalTime).alpha = alpha
        }

        val blendedColor = DoubleArray(3)
        // blendLAB returns the first colour at ratio 0 and the second at ratio 1, so the icons are
        // white when expanded and the text_100 colour when collapsed, e.g. midway at alpha 0.5.
        ColorUtils.blendLAB(actionColorArray, whiteColorArray, alpha.toDouble(), blendedColor)
        val expandedAlpha = ColorUtils.LABToColor(blendedColor[0], blendedColor[1], blendedColor[2])

        findViewById<AppCompatImageView>(R.id.ivProfileBack).setColorFilter(expandedAlpha)
        findViewById<Toolbar>(R.id.tbProfile).overflowIcon?.setTint(expandedAlpha)
        // The same tint is applied to the back arrow, the overflow icon and every cached menu
        // icon, keeping the toolbar's icons in one colour.
        toolbarIcons?.forEach { icon -> icon?.setTint(expandedAlpha) }
    }

    /**
     * Adjusting properties for profile action layout for AppBarLayout custom behavior
     */
    private fun adjustActions(alpha: Float) {
        findViewById<AppCompatTextView>(R.id.tvProfileWeatherLocation).alpha = alpha
        findViewById<AppCompatTextView>(R.id.tvProfileVoiceCall).alpha = alpha
        findViewById<AppCompatTextView>(R.id.tvProfileVideoCall).alpha = alpha
        findViewById<AppCompatTextView>(R.id.tvProfileEmail).alpha = alpha
        findViewById<AppCompatTextView>(R.id.tvProfileTextMessage).alpha = alpha

        // decreasing paddings for elements with alpha
        val updatedPadding = (PROFILE_ACTION_HEIGHT_DEFAULT_DP.dpToPx * alpha).toInt()
        findViewById<LinearLayout>(R.id.llProfileVoiceCall).updatePadding(bottom = updatedPadding)
        findViewById<LinearLayout>(R.id.llProfileVideoCall).updatePadding(bottom = updatedPadding)
        findViewById<LinearLayout>(R.id.llProfileEmail).updatePadding(bottom = updatedPadding)
        findViewById<LinearLayout>(R.id.llProfileTextMessage).updatePadding(bottom = updatedPadding)

        // decreasing paddings for actions as well
        findViewById<AppCompatImageView>(R.id.ivProfileVoiceCall).updatePadding(bottom = updatedPadding)
        findViewById<AppCompatImageView>(R.id.ivProfileVideoCall).updatePadding(bottom = updatedPadding)
        findViewById<AppCompatImageView>(R.id.ivProfileEmail).updatePadding(bottom = updatedPadding)
        findViewById<AppCompatImageView>(R.id.ivProfileTextMessage).updatePadding(bottom = updatedPadding)

        val blendedBackground = DoubleArray(3)
        // At alpha 1 the row uses the expanded background set by updateGeneratedColors; at alpha 0
        // it returns to the primary colour.
        ColorUtils.blendLAB(backgroundColorArray, expandedBackgroundColorArray, alpha.toDouble(), blendedBackground)
        val updatedColor = ColorUtils.LABToColor(blendedBackground[0], blendedBackground[1], blendedBackground[2])
        val blendedAction = DoubleArray(3)
        // Action icons blend the same way, from text_100 when collapsed to the expanded action
        // colour.
        ColorUtils.blendLAB(actionColorArray, expandedActionColorArray, alpha.toDouble(), blendedAction)
        val updatedActionColor = ColorUtils.LABToColor(blendedAction[0], blendedAction[1], blendedAction[2])

        findViewById<ConstraintLayout>(R.id.clProfileActions).setBackgroundColor(updatedColor)

        findViewById<AppCompatImageView>(R.id.ivProfileVoiceCall).setColorFilter(updatedActionColor)
        findViewById<AppCompatImageView>(R.id.ivProfileVideoCall).setColorFilter(updatedActionColor)
        findViewById<AppCompatImageView>(R.id.ivProfileEmail).setColorFilter(updatedActionColor)
        findViewById<AppCompatImageView>(R.id.ivProfileTextMessage).setColorFilter(updatedActionColor)
    }

    /**
     * Caching toolbar icons in order to change their color tint on scroll
     */
    private fun findToolbarIcons(): List<Drawable?> {
        return mutableListOf<Drawable?>()
            .apply {
                // Items with no icon add null entries, which the tint loop skips through its safe
                // call.
                for (i in 0 until findViewById<Toolbar>(R.id.tbProfile).menu.size()) {
                    add(findViewById<Toolbar>(R.id.tbProfile).menu.getItem(i).icon)
                }
            }
    }

    private fun togglePostsLoading(show: Boolean) {
        if (show) {
            findViewById<AppCompatTextView>(R.id.tvProfileEmpty).setText(R.string.loading_photos)
            // The empty-state image is hidden while the progress bar takes its place.
            findViewById<AppCompatImageView>(R.id.ivProfileEmpty).hide(true)
            findViewById<ProgressBar>(R.id.pbProfileEmpty).show()
        } else {
            // Restores the subclass-provided message whenever loading ends, whether in success or
            // in error.
            findViewById<AppCompatTextView>(R.id.tvProfileEmpty).text = emptyStateMessage
            findViewById<ProgressBar>(R.id.pbProfileEmpty).hide()
            findViewById<AppCompatImageView>(R.id.ivProfileEmpty).show()
        }
    }
}
