/*
 * Builds a new feed post from content URIs, which come either from a parcelable list passed in the
 * launching intent or from an external share intent. Each URI becomes a NewPostItem. The user can
 * give all items one shared caption or give each its own, and can open a full-screen preview
 * pager. The post then either goes straight to MediaUploadService or is handed to
 * PostSelectAudienceActivity, depending on prefsManager.familyNetworkPostSharingEnable.
 * newPostItems, sharedComment and useSharedComment are shared by the caption dialogs, the upload
 * path and the audience intent, so newPostItems must be set in onCreate before any adapter reads
 * it.
 */
package net.evrivan.puma.feed.post

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.widget.Toast

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.evrivan.cobra.Canary
import net.evrivan.cobra.JsonUtil
import net.evrivan.cobra.Logg
import net.evrivan.cobra.giraffe.enums.UserRole
import net.evrivan.cobra.giraffe.models.PostTargetsModel
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.app.sdkIsAtLeast
import net.evrivan.puma.contacts.ContactsViewModel
import net.evrivan.puma.databinding.ActivityNewPostBinding
import net.evrivan.puma.extensions.contentUris
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.families.FamiliesViewModel
import net.evrivan.puma.services.FeedMediaUpload
import net.evrivan.puma.services.MediaUploadService
import net.evrivan.puma.startVideoActivityFromURI
import net.evrivan.puma.ui.TextInputBottomSheetDialog
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.onMainThread

class NewPostActivity : BaseActivity() {

    companion object {
        /**
         * When this extra is present, its parcelable URI list is the content; when it is absent,
         * the launch is treated as an external share and URIs are read from the intent itself.
         */
        const val EXTRA_CONTENT = "extra_content"
    }

    private lateinit var binding: ActivityNewPostBinding
    /**
     * Set only in onCreate for external shares; it routes the FAB click through the storage
     * permission request before posting or choosing an audience.
     */
    private var fromExternalShare = false
    /**
     * Page to jump to when the pager opens; written by onClickPhoto and read by
     * togglePreviewSlides.
     */
    private var previewSlideIndex = 0
    /**
     * Tracks whether the pager is shown, so that back presses and a slide's exit callback close it
     * instead of leaving the screen.
     */
    private var showPreviewSlides = false
    /**
     * Kept so a second caption dialog cannot open while one is still showing.
     */
    private var textInputBottomSheet: TextInputBottomSheetDialog? = null
    private val logTag = "NewPostActivity"
    /**
     * Each item's comment is changed in place by the caption dialog, and the same list is read at
     * upload time.
     */
    lateinit var newPostItems: List<NewPostItem>
    var sharedComment = ""
    /**
     * When true, sharedComment replaces every item's own comment on upload; onCreate forces it to
     * false when there is only one item.
     */
    private var useSharedComment = true

