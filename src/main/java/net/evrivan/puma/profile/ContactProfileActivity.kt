/*
 * Shows one contact's profile screen and the actions the user can take on that contact. onCreate
 * reads the contact id from the launching intent, subscribes to the contact, post and removal
 * streams of ContactProfileViewModel, then starts the first load. Each contact update fills the
 * name, weather, local time, resources link and photo. The photo's palette tints the screen, and
 * setActions rebuilds the call, SMS, video and email buttons. A videochat feedback broadcast
 * receiver is registered only while the activity is resumed. A successful removal closes the
 * screen with a result code.
 */
package net.evrivan.puma.profile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import com.squareup.picasso.Callback
import net.evrivan.cobra.giraffe.enums.UserRole
import net.evrivan.cobra.giraffe.enums.VideochatFeedbackQuality
import net.evrivan.puma.R
import net.evrivan.puma.app.registerNotExportedReceiver
import net.evrivan.puma.call.PendingVideoCallActivity
import net.evrivan.puma.db.contact.ContactDetail
import net.evrivan.puma.db.user.User
import net.evrivan.puma.extensions.canBeEmailed
import net.evrivan.puma.extensions.canBePhoneCalled
import net.evrivan.puma.extensions.canBeVideoCalled
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.extensions.getDrawableCompat
import net.evrivan.puma.extensions.hasLocation
import net.evrivan.puma.extensions.hasWeather
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.getIconResource
import net.evrivan.puma.extensions.show
import net.evrivan.puma.extensions.underline
import net.evrivan.puma.feed.FeedViewModel
import net.evrivan.puma.feedback.VideochatSubmitFeedbackReceiver
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.startCallAction
import net.evrivan.puma.startEmailAction
import net.evrivan.puma.startResourcesActivity
import net.evrivan.puma.startSettingsActivity
import net.evrivan.puma.startSmsAction
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Inherits the profile layout, posts list and helpers (snackbars, loading toggles, permission
 * requests, managers) from ProfileActivity. Only contact-specific data and actions are added here.
 */
class ContactProfileActivity : ProfileActivity() {

    companion object {
        /**
         * Key for the Long contact id that callers must put in the launching intent.
         */
        const val EXTRA_CONTACT_ID = "extra_contact_id"
    }

    private val logTag = "ContactProfileActivity"

    /**
     * Both delegates are lazy Koin lookups, resolved on first access, which happens in onCreate.
     */
    private val contactViewModel: ContactProfileViewModel by viewModel()
    private val videoCallManager: VideoCallManager by inject()

    /**
     * Stays 0 when the intent carries no EXTRA_CONTACT_ID, and that 0 is what initialLoad
     * receives.
     */
    override var userId: Long = 0
    override var emptyStateMessage: String? = null

