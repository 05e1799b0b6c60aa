package net.evrivan.puma

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import net.evrivan.puma.contacts.ContactsAdapter
import net.evrivan.puma.contacts.ContactsViewModel
import net.evrivan.puma.databinding.ActivityMainBinding
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.contact.ContactDetail
import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.db.gamerooms.GameRoom
import net.evrivan.puma.db.notification.NotificationAction
import net.evrivan.puma.db.notification.NotificationDetail
import net.evrivan.puma.db.post.PostDetail
import net.evrivan.puma.db.user.User
import net.evrivan.puma.db.user.UserDetail
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.extensions.contentUris
import net.evrivan.puma.extensions.getFileUriWithProvider
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.feed.FeedAdapter
import net.evrivan.puma.feed.MainFeedViewModel
import net.evrivan.puma.feedback.Feedback
import net.evrivan.puma.managers.GameRoomManager
import net.evrivan.puma.managers.PendingPostManager
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.notifications.NotificationTouchCallback
import net.evrivan.puma.notifications.NotificationsAdapter
import net.evrivan.puma.notifications.NotificationsViewModel
import net.evrivan.puma.receivers.RefreshBroadcastReceiver
import net.evrivan.puma.ui.modal.GameInviteModal
import net.evrivan.puma.util.ProviderPath
import net.evrivan.puma.util.createFileWithProviderPath
import net.evrivan.puma.util.listeners.OnBottomReachedListener
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.onMainThread
import net.evrivan.puma.web.GamesWebViewActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Home screen: the feed, contacts and notifications tabs under a bottom navigation, and a button
 * that opens camera, video and gallery for a new post.
 */
class MainActivity : BaseActivity() {

    private val contactRepository: ContactRepository by inject()
    val gameRoomManager: GameRoomManager by inject()
    private val picassoManager: PicassoManager by inject()
    private val userRepository: UserRepository by inject()
    private val videoCallManager: VideoCallManager by inject()

    private val mainFeedViewModel: MainFeedViewModel by viewModel()
    private val contactsViewModel: ContactsViewModel by viewModel()
    private val notificationsViewModel: NotificationsViewModel by viewModel()

    private lateinit var binding: ActivityMainBinding
    private lateinit var feedAdapter: FeedAdapter
    private lateinit var contactsAdapter: ContactsAdapter
    private lateinit var notificationsAdapter: NotificationsAdapter

    /**
     * Where the camera writes the photo or video being taken.
     */
    private var capturedMediaUri: Uri? = null

    private var gameInviteModal: GameInviteModal? = null