    private val familiesViewModel: FamiliesViewModel by viewModel()
    private val contactsViewModel: ContactsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewPostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.tbNewPost)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.new_post)

        // The flag picks which of the two FABs is visible: the "next" FAB leads to audience
        // selection, the other posts directly to contacts.
        if (prefsManager.familyNetworkPostSharingEnable) {
            familiesViewModel.loadFamilies()
            contactsViewModel.initialLoad()

            binding.fabNewPostNext.isVisible = true
            binding.fabNewPost.isGone = true

            binding.fabNewPostNext.setOnClickListener {
                if (fromExternalShare) checkStoragePermission()
                else openSelectAudience()
            }
        } else {
            binding.fabNewPostNext.isGone = true
            binding.fabNewPost.isVisible = true

            binding.fabNewPost.setOnClickListener {
                if (fromExternalShare) checkStoragePermission()
                else uploadPost()
            }
        }

        val contentUriList: List<Uri> = if (intent.hasExtra(EXTRA_CONTENT)) {
            intent.getParcelableArrayListExtra(EXTRA_CONTENT) ?: ArrayList()
        } else {
            // Inspects the incoming clip data before the shared URIs are taken from the intent.
            checkForInvalidSource(true)
            fromExternalShare = true
            intent.contentUris
        }
        newPostItems = processPostItems(contentUriList)
        // If no item survives processing (for example, every video failed), the activity closes
        // before any view or adapter is set up.
        if (newPostItems.isEmpty()) {
            finish()
            return
        }

        // Raising the selected toggle's elevation to 5 marks it as chosen; updatePreviewDisplay
        // then swaps between the shared card and the per-item list.
        binding.rgCaptionSelector.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.tbSharedCaptions) {
                useSharedComment = true
                binding.tbSharedCaptions.elevation = 5f
                binding.tbUniqueCaptions.elevation = 0f
            } else {
                useSharedComment = false
                binding.tbSharedCaptions.elevation = 0f
                binding.tbUniqueCaptions.elevation = 5f
            }
            updatePreviewDisplay()
        }

        val newAdapter = NewPostItemAdapter(this, prefsManager)
        newAdapter.onClickComment = { card, i -> onClickAddComment(card, false, i) }
        // Previews opened from the per-item list pass false, so swiping between pages is disabled
        // and only the tapped item is shown.
        newAdapter.onClickPreview = { i -> onClickPhoto(i, false) }
        newAdapter.onClickPlayIcon = { i -> onClickPlayIcon(i) }
        newAdapter.setList(newPostItems)
        binding.rvNewPostUnique.adapter = newAdapter
        binding.rvNewPostUnique.layoutManager = LinearLayoutManager(this)

        // With two or more items, a single grid card edits the shared caption. With one item, the
        // selector header is hidden and only the per-item list is used.
        if (newPostItems.size > 1) {
            binding.newPostCardShared.useGrid = true
            binding.newPostCardShared.newPostItems = newPostItems
            binding.newPostCardShared.onClickAddComment = {
                onClickAddComment(binding.newPostCardShared, true)
            }
            binding.newPostCardShared.onClickPhoto = { index ->
                onClickPhoto(index)
            }
        } else {
            useSharedComment = false
            binding.clHeader.hide()
        }

        // Built after newPostItems is final, because the adapter filters that list once, at
        // construction.
        val pagerAdapter = ScreenSlidePagerAdapter(supportFragmentManager, lifecycle)
        binding.pager.adapter = pagerAdapter

        updatePreviewDisplay()
    }

    /**
     * Converts each URI and skips those whose video preview extraction throws
     * VideoProcessingError; any other exception propagates. For example, with three URIs where one
     * video fails and one video succeeds (videos=1, errors=1), the error_sharing_videos string is
     * shown with 1. With two failures and no successful video, the plural message with quantity 2
     * is shown.
     */
    private fun processPostItems(contentUriList: List<Uri>): List<NewPostItem> {
        val postItems = mutableListOf<NewPostItem>()
        var videoProcessingErrors = 0
        var videos = 0
        contentUriList.forEach { uri ->
            try {
                val postItem = NewPostItem.fromUri(uri)
                if (postItem.getIsVideo(this)) videos += 1
                postItems += postItem
            } catch (ex: NewPostItem.VideoProcessingError) {
                Logg.e(logTag, "Error extracting preview frame and length from video", ex)
                videoProcessingErrors += 1
            }
        }
        if (videoProcessingErrors >= 1 && videos == 0) Toast.makeText(
            this,
            resources.getQuantityString(R.plurals.video_processing_error, videoProcessingErrors),
            Toast.LENGTH_LONG
        ).show()
        else if (videoProcessingErrors >= 1 && videos >= 1) Toast.makeText(
            this,
            getString(R.string.error_sharing_videos, videoProcessingErrors),
            Toast.LENGTH_LONG
        ).show()
        return postItems
    }

    /**
     * The dialog is prefilled according to the current useSharedComment value, but the text is
     * saved according to the useShared argument, so the shared card writes sharedComment and list
     * rows write their own item.
     */
    private fun onClickAddComment(card: NewPostCard, useShared: Boolean, position: Int = 0) {
        if (textInputBottomSheet?.isShowing == true) return
        val dialog = TextInputBottomSheetDialog(this, prefsManager.branding)
        dialog.canAffirmWhileEmpty = true
        val commentText = if (useSharedComment) sharedComment else newPostItems[position].comment
        dialog.text = commentText
        dialog.title = getString(R.string.caption)
        dialog.setAffirmativeIconResource(R.drawable.ic_check_white_24dp)
        dialog.onClickAffirmative = {
            it.dismiss()
            card.addComment(it.text)
            if (useShared) sharedComment = it.text
            else newPostItems[position].comment = it.text
        }
        dialog.show()
        textInputBottomSheet = dialog
    }

    private fun onClickPlayIcon(position: Int) {
        val uri = newPostItems[position].contentUri
        startVideoActivityFromURI(uri)
    }

    /**
     * Ignores taps on items whose local preview is unsupported, but only while the shared card
     * holds items. It then records the page and opens the pager if it is closed.
     */
    private fun onClickPhoto(previewSlideIndex: Int, inputEnabled: Boolean = true) {
        if (binding.newPostCardShared.newPostItems.isNotEmpty()) {
            if (binding.newPostCardShared.newPostItems[previewSlideIndex].isLocalPreviewUnsupported) return
        }
        this@NewPostActivity.previewSlideIndex = previewSlideIndex
        binding.pager.isUserInputEnabled = inputEnabled
        if (!showPreviewSlides) togglePreviewSlides()
    }

    fun togglePreviewSlides() {
        if (!showPreviewSlides) {
            showPreviewSlides = true
            // The page is set without animation before the pager is shown, so it opens directly on
            // the tapped item.
            binding.pager.setCurrentItem(previewSlideIndex, false)
            binding.pager.show()
            binding.pager.bringToFront()
        } else {
            showPreviewSlides = false
            binding.pager.hide()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs the same keyboard-source check without finishing, so only the toast can result.
        checkForInvalidSource(false)
    }

    /**
     * Up navigation logs a cancelled share and closes the screen; every menu item is reported as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            analyticsManager.logShareCancel()
            finish()
        }
        return true
    }

    private fun updatePreviewDisplay() {
        if (useSharedComment) {
            binding.rvNewPostUnique.isGone = true
            binding.newPostCardShared.isVisible = true
        } else {
            binding.newPostCardShared.isGone = true
            binding.rvNewPostUnique.isVisible = true
        }
    }

    private fun checkStoragePermission() {
        // API 33 and later ask for the separate image and video media permissions; older versions
        // ask for READ_EXTERNAL_STORAGE.
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        val explain = getString(R.string.permission_explanation_read_storage_share)
        // Once permission is granted, the flow continues the same way as a non-shared post:
        // audience selection if the feature flag is on, otherwise a direct upload.
        if (prefsManager.familyNetworkPostSharingEnable) requestPermission(permissions, explain) { permitted ->
            if (permitted) openSelectAudience()
        } else requestPermission(permissions, explain) { permitted ->
            if (permitted) uploadPost()
        }
    }

    private fun uploadPost() {
        analyticsManager.logShare(newPostItems.size)
        // The FAB is disabled and relabelled before the background work starts, so a second tap
        // cannot queue the same upload twice.
        binding.fabNewPost.isEnabled = false
        binding.fabNewPost.text = getString(R.string.posting)

        // Direct posts have a single CONTACTS target with a null second argument.
        val targetGroupList = arrayListOf(
            PostTargetsModel(
                PostTargetsModel.Type.CONTACTS,
                null
            )
        )

        onBackgroundThread {
            val fileList = newPostItems.map {
                // Each item gets either the shared caption or its own, decided by useSharedComment
                // at the moment the list is built.
                FeedMediaUpload.fromContext(
                    context = this,
                    uriString = it.contentUri.toString(),
                    comment = if (useSharedComment) sharedComment else it.comment,
                    targetsInput = targetGroupList,
                )
            }
            try {
                MediaUploadService.start(
                    context = this@NewPostActivity,
                    list = fileList.reversed()
                )
            } catch (e: Exception) {
                // A failure to start the service is only logged; the code continues to finish the
                // activity.
                Canary.LogException(this@NewPostActivity, e)
            }
            // setResult and finish run on the main thread, and they run whether or not the start
            // call threw.
            onMainThread {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun openSelectAudience() {
        val input = PostSelectAudienceActivity.AudienceInput()
        input.families = familiesViewModel.familiesList
        // Only contacts whose user has the GRANDMA role and whose contact record has an editor are
        // offered as targets.
        input.grandmas = contactsViewModel.contacts.data
            .filter {
                it.user.role == UserRole.GRANDMA
                        && it.contact.hasEditor
            }
            .map { it.user }

        val intent = Intent(this, PostSelectAudienceActivity::class.java)
        intent.putExtra("audience_input_json", JsonUtil.Stringify(input))
        // The items, shared caption and caption mode are passed so the audience screen can build
        // the same uploads this activity would.
        intent.putParcelableArrayListExtra("extra_postitems", ArrayList(newPostItems))
        intent.putExtra("extra_shared_comment", sharedComment)
        intent.putExtra("extra_use_shared_comment", useSharedComment)

        startActivityForResult(intent, 14)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK from request 1 or 14 (14 is the audience screen) closes this screen as well,
        // because posting has already finished there.
        if (requestCode == 1 || requestCode == 14) {
            if (resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    // Compares each shared URI against the package name of the default IME,
    // so that attachments supplied by the keyboard are rejected.
    private fun checkForInvalidSource(finishOnMatch: Boolean) {
        val currentInputMethod = Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        // The setting holds a component name in the form "package/class", so the part before '/'
        // is the package; for example, "com.example.kbd/.Ime" gives "com.example.kbd".
        val packageNameForIME = currentInputMethod.split('/').first()
        // Without clip data there is nothing to inspect.
        val clipData = intent.clipData ?: return
        for (i in 0 until clipData.itemCount) {
            val item = clipData.getItemAt(i)
            // This is a plain substring match against the whole URI string.
            if (item?.uri.toString().contains(packageNameForIME)) {
                // The toast appears only on API 28 and later, but finishing depends only on
                // finishOnMatch.
                if (sdkIsAtLeast(Build.VERSION_CODES.P)) Toast.makeText(
                    this,
                    R.string.attachments_not_supported,
                    Toast.LENGTH_LONG
                ).show()
                if (finishOnMatch) finish()
            }
        }
    }

    /**
     * Back first closes an open preview pager and leaves the activity only when no preview is
     * showing.
     */
    override fun onBackPressed() {
        if (showPreviewSlides) togglePreviewSlides()
        else super.onBackPressed()
    }

    private inner class ScreenSlidePagerAdapter(fm: FragmentManager, lc: Lifecycle) :
        FragmentStateAdapter(fm, lc) {

        /**
         * Pages cover only items with supported local previews, so a page's position can differ
         * from the same item's index in newPostItems.
         */
        private val listSupportedMedia = newPostItems.filter { !it.isLocalPreviewUnsupported }

        override fun getItemCount(): Int = listSupportedMedia.size

        override fun createFragment(position: Int): Fragment {
            // getOrNull passes null to the fragment when the position is outside the filtered
            // list.
            val fragment = ImagePreviewSlideFragment.newInstance(listSupportedMedia.getOrNull(position))
            // Exiting a slide closes the whole pager through the activity's toggle.
            fragment.onExit = {
                togglePreviewSlides()
            }
            return fragment
        }
    }
}