    /**
     * GOOD gets a plain confirmation snackbar. OK and BAD get a different message plus a Settings
     * action that opens the settings screen.
     */
    private val videochatFeedbackSubmitReceiver = object : VideochatSubmitFeedbackReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getSerializableExtra("quality") as VideochatFeedbackQuality) {
                VideochatFeedbackQuality.GOOD -> {
                    showNeutralSnackbar(
                        findViewById<CoordinatorLayout>(R.id.clProfileRoot),
                        getString(R.string.videochat_feedback_success_good)
                    )
                }
                VideochatFeedbackQuality.OK, VideochatFeedbackQuality.BAD -> {
                    showNeutralSnackbar(
                        findViewById<CoordinatorLayout>(R.id.clProfileRoot),
                        getString(R.string.videochat_feedback_success_notgood),
                        actionText = getString(R.string.settings),
                        action = { startSettingsActivity() }
                    )
                }
            }
        }
    }

    /**
     * Exposes the contact view model through the FeedViewModel type the base class expects, so
     * both refer to one instance.
     */
    override val viewModel: FeedViewModel get() = contactViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById<Toolbar>(R.id.tbProfile))

        // A missing extra falls back to 0.
        userId = intent.getLongExtra(EXTRA_CONTACT_ID, 0)
        // Generic text used until a contact arrives; onContactChanged replaces it with a message
        // naming the contact.
        emptyStateMessage = getString(R.string.profile_empty_generic)

        contactViewModel.apply {
            // Observers are attached before initialLoad so that the states produced by that load
            // reach these callbacks.
            contact.observe(DataObserver(lifecycle, ::onContactChanged), loadExistingData)
            contactState.observe(DataObserver(lifecycle, ::onContactStateChanged))
            contactRemoveState.observe(DataObserver(lifecycle, ::onContactRemoveStateChanged))

            posts.observe(DataObserver(lifecycle, ::onPostsChanged), loadExistingData)
            postsState.observe(DataObserver(lifecycle, ::onPostsStateChanged))

            // Results arrive only through the observers above: contact data, loading and error
            // state, and posts.
            initialLoad(userId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so feedback snackbars only appear while the
        // screen is visible. The two calls must stay paired, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        registerNotExportedReceiver(videochatFeedbackSubmitReceiver,
            IntentFilter("net.evrivan.puma.feedback.ACTION_VIDEOCHAT_SUBMIT_FEEDBACK"))
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(videochatFeedbackSubmitReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_contact_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item returns true, including ids not matched here; only remove-contact has an
        // effect.
        when(item.itemId) {
            R.id.action_remove_contact -> showRemoveContactDialog()
        }
        return true
    }

    private fun onContactChanged(contact: ContactDetail?) {
        // A null emission is ignored, so the views keep whatever the previous contact showed.
        if (contact == null) return
        val contactToShow = contact.contact
        val contactName = contact.user

        val fullName = getString(R.string.first_last, contactName.firstName, contactName.lastName)

        findViewById<AppCompatTextView>(R.id.tvProfileTitle).text = fullName
        findViewById<AppCompatTextView>(R.id.tvProfileName).text = fullName

        val weatherTemp = contactToShow.weatherTemp

        // Weather needs all three conditions; the temperature is formatted with the user's chosen
        // unit and paired with the location name.
        if (contactToShow.hasWeather() && contactToShow.hasLocation() && weatherTemp != null) {
            val temperatureUnit = prefsManager.temperatureUnit
            findViewById<AppCompatTextView>(R.id.tvProfileWeatherLocation).show()
            findViewById<AppCompatImageView>(R.id.ivProfileWeather).show()
            findViewById<AppCompatTextView>(R.id.tvProfileWeatherLocation).text = getString(R.string.weather_in_location, temperatureUnit.formatFahrenheitValue(weatherTemp), contactToShow.locationDisplay)
            findViewById<AppCompatImageView>(R.id.ivProfileWeather).setImageDrawable(getDrawableCompat(getIconResource(contactToShow.weatherCondition)))
        } else {
            findViewById<AppCompatTextView>(R.id.tvProfileWeatherLocation).hide()
            findViewById<AppCompatImageView>(R.id.ivProfileWeather).hide()
        }

        // show location specific stuff
        if (contactToShow.hasLocation()) {
            // The clock's time zone is set before it is shown, so it displays the contact's local
            // time rather than the device's.
            findViewById<TextClock>(R.id.tvProfileLocalTime).timeZone = contactToShow.locationTimeZone
            showLocalTime()
        } else {
            findViewById<TextClock>(R.id.tvProfileLocalTime).hide()
            hideLocalTime()
        }

        // resources
        if (prefsManager.resourcesEnabled && contactName.role == UserRole.GRANDMA) {
            findViewById<AppCompatTextView>(R.id.tvHelpfulResources).apply {
                text = getString(R.string.helpful_resources).underline()
                show()
                setOnClickListener {
                    analyticsManager.logResourcesView()
                    startResourcesActivity()
                }
            }
        } else {
            findViewById<AppCompatTextView>(R.id.tvHelpfulResources).hide()
        }

        // profile photo
        picassoManager.loadMediaKey(contactName.mediaKey, "480s.jpg")
            .placeholder(R.color.gray)
            .fit()
            .centerCrop()
            .into(findViewById<AppCompatImageView>(R.id.ivProfileImage), object : Callback {
                override fun onSuccess() {
                    // Palette extraction runs only after the photo has loaded into the view. On
                    // error the gray placeholder stays and the default colors remain.
                    extractPaletteColors(findViewById<AppCompatImageView>(R.id.ivProfileImage))
                }

                override fun onError() {
                    Log.e(logTag, "Error loading profile photo")
                }
            })
        emptyStateMessage = getString(R.string.profile_empty, contact.user.firstName)
        // Runs on every contact update, so buttons are re-shown or hidden and their listeners
        // replaced with ones bound to the newest user.
        setActions(contact)
    }

    private fun onContactStateChanged(state: DataState?) {
        when(state) {
            is DataState.Loading -> toggleUserLoading(true)
            is DataState.Success -> toggleUserLoading(false)
            is DataState.Error -> {
                // A failed contact load closes the screen after the toast, because there is
                // nothing to show.
                toggleUserLoading(false)
                Toast.makeText(this, getString(state.messageRes), Toast.LENGTH_LONG).show()
                finish()
            }
            else -> {}
        }
    }

    private fun onContactRemoveStateChanged(state: DataState?) {
        when (state) {
            is DataState.Loading -> toggleUserLoading(true)
            is DataState.Success -> {
                toggleUserLoading(false)
                // result code telling the caller that the contact was removed
                setResult(102)
                finish()
            }
            is DataState.Error -> {
                toggleUserLoading(false)
                showErrorSnackbar(findViewById<CoordinatorLayout>(R.id.clProfileRoot), getString(state.messageRes))
            }
            else -> {}
        }
    }

    private fun extractPaletteColors(ivProfileImage: ImageView) {
        // Returns without tinting when the view holds anything other than a BitmapDrawable, for
        // example a color placeholder.
        val drawable = ivProfileImage.drawable as? BitmapDrawable ?: return
        // generate with a listener runs asynchronously and passes a possibly null Palette.
        Palette.from(drawable.bitmap).generate {
            it?.let { p -> applyGeneratedColors(p) }
        }
    }

    private fun applyGeneratedColors(p: Palette) {
        val fallbackPrimary = getColorCompat(R.color.primary)
        val fallbackText100 = getColorCompat(R.color.text_100)
        val fallbackText68 = getColorCompat(R.color.text_68)
        val fallbackWhite = getColorCompat(R.color.white)

        // getLightVibrantColor returns the fallback when there is no such swatch. Equality with
        // fallbackPrimary is therefore treated as "no usable color", and the default colors are
        // kept.
        val backgroundColor = p.getLightVibrantColor(fallbackPrimary)
        if (backgroundColor != fallbackPrimary) {
            // Both text shades come from the dark muted swatch, so they only differ when that
            // swatch is missing and each falls back to its own default.
            val textColor100 = p.getDarkMutedColor(fallbackText100)
            val textColor68 = p.getDarkMutedColor(fallbackText68)

            // Ratio 0.8 gives 20% swatch and 80% white. For example, red 0xFFFF0000 with white
            // yields 0xFFFFCCCC, a pale tint behind the text.
            val backgroundAlpha = ColorUtils.blendARGB(backgroundColor, fallbackWhite, 0.8f)

            updateGeneratedColors(backgroundAlpha, textColor100, textColor68)
        }
    }

    private fun showRemoveContactDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.are_you_sure)
            .setMessage(R.string.remove_contact_confirm)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.remove) { _, _ ->
                analyticsManager.logContactRemove()
                // The outcome is not returned here; it arrives through contactRemoveState and
                // onContactRemoveStateChanged. The negative button's null listener just dismisses
                // the dialog.
                contactViewModel.removeContact()
            }
            .show()
    }

    private fun setActions(contactDetail: ContactDetail) {
        val user = contactDetail.user

        // user has phone stuff
        if (user.canBePhoneCalled(this)) {
            findViewById<LinearLayout>(R.id.llProfileVoiceCall).apply {
                show()
                setOnClickListener {
                    analyticsManager.logContactCall()
                    // The dialer is opened only if CALL_PHONE is granted; the phone number is
                    // captured when the listener is set.
                    requestPermission(
                        arrayOf(Manifest.permission.CALL_PHONE),
                        getString(R.string.permission_explanation_phone),
                        { granted -> onPhonePermissionResult(granted, user.phone) })
                }
            }

            // if we have a sms phone, show that option
            if (!user.phone_sms.isNullOrBlank()) {
                findViewById<LinearLayout>(R.id.llProfileTextMessage).apply {
                    show()
                    setOnClickListener {
                        analyticsManager.logContactSMS()
                        user.phone_sms?.let { startSmsAction(it) }
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.llProfileTextMessage).hide()
            }
        } else {
            findViewById<LinearLayout>(R.id.llProfileVoiceCall).hide()
            findViewById<LinearLayout>(R.id.llProfileTextMessage).hide()
        }

        // video calls
        if (user.canBeVideoCalled()) {
            findViewById<LinearLayout>(R.id.llProfileVideoCall).apply {
                show()
                setOnClickListener {
                    analyticsManager.logContactVideochat()
                    // The video call starts only after every permission in
                    // VideoCallManager.requiredPermissions is granted; a denial does nothing.
                    requestPermission(
                        VideoCallManager.requiredPermissions,
                        getString(R.string.permission_explanation_video_call),
                        { granted -> if (granted) startCallActivity(user) }
                    )
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.llProfileVideoCall).hide()
        }

        // emails
        if (user.canBeEmailed()) {
            findViewById<LinearLayout>(R.id.llProfileEmail).apply {
                show()
                setOnClickListener {
                    analyticsManager.logContactEmail()
                    user.email?.let { startEmailAction(it) }
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.llProfileEmail).hide()
        }
    }

    fun onPhonePermissionResult(granted: Boolean, phone: String?) {
        // A denied permission or a null or empty number silently does nothing.
        if (granted && !phone.isNullOrEmpty()) {
            startCallAction(phone)
        }
    }

    fun startCallActivity(user: User) {
        // The manager's current call is cleared before a new pending call screen is launched.
        videoCallManager.clearCurrentCall()

        val intent = Intent(this, PendingVideoCallActivity::class.java)
        // The id is sent as an Int and the role as its toString() form; the full name uses the
        // same first_last format as the profile title.
        intent.putExtra("extra_user_id", user.id.toInt())
        intent.putExtra("extra_user_first_name", user.firstName)
        intent.putExtra("extra_user_full_name", getString(R.string.first_last, user.firstName, user.lastName))
        intent.putExtra("extra_user_role", user.role.toString())
        intent.putExtra("extra_user_media", user.mediaKey)
        startActivity(intent)
    }
}
