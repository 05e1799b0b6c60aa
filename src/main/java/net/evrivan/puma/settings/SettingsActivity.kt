package net.evrivan.puma.settings

import android.Manifest
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import java.util.Locale
import kotlinx.android.synthetic.main.activity_settings.*
import kotlinx.android.synthetic.main.dialog_logout.view.*
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.extensions.getAppVersion
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.feedback.Feedback
import net.evrivan.puma.startCallAction
import net.evrivan.puma.startCciBillingActivity
import net.evrivan.puma.startEmailAction
import net.evrivan.puma.startShareFeedbackAction
import net.evrivan.puma.startWebAction
import net.evrivan.puma.util.listeners.TextWatcherAdapter
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.onMainThread
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen for notification preferences, the call quality feedback prompt, support contact,
 * feedback, billing, privacy policy and logout. Each setting switch is paired with a progress bar
 * that is shown while its change is being saved.
 */
class SettingsActivity : BaseActivity() {
    /**
     * A SwitchItem wraps a switch along with a progressBar. This pair is used to represent the
     * controls for the videochat feedback config setting.
     *
     * @property switch - SwitchCompat - The switch for this control
     * @property progressBar - ProgressBar - The progressBar for this control
     */
    private open class SwitchItem(val switch: SwitchCompat, val progressBar: ProgressBar)

    /**
     * A PrefItem wraps a switch, along with a progressBar, along with the notificationPref assigned
     * to the switch. This triplet is used to manage the notification preference switches. It's like
     * a SwitchItem, but with an associated NotificationPref.
     *
     * @param switch SwitchCompat - The switch for this control
     * @property progressBar - ProgressBar - The progressBar for this control
     * @property pref - The NotificationPref represented by this switch
     */
    private class PrefItem(val pref: NotificationPref, switch: SwitchCompat, progressBar: ProgressBar) :
        SwitchItem(switch, progressBar)

    private val viewModel: SettingsViewModel by viewModel()

    /**
     * List of the PrefItems for the notification preference switches (excludes
     * videochatFeedbackConfigSwitchItem
     */
    private val notificationSettings = ArrayList<PrefItem>()