    /** An invitee finished registering (RefreshBroadcastReceiver): the contacts list loads again. */
    private val contactsChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = contactsViewModel.refreshContacts()
    }

    companion object {
        private const val REQUEST_CAPTURE_IMAGE = 20
        private const val REQUEST_CAPTURE_VIDEO = 21
        private const val REQUEST_GALLERY = 22
        private const val STATE_CAPTURED_URI = "state_captured_uri"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        capturedMediaUri = savedInstanceState?.getString(STATE_CAPTURED_URI)?.let { Uri.parse(it) }

        setupNavigation()
        setupFeed()
        setupContacts()
        setupNotifications()
        setupCaptureMenu()

        gameRoomManager.latestUnacceptedInvite.observe(DataObserver(lifecycle, ::onLatestUnacceptedInviteChanged), loadExistingData)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(contactsChangedReceiver, IntentFilter(RefreshBroadcastReceiver.ACTION_CONTACTS_CHANGED))

        if (savedInstanceState == null) {
            videoCallManager.getUserEnabledGames()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermission(arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    getString(R.string.permission_explanation_notifications)) {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshFeed(false)
        contactsViewModel.initialLoad()
        notificationsViewModel.initialLoad()
        contactsViewModel.checkInviteToken()
        gameRoomManager.refreshIfNeeded()
        userRepository.requestCurrentUser(DataRequest(statusCallback = { onMainThread { onCurrentUserStatusChanged(it) } }))
        updateHeaderShortcuts()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(contactsChangedReceiver)
        gameInviteModal?.dismiss()
        gameInviteModal = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        capturedMediaUri?.let { outState.putString(STATE_CAPTURED_URI, it.toString()) }
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        showTab(binding.bnvMain.selectedItemId)
    }

    override fun onBackPressed() {
        if (binding.vMainBlocker.visibility == View.VISIBLE) toggleCaptureMenu(false)
        else super.onBackPressed()
    }

    /**
     * A forced refresh reloads the feed; otherwise only the first load happens.
     */
    fun refreshFeed(force: Boolean) {
        if (force) mainFeedViewModel.refreshPosts() else mainFeedViewModel.initialLoad()
    }

    // ---- tabs ----

    private fun setupNavigation() {
        binding.bnvMain.setOnNavigationItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        showTab(binding.bnvMain.selectedItemId)
    }

    private fun showTab(itemId: Int) {
        binding.lMainFeed.root.visibility = if (itemId == R.id.nav_feed) View.VISIBLE else View.GONE
        binding.lMainContacts.root.visibility = if (itemId == R.id.nav_contacts) View.VISIBLE else View.GONE
        binding.lMainNotifications.root.visibility = if (itemId == R.id.nav_notifications) View.VISIBLE else View.GONE
        // New posts start from the feed only.
        if (itemId == R.id.nav_feed) binding.fabMain.show() else { toggleCaptureMenu(false); binding.fabMain.hide() }
    }

    // ---- feed ----

    private fun setupFeed() {
        val feed = binding.lMainFeed
        feedAdapter = FeedAdapter(prefsManager, picassoManager, analyticsManager).apply {
            onPhotoClick = { postId -> startPhotoActivity(postId) }
            onUserClick = { userId -> openUser(userId) }
            onPostClick = { postId, openComments -> startPostDetailActivity(postId, openComments) }
            onFeedbackClick = { sentiment -> startShareFeedbackAction(Feedback.Source.FEED, sentiment) }
            onDismissFeedbackClick = { notifyDataSetChanged() }
        }
        val layoutManager = LinearLayoutManager(this)
        feed.rvFeed.layoutManager = layoutManager
        feed.rvFeed.adapter = feedAdapter
        feed.rvFeed.addOnScrollListener(OnBottomReachedListener(layoutManager, { mainFeedViewModel.loadMorePosts() }, 10))

        feed.srlFeed.setOnRefreshListener {
            refreshFeed(true)
            gameRoomManager.refreshIfNeeded()
        }
        feed.clickToRefresh.setOnClickListener { refreshFeed(true) }
        feed.ivFeedProfile.setOnClickListener { startUserProfileActivity() }
        feed.ivDashboard.setOnClickListener { startDashboardActivity() }
        feed.ivUsage.setOnClickListener { startUsageActivity() }
        feed.ivGameCenter.setOnClickListener {
            startActivity(Intent(this, GamesWebViewActivity::class.java)
                .putExtra(GamesWebViewActivity.EXTRA_URL, prefsManager.orangutanBaseUrl))
        }
        feed.tvFeedUploadViewProgress.setOnClickListener { startPendingPostsActivity() }
        feed.ivFeedUploadStatusClose.setOnClickListener { mainFeedViewModel.dismissCompletedUploads(filesDir) }

        prefsManager.currentUser?.let { showCurrentUser(it) }

        mainFeedViewModel.posts.observe(DataObserver(lifecycle, ::onPostsChanged), loadExistingData)
        mainFeedViewModel.postsState.observe(DataObserver(lifecycle, ::onPostsStateChanged), loadExistingData)
        mainFeedViewModel.uploadStatus.observe(DataObserver(lifecycle, ::onUploadStatusChanged), loadExistingData)
    }

    private fun openUser(userId: Long) {
        if (userId == prefsManager.currentUser?.id) startUserProfileActivity() else startContactProfileActivity(userId)
    }

    private fun onPostsChanged(posts: List<PostDetail>?) {
        feedAdapter.setList(posts ?: arrayListOf())
        feedAdapter.notifyDataSetChanged()
        if (posts.isNullOrEmpty()) binding.lMainFeed.clFeedEmpty.show() else binding.lMainFeed.clFeedEmpty.hide()
    }

    private fun onPostsStateChanged(state: DataState) {
        val feed = binding.lMainFeed
        when (state) {
            is DataState.Loading -> feed.pbFeedEmpty.show()
            is DataState.Success -> {
                feed.srlFeed.isRefreshing = false
                feed.pbFeedEmpty.hide()
            }
            is DataState.Error -> {
                feed.srlFeed.isRefreshing = false
                feed.pbFeedEmpty.hide()
                showErrorSnackbar(binding.clMain, getString(state.messageRes))
            }
        }
    }

    /**
     * The banner shows while uploads run and stays with the outcome until closed.
     */
    private fun onUploadStatusChanged(status: PendingPostManager.UploadStatus?) {
        val feed = binding.lMainFeed
        if (status == null || status.total == 0) {
            feed.clFeedUploadStatus.hide()
            return
        }
        feed.clFeedUploadStatus.show()
        feed.pbFeedUploadStatus.max = status.total
        feed.pbFeedUploadStatus.progress = status.finished + status.failed
        feed.tvFeedUploadStatus.text = if (status.failed > 0)
            getString(R.string.main_upload_status_failed, status.failed, status.total)
        else getString(R.string.main_upload_status, status.finished, status.total)
        if (status.uploading == 0) {
            feed.pbFeedUploadStatus.hide()
            feed.ivFeedUploadStatusClose.show()
            // Finished posts appear in the feed.
            if (status.finished > 0) refreshFeed(true)
        } else {
            feed.pbFeedUploadStatus.show()
            feed.ivFeedUploadStatusClose.hide()
        }
    }

    private fun onCurrentUserStatusChanged(status: DataRequest.Status<UserDetail>) {
        when (status) {
            is DataRequest.Status.Partial -> showCurrentUser(status.data.user)
            is DataRequest.Status.Success -> showCurrentUser(status.data.user)
            else -> {}
        }
    }

    private fun showCurrentUser(user: User) {
        val feed = binding.lMainFeed
        feed.tvFeedGreetingName.text = user.firstName
        if (user.mediaKey.isNotEmpty()) picassoManager.loadMediaKey(user.mediaKey, "480s.jpg").into(feed.ivFeedProfile)
    }

    /**
     * Dashboard and usage are for editors of a senior, and only while the server enables them.
     */
    private fun updateHeaderShortcuts() {
        val feed = binding.lMainFeed
        val isEditor = prefsManager.isEditorForGrandma
        if (prefsManager.adminDashboardEnabled && isEditor) feed.ivDashboard.show() else feed.ivDashboard.hide()
        if (prefsManager.usageEnabled && isEditor) feed.ivUsage.show() else feed.ivUsage.hide()
        if (prefsManager.gameCenterEnabled) feed.ivGameCenter.show() else feed.ivGameCenter.hide()
    }

    // ---- contacts ----

    private fun setupContacts() {
        val contacts = binding.lMainContacts
        contactsAdapter = ContactsAdapter(this, picassoManager, prefsManager).apply {
            onItemClicked = { userId -> startContactProfileActivity(userId) }
        }
        contacts.rvContacts.layoutManager = LinearLayoutManager(this)
        contacts.rvContacts.adapter = contactsAdapter
        if (prefsManager.invitesEnabled) contacts.tbMainContacts.inflateMenu(R.menu.menu_main_contacts)
        contacts.tbMainContacts.setOnMenuItemClickListener { startInviteContactActivity(); true }
        contacts.srlContacts.setOnRefreshListener {
            analyticsManager.logContactsRefresh()
            contactsViewModel.refreshContacts()
        }

        contactsViewModel.onInitialLoadGetUsersHasEditor = {
            contactRepository.requestContactsHasEditorList(DataRequest(getNetworkData = false, statusCallback = { onContactsHasEditorStatusChanged(it) }))
        }
        contactsViewModel.onInviteAvailable = { user -> onMainThread { showInviteAvailableDialog(user) } }

        contactsViewModel.contacts.observe(DataObserver(lifecycle, ::onContactsChanged), loadExistingData)
        contactsViewModel.contactsState.observe(DataObserver(lifecycle, ::onContactsStateChanged), loadExistingData)
        contactsViewModel.claimInviteState.observe(DataObserver(lifecycle, ::onClaimInviteStateChanged))
    }

    private fun onContactsChanged(contacts: List<ContactDetail>?) {
        contactsAdapter.setList(contacts ?: arrayListOf())
        contactsAdapter.notifyDataSetChanged()
        if (contacts.isNullOrEmpty()) binding.lMainContacts.clContactsEmpty.show() else binding.lMainContacts.clContactsEmpty.hide()
    }

    private fun onContactsStateChanged(state: DataState) {
        val contacts = binding.lMainContacts
        when (state) {
            is DataState.Loading -> contacts.pbContactsEmpty.show()
            is DataState.Success -> {
                contacts.srlContacts.isRefreshing = false
                contacts.pbContactsEmpty.hide()
            }
            is DataState.Error -> {
                contacts.srlContacts.isRefreshing = false
                contacts.pbContactsEmpty.hide()
                showErrorSnackbar(binding.clMain, getString(state.messageRes))
            }
        }
    }

    /**
     * The contacts who have an editor tell whether this user edits for a senior, which decides
     * the dashboard and usage shortcuts.
     */
    fun onContactsHasEditorStatusChanged(status: DataRequest.Status<List<ContactDetail>>) {
        if (status is DataRequest.Status.Success) {
            prefsManager.isEditorForGrandma = status.data.isNotEmpty()
            onMainThread { updateHeaderShortcuts() }
        }
    }

    fun showInviteAvailableDialog(user: User) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.main_invite_available_message, getString(R.string.first_last, user.firstName, user.lastName)))
            .setPositiveButton(R.string.main_invite_accept) { _, _ -> contactsViewModel.claimInviteToken() }
            .setNegativeButton(R.string.decline) { _, _ -> contactsViewModel.rejectInviteToken() }
            .setCancelable(false)
            .show()
    }

    private fun onClaimInviteStateChanged(state: DataState) {
        when (state) {
            is DataState.Success -> {
                showSuccessSnackbar(binding.clMain, getString(R.string.invitation_accepted))
                contactsViewModel.refreshContacts()
            }
            is DataState.Error -> showErrorSnackbar(binding.clMain, getString(state.messageRes))
            else -> {}
        }
    }

    // ---- notifications ----

    private fun setupNotifications() {
        val notifications = binding.lMainNotifications
        notificationsAdapter = NotificationsAdapter(picassoManager).apply {
            onItemClicked = { openNotification(it) }
            onMarkAllSeenClicked = { notificationsViewModel.markAllAsOpened() }
            onUserClicked = { userId -> openUser(userId) }
            onItemDismissed = {
                analyticsManager.logNotificationDismiss(it.notification.subject.toString())
                notificationsViewModel.markAsOpened(it.notification)
            }
        }
        val layoutManager = LinearLayoutManager(this)
        notifications.rvNotifications.layoutManager = layoutManager
        notifications.rvNotifications.adapter = notificationsAdapter
        notifications.rvNotifications.addOnScrollListener(
            OnBottomReachedListener(layoutManager, { notificationsViewModel.loadMoreNotifications() }, 10))
        ItemTouchHelper(NotificationTouchCallback(notificationsAdapter)).attachToRecyclerView(notifications.rvNotifications)
        notifications.srlNotifications.setOnRefreshListener {
            analyticsManager.logNotificationsRefresh()
            notificationsViewModel.refreshNotifications()
        }

        notificationsViewModel.notifications.observe(DataObserver(lifecycle, ::onNotificationsChanged), loadExistingData)
        notificationsViewModel.notificationsState.observe(DataObserver(lifecycle, ::onNotificationsStateChanged), loadExistingData)
        notificationsViewModel.markAllAsOpenedState.observe(DataObserver(lifecycle, ::onMarkAllAsOpenedStateChanged))
    }

    private fun openNotification(detail: NotificationDetail) {
        notificationsViewModel.markAsOpened(detail.notification)
        when (val action = detail.action) {
            is NotificationAction.ShowPost -> startPostDetailActivity(action.postId)
            is NotificationAction.ShowContact -> openUser(action.contactId)
        }
    }

    private fun onNotificationsChanged(notifications: List<NotificationDetail>?) {
        val list = notifications ?: arrayListOf()
        notificationsAdapter.setList(list)
        val unopened = list.count { !it.notification.isOpened }
        if (unopened > 0) notificationsAdapter.showHeader(unopened) else notificationsAdapter.hideHeader()
        notificationsAdapter.notifyDataSetChanged()
        if (list.isEmpty()) binding.lMainNotifications.clNotificationsEmpty.show()
        else binding.lMainNotifications.clNotificationsEmpty.hide()
    }

    private fun onNotificationsStateChanged(state: DataState) {
        val notifications = binding.lMainNotifications
        when (state) {
            is DataState.Loading -> notifications.pbNotificationsEmpty.show()
            is DataState.Success -> {
                notifications.srlNotifications.isRefreshing = false
                notifications.pbNotificationsEmpty.hide()
            }
            is DataState.Error -> {
                notifications.srlNotifications.isRefreshing = false
                notifications.pbNotificationsEmpty.hide()
                showErrorSnackbar(binding.clMain, getString(state.messageRes))
            }
        }
    }

    private fun onMarkAllAsOpenedStateChanged(state: DataState) {
        notificationsAdapter.toggleHeaderLoading(state is DataState.Loading)
        if (state is DataState.Success) notificationsViewModel.refreshNotifications()
        if (state is DataState.Error) showErrorSnackbar(binding.clMain, getString(state.messageRes))
    }

    // ---- games ----

    /**
     * An invite not yet seen is offered once in the game invite modal.
     */
    private fun onLatestUnacceptedInviteChanged(room: GameRoom?) {
        if (room == null || room.inviteViewed || gameInviteModal?.isShowing == true) return
        gameInviteModal = GameInviteModal(this, gameRoomManager, room, prefsManager.orangutanBaseUrl, analyticsManager)
            .also { it.show() }
        gameRoomManager.markViewed(room.room)
    }

    // ---- new post ----

    private fun setupCaptureMenu() {
        binding.fabMain.setOnClickListener { toggleCaptureMenu(binding.vMainBlocker.visibility != View.VISIBLE) }
        binding.vMainBlocker.setOnClickListener { toggleCaptureMenu(false) }
        binding.btnCaptureImageMain.setOnClickListener {
            toggleCaptureMenu(false)
            requestPermission(arrayOf(Manifest.permission.CAMERA), getString(R.string.permission_explanation_camera_share)) { granted -> if (granted) capture(MediaStore.ACTION_IMAGE_CAPTURE, "jpg", REQUEST_CAPTURE_IMAGE) }
        }
        binding.btnCaptureVideoMain.setOnClickListener {
            toggleCaptureMenu(false)
            requestPermission(arrayOf(Manifest.permission.CAMERA), getString(R.string.permission_explanation_camera_share)) { granted -> if (granted) capture(MediaStore.ACTION_VIDEO_CAPTURE, "mp4", REQUEST_CAPTURE_VIDEO) }
        }
        binding.btnGalleryMain.setOnClickListener {
            toggleCaptureMenu(false)
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            requestPermission(permissions, getString(R.string.permission_explanation_read_storage_share)) { granted -> if (granted) openGallery() }
        }
    }

    private fun toggleCaptureMenu(open: Boolean) {
        listOf(binding.vMainBlocker, binding.btnCaptureImageMain, binding.btnCaptureVideoMain, binding.btnGalleryMain)
            .forEach { if (open) it.show() else it.hide() }
    }

    private fun capture(action: String, extension: String, requestCode: Int) {
        val uri = createFileWithProviderPath(this, ProviderPath.CAPTURED, extension).getFileUriWithProvider(this)
        capturedMediaUri = uri
        val intent = Intent(action)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, requestCode)
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            .addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQUEST_GALLERY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CAPTURE_IMAGE, REQUEST_CAPTURE_VIDEO -> {
                val uri = capturedMediaUri
                capturedMediaUri = null
                if (resultCode == Activity.RESULT_OK && uri != null) startNewPostActivity(arrayListOf(uri))
            }
            REQUEST_GALLERY -> {
                val uris = data?.contentUris
                if (resultCode == Activity.RESULT_OK && !uris.isNullOrEmpty()) startNewPostActivity(uris)
            }
            // A contact's profile: 102 removed the contact.
            3 -> if (resultCode == 102) contactsViewModel.refreshContacts()
            // Post detail and photo screens: 100 changed one post, 101 changed the feed.
            0, 1 -> when (resultCode) {
                100 -> data?.getLongExtra("extra_post_id", 0L)?.takeIf { it > 0 }
                    ?.also { mainFeedViewModel.refreshLocalPost(it) }
                101 -> refreshFeed(true)
            }
        }
    }
}