    /**
     * SwitchItem for the videochat feedback config (should we prompt the user for call quality feedback?)
     */
    private val videochatFeedbackConfigSwitchItem: SwitchItem by lazy {
        /**
         * The lookups run lazily on first use, which comes from the observer registered in
         * onCreate after setContentView.
         */
        val sSettingCallQualityFeedback = findViewById<SwitchCompat>(R.id.sSettingCallQualityFeedback)
        val pbSettingsCallQualityFeedback = findViewById<ProgressBar>(R.id.pbSettingsCallQualityFeedback)
        SwitchItem(sSettingCallQualityFeedback, pbSettingsCallQualityFeedback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        tvSettingsVersion.text = getAppVersion()

        // Instantiate the toggles for the notification preferences.
        notificationSettings.add(
            PrefItem(
                NotificationPref.COMMENTS_ON_POSTS,
                sSettingCommentsOnPosts,
                pbSettingCommentsOnPost
            )
        )

        // The order of these adds is the order onNotificationPrefMapChanged walks the switches.
        // Every pref key shown needs an entry here, or its switch is never loaded or saved.
        notificationSettings.add(
            PrefItem(
                NotificationPref.REPLIES_TO_COMMENTS,
                sSettingRepliesToComments,
                pbSettingRepliesToComments
            )
        )
        notificationSettings.add(
            PrefItem(
                NotificationPref.COMMENTS_BY_SENIOR,
                sSettingCommentsBySenior,
                pbSettingCommentsBySenior
            )
        )
        notificationSettings.add(
            PrefItem(
                NotificationPref.NEW_POST_BY_CONTACT,
                sSettingNewPostByContact,
                pbSettingNewPostByContact
            )
        )

        notificationSettings.add(
            PrefItem(
                NotificationPref.NEW_POST_BY_SENIOR,
                sSettingNewPostBySenior,
                pbSettingNewPostBySenior
            )
        )
        notificationSettings.add(
            PrefItem(
                NotificationPref.VIDEO_CALL_SMS,
                sSettingVideoCallSms,
                pbSettingVideoCallSms
            )
        )
        notificationSettings.add(
            PrefItem(
                NotificationPref.BIRTHDAY_REMINDERS,
                sSettingBirthdays,
                pbSettingBirthdays
            )
        )
        notificationSettings.add(
            PrefItem(
                NotificationPref.NEW_CONTACT,
                sSettingNewContacts,
                pbSettingNewContacts
            )
        )
        notificationSettings.add(
            PrefItem(
                NotificationPref.GAME_NOTIFICATIONS,
                sSettingGameNotifications,
                pbSettingGameNotifications
            )
        )
        notificationSettings.add(
            PrefItem(
                NotificationPref.ANNOUNCEMENTS,
                sSettingAnnouncements,
                pbSettingAnnouncements
            )
        )


        tvSettingsCallSupport.setOnClickListener {
            // Support is called only if CALL_PHONE is granted. If it is denied, the tap does
            // nothing.
            requestPermission(arrayOf(Manifest.permission.CALL_PHONE), getString(R.string.permission_explanation_phone)) { granted ->
                if (granted) {
                    callSupport()
                }
            }
        }

        tvSettingsEmailSupport.setOnClickListener { emailSupport() }
        tvSettingsShareFeedback.setOnClickListener { shareFeedback() }
        tvSettingsLogOut.setOnClickListener { logout() }
        tvSettingsPrivacyPolicy.setOnClickListener { showPrivacyPolicy() }

        // When feedback is disabled in prefs, the share entry is hidden, so its click listener
        // cannot fire.
        if (!prefsManager.settingsFeedbackEnabled) {
            tvSettingsShareFeedback.hide()
        }

        // The billing entry and its click handler are set up only when a CCI customer is stored.
        if (prefsManager.cciCustomer != null) {
            tvSettingsBilling.show()
            tvSettingsBilling.setOnClickListener { startCciBillingActivity() }
        }

        viewModel.notificationPrefsMap.observe(
            DataObserver(lifecycle, this::onNotificationPrefMapChanged),
            loadExistingData
        )

        viewModel.notificationPrefsState.observe(
            DataObserver(lifecycle, this::onNotificationPrefStateChanged)
        )

        // Both observers are registered before the loads start.
        viewModel.loadNotificationPreferences()

        viewModel.videocallFeedbackConfigEnabled.observe(
            DataObserver(lifecycle, this::onVideochatFeedbackConfigChanged)
        )
        viewModel.loadVideocallFeedbackConfig()
    }

    /**
     * Called when the notification preferences map has changed. Updates the notification
     * preference switches.
     */
    private fun onNotificationPrefMapChanged(data: Map<String, Boolean>?) {
        notificationSettings.forEach { prefItem ->
            val value = data?.get(prefItem.pref.key) ?: false
            // Every map change replaces each switch's listener through setSwitchValue, so applying
            // loaded values never sends them back as changes.
            val listener = createNotificationPrefSwitchListener(prefItem)
            setSwitchValue(
                prefItem,
                value,
                listener
            )
            // The switch is enabled only after a loaded value has been applied to it.
            prefItem.switch.isEnabled = true
        }
    }

    private fun onVideochatFeedbackConfigChanged(enabled: Boolean?) {
        // A null value is shown as off.
        setSwitchValue(
            videochatFeedbackConfigSwitchItem,
            enabled == true,
            createVideocallFeedbackConfigSwitchListener(videochatFeedbackConfigSwitchItem)
        )
        videochatFeedbackConfigSwitchItem.switch.isEnabled = true
    }

    private fun onNotificationPrefStateChanged(dataState: DataState) {
        when (dataState) {
            is DataState.Loading -> {
                ivSettingsNotificationsHeader.hide(true)
                pbSettingsNotifications.show()
            }
            is DataState.Success -> {
                pbSettingsNotifications.hide()
                ivSettingsNotificationsHeader.show()
            }
            is DataState.Error -> {
                // On error the spinner is replaced by the header again, as on success, and a
                // snackbar shows the message resource carried by the state.
                pbSettingsNotifications.hide()
                ivSettingsNotificationsHeader.show()
                showErrorSnackbar(clSettingsRoot, getString(dataState.messageRes))
            }
        }
    }

    /**
     * Updates the the state of a given switch based on the result of updating the videochat
     * feedback config.
     *
     * @param result - Boolean - Is the update was a success.
     */
    private fun onUpdateVideocallFeedbackConfigResult(item: SwitchItem, result: Boolean) {
        if (!result) {
            // Same revert as for the notification preferences. A failed update puts back the
            // previous value without calling the listener again.
            setSwitchValue(
                item,
                !item.switch.isChecked,
                createVideocallFeedbackConfigSwitchListener(item)
            )
            showErrorSnackbar(clSettingsRoot, getString(R.string.unexpected_error))
        }
        item.progressBar.hide()
        item.switch.isEnabled = true
    }

    /**
     * Handles the notification preference change success results of the each switch in
     * notificationSettings.
     *
     * @param result Boolean - The result of the change preference operation.
     */
    private fun onSetPreferenceResult(item: PrefItem, result: Boolean) {
        if (!result) {
            // The switch already shows the value the user chose, so flipping isChecked puts back
            // the value from before the tap. This goes through setSwitchValue so the revert does
            // not send another request.
            setSwitchValue(
                item,
                !item.switch.isChecked,
                createNotificationPrefSwitchListener(item)
            )
            showErrorSnackbar(clSettingsRoot, getString(R.string.error_saving_preference))
        }
        item.progressBar.hide()
        item.switch.isEnabled = true
    }

    /**
     * Unhooks the listener from a give switch, sets its value (so the listener is not called), and
     * then reestablishes the given listener
     *
     * @param item - The item to set the value of.
     * @param value - boolean - The new value of the switch.
     *
     * @param listener - ((CompoundButton, Boolean) -> Unit) - The listener to use for the switch
     */
    private fun setSwitchValue(
        item: SwitchItem,
        value: Boolean,
        listener: (CompoundButton, Boolean) -> Unit
    ) {
        // The listener is detached before setting isChecked so a value applied from code does not
        // fire the save listener and send a new request; the listener is attached again
        // afterwards.
        item.switch.setOnCheckedChangeListener(null)
        item.switch.isChecked = value
        item.switch.setOnCheckedChangeListener { button, isChecked ->
            listener(button, isChecked)
        }
    }

    /**
     * Creates a listener for the videochat feedback config
     *
     * @param item - SwitchItem - The item to create the listener for
     *
     * @return (CompoundButton, Boolean) -> Unit - A function which takes a buttoon and a boolean and
     * updates the encoded preference.
     */
    private fun createVideocallFeedbackConfigSwitchListener(item: SwitchItem): (CompoundButton, Boolean) -> Unit {
        return { _, isChecked ->
            item.switch.isEnabled = false
            item.progressBar.show()
            viewModel.updateVideocallFeedbackConfig(isChecked) { result ->
                onMainThread {
                    onUpdateVideocallFeedbackConfigResult(item, result)
                }
            }
        }
    }

    /**
     * Creates a listener for a given notification preference switch
     *
     * @param item - PrefItem - The item (notification preference switch) to create a listener for.
     *
     * @return (CompoundButton, Boolean) -> Unit - A function which takes a buttoon and a boolean and
     * updates the encoded preference.
     */
    private fun createNotificationPrefSwitchListener(item: PrefItem): (CompoundButton, Boolean) -> Unit {
        return { _, isChecked ->
            item.switch.isEnabled = false
            item.progressBar.show()
            viewModel.setPreference(item.pref.key, isChecked) { result ->
                onMainThread {
                    onSetPreferenceResult(item, result)
                }
            }
            // This is logged as soon as the request starts, whatever the result, so toggles that
            // fail and are reverted are still counted.
            analyticsManager.logPreferenceToggle(item.pref.key, isChecked)
        }
    }

    private fun callSupport() {
        analyticsManager.logSupportCall()
        startCallAction(prefsManager.supportPhone)
    }

    private fun emailSupport() {
        analyticsManager.logSupportEmail()
        startEmailAction(prefsManager.supportEmail)
    }

    private fun shareFeedback() {
        startShareFeedbackAction(Feedback.Source.SETTINGS)
    }

    private fun logout() {

        val confirmLogoutView = layoutInflater.inflate(R.layout.dialog_logout, null)

        val dialog = AlertDialog.Builder(this@SettingsActivity)
            .setView(confirmLogoutView)
            .setMessage(R.string.confirm_logout)
            .setTitle(R.string.confirm_logout_title)
            .setPositiveButton(R.string.log_out) { _, _ ->
                analyticsManager.logLogout()
                viewModel.logout()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()

        dialog.show()

        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The Log Out button stays disabled until the user types the confirmation word. getButton
        // is called after show() because AlertDialog creates its buttons only when shown.
        positiveButton.isEnabled = false

        confirmLogoutView.etLogoutDialog.addTextChangedListener(TextWatcherAdapter().apply {
            onTextChanged = {
                val input = it?.trim()?.toString()?.toLowerCase(Locale.ROOT)
                val expected = getString(R.string.logout).toLowerCase(Locale.ROOT)
                positiveButton.isEnabled = input == expected
            }
        })
    }

    private fun showPrivacyPolicy() {
        startWebAction("https://www.seniortablet.example/privacy-policy")
    }
}
