/*
 * Wraps a FirebaseAnalytics instance so that callers record user actions and user properties
 * through named methods instead of raw event strings. Each public log method may fill a Bundle
 * with parameters, then passes it with an Event constant to the private logEvent. logEvent hands
 * the constant's string value and the bundle to FirebaseAnalytics.logEvent. setUserProperties is
 * separate from the events: it writes user properties from a User and, when given, a DeviceState
 * and a font scale. The class holds no mutable state beyond the injected analytics instance, so
 * its methods need no call order.
 */
package net.evrivan.puma.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import net.evrivan.puma.db.user.User

/*
LOG

Logs app events and user properties to Firebase Analytics.
 */

class AnalyticsManager(private val analytics: FirebaseAnalytics) {
    /**
     * Device conditions supplied by the caller. dataSaverMode is passed through unchanged as a
     * string, never mapped or checked. isNetworkConnected is nullable and defaults to false, so
     * callers that omit it report the network as disconnected wherever it is read.
     */
    data class DeviceState(
        val dataSaverMode: String,
        val isPowerSaveMode: Boolean,
        val isNetworkConnected: Boolean? = false
    )

    /**
     * Writes user properties, not an event. Language and modifier are written on every call. The
     * device and font-scale properties are written only when their arguments are non-null. For
     * example, setUserProperties(user) sets two properties, while setUserProperties(user, state,
     * 1.3f) sets five.
     */
    fun setUserProperties(user: User, state: DeviceState? = null, fontScale: Float? = null) {
        analytics.setUserProperty("language", user.language)
        analytics.setUserProperty("modifier", user.modifier)
        /**
         * When state is null, this call neither sets nor clears is_power_save_mode or
         * data_saver_mode. isNetworkConnected is not used here at all; only logUploadFailure reads
         * it.
         */
        if (state != null) {
            // setUserProperty takes a String, so the Boolean is encoded as "1" or "0" rather than
            // "true" or "false", matching the encoding used in logUploadFailure.
            analytics.setUserProperty("is_power_save_mode", if (state.isPowerSaveMode) "1" else "0")
            analytics.setUserProperty("data_saver_mode", state.dataSaverMode)
        }
        if (fontScale != null) {
            // Float.toString gives the plain decimal form, e.g. a scale of 1.15f is stored as
            // "1.15" and 1.0f as "1.0".
            analytics.setUserProperty("font_scale", fontScale.toString())
        }
    }

    fun logAccountCreate() {
        logEvent(Event.ACCOUNT_CREATE)
    }

    fun logAppOpen() {
        logEvent(Event.APP_OPEN)
    }

    fun logCciEditInfo() {
        logEvent(Event.CCI_EDIT_INFO)
    }

    fun logContactsRefresh() {
        logEvent(Event.CONTACTS_REFRESH)
    }

    fun logContactsView() {
        logEvent(Event.CONTACTS_VIEW)
    }

    /**
     * The "value" parameter is a String here. logPreferenceToggle and the mic and video toggles
     * put a Boolean under the same key, so the type of "value" depends on the event.
     */
    fun logDashboardLinkOpen(value: String) {
        val bundle = Bundle()
        bundle.putString("value", value)

        logEvent(Event.DASHBOARD_LINK_OPEN, bundle)
    }

    fun logDashboardView() {
        logEvent(Event.DASHBOARD_VIEW)
    }

    fun logFeedRefresh() {
        logEvent(Event.FEED_REFRESH)
    }

    fun logFeedView() {
        logEvent(Event.FEED_VIEW)
    }

    fun logFeedPageDown() {
        logEvent(Event.FEED_PAGE_DOWN)
    }

    /**
     * The preference name goes under "type" and its new state under "value" as a real Boolean, not
     * the "1"/"0" string form used for device state.
     */
    fun logPreferenceToggle(preference: String, value: Boolean) {
        val bundle = Bundle()
        bundle.putString("type", preference)
        bundle.putBoolean("value", value)

        logEvent(Event.PREFERENCE_TOGGLE, bundle)
    }

    fun logShareCancel() {
        logEvent(Event.SHARE_CANCEL)
    }

    /**
     * The count is stored as an Int parameter under "item_count", with no check for zero or
     * negative values.
     */
    fun logShare(count: Int) {
        val bundle = Bundle()
        bundle.putInt("item_count", count)

        logEvent(Event.SHARE, bundle)
    }

    /**
     * The parameter string comes from AnalyticsParamValue.toString, so the text sent is whatever
     * that function returns for the selection, not the Kotlin name of the value.
     */
    fun logShareSelection(selection: AnalyticsParamValue.ShareSelection) {
        val bundle = Bundle()
        bundle.putString("value", AnalyticsParamValue.toString(selection))

        logEvent(Event.SHARE_SELECTION, bundle)
    }

    fun logComment() {
        logEvent(Event.COMMENT)
    }

    fun logContactCall() {
        logEvent(Event.CONTACT_CALL)
    }

    fun logContactEmail() {
        logEvent(Event.CONTACT_EMAIL)
    }

    fun logContactVideochat() {
        logEvent(Event.CONTACT_VIDEOCHAT)
    }

    fun logContactSMS() {
        logEvent(Event.CONTACT_SMS)
    }

    fun logContactRemove() {
        logEvent(Event.CONTACT_REMOVE)
    }

    fun logEmailAdd() {
        logEvent(Event.EMAIL_ADD)
    }

    fun logEmailUpdate() {
        logEvent(Event.EMAIL_UPDATE)
    }

    fun logEmailMakePrimary() {
        logEvent(Event.EMAIL_MAKE_PRIMARY)
    }

    fun logEmailRemove() {
        logEvent(Event.EMAIL_REMOVE)
    }

    /**
     * Only the game events, from game_center_open through game_nudge_dismissed, also write an info
     * line to logcat under the tag "AnalyticsManager" before logging to analytics. The logcat text
     * repeats the event string by hand, so renaming an Event value does not change what is printed
     * here.
     */
    fun logGameCenterOpen() {
        Log.i("AnalyticsManager", "game_center_open")
        logEvent(Event.GAME_CENTER_OPEN)
    }

    fun logGameCenterClose() {
        Log.i("AnalyticsManager", "game_center_close")
        logEvent(Event.GAME_CENTER_CLOSE)
    }

    fun logGameInvitationView() {
        Log.i("AnalyticsManager", "game_invitation_view")
        logEvent(Event.GAME_INVITATION_VIEW)
    }

    fun logGameInvitationDismiss() {
        Log.i("AnalyticsManager", "game_invitation_dismiss")
        logEvent(Event.GAME_INVITATION_DISMISS)
    }

    fun logGameNudge() {
        Log.i("AnalyticsManager", "game_nudge")
        logEvent(Event.GAME_NUDGE)
    }

    fun logGameNudgeOpened() {
        Log.i("AnalyticsManager", "game_nudge_opened")
        logEvent(Event.GAME_NUDGE_OPENED)
    }

    fun logGameNudgeDismissed() {
        Log.i("AnalyticsManager", "game_nudge_dismissed")
        logEvent(Event.GAME_NUDGE_DISMISSED)
    }

    fun logInvite() {
        logEvent(Event.INVITE)
    }

    /**
     * The login path is turned into its parameter text by AnalyticsParamValue.toString and sent
     * under "path".
     */
    fun logLogin(path: AnalyticsParamValue.LoginPath) {
        val bundle = Bundle()
        bundle.putString("path", AnalyticsParamValue.toString(path))

        logEvent(Event.LOGIN, bundle)
    }

    fun logLogout() {
        logEvent(Event.LOGOUT)
    }

    fun logMediaDownload() {
        logEvent(Event.MEDIA_DOWNLOAD)
    }

    fun logMediaShareExternal() {
        logEvent(Event.MEDIA_SHARE_EXTERNAL)
    }

    /**
     * Sends the device state as event parameters, unlike setUserProperties, which stores it as
     * user properties. All three flags are sent as strings.
     */
    fun logUploadFailure(deviceState: DeviceState) {
        val bundle = Bundle()
        bundle.putString("is_power_save_mode", if (deviceState.isPowerSaveMode) "1" else "0")
        bundle.putString("data_saver_mode", deviceState.dataSaverMode)
        // Comparing with == true folds both null and false into "0". For example, DeviceState("x",
        // false) with the default false and DeviceState("x", false, null) both send network_state
        // "0".
        bundle.putString("network_state", if (deviceState.isNetworkConnected == true) "1" else "0")

        logEvent(Event.UPLOAD_FAILED, bundle)
    }

    fun logNotificationDismiss(type: String) {
        val bundle = Bundle()
        bundle.putString("type", type)

        logEvent(Event.NOTIFICATION_DISMISS, bundle)
    }

    /**
     * The caller's type string goes under "type" unchanged. The path is converted by
     * AnalyticsParamValue.toString, so the event carries one free-form value and one derived
     * value.
     */
    fun logNotificationOpen(type: String, path: AnalyticsParamValue.NotificationOpenPath) {
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("path", AnalyticsParamValue.toString(path))

        logEvent(Event.NOTIFICATION_OPEN, bundle)
    }

    fun logNotificationsDismissAll() {
        logEvent(Event.NOTIFICATIONS_DISMISS_ALL)
    }

    fun logNotificationsRefresh() {
        logEvent(Event.NOTIFICATIONS_REFRESH)
    }

    fun logNotificationsView() {
        logEvent(Event.NOTIFICATIONS_VIEW)
    }

    fun logPhoneAdd() {
        logEvent(Event.PHONE_ADD)
    }

    fun logPhoneUpdate() {
        logEvent(Event.PHONE_UPDATE)
    }

    fun logPhoneMakePrimary() {
        logEvent(Event.PHONE_MAKE_PRIMARY)
    }

    fun logPhoneRemove() {
        logEvent(Event.PHONE_REMOVE)
    }

    fun logPostHide() {
        logEvent(Event.POST_HIDE)
    }

    fun logPostDelete() {
        logEvent(Event.POST_DELETE)
    }

    fun logSocialLinkAdd(service: String) {
        val bundle = Bundle()
        bundle.putString("service", service)

        logEvent(Event.SOCIAL_LINK_ADD, bundle)
    }

    /**
     * Pairs the service name with a Boolean "value". logSocialLinkAdd sends only the service, with
     * no value.
     */
    fun logSocialLinkToggle(service: String, value: Boolean) {
        val bundle = Bundle()
        bundle.putString("service", service)
        bundle.putBoolean("value", value)

        logEvent(Event.SOCIAL_LINK_TOGGLE, bundle)
    }

    fun logSocialWarningClose() {
        logEvent(Event.SOCIAL_WARNING_CLOSE)
    }

    fun logSocialWarningOpen() {
        logEvent(Event.SOCIAL_WARNING_OPEN)
    }

    fun logSupportCall() {
        logEvent(Event.SUPPORT_CALL)
    }

    fun logSupportEmail() {
        logEvent(Event.SUPPORT_EMAIL)
    }

    fun logVideoCallDecline() {
        // The videocall methods below use the VIDEOCALL_ constants. The videochat methods further
        // down use separate VIDEOCHAT_ constants, so the same action, such as a mic toggle, is
        // recorded under two distinct event names depending on which method is called.
        logEvent(Event.VIDEOCALL_DECLINE)
    }
    /**
     * The method names say AppOpen and AppClose, but they send videocall_open and videocall_close.
     * The enum value decides the event name, not the method name.
     */
    fun logVideoCallAppOpen() {
        logEvent(Event.VIDEOCALL_OPEN)
    }

    fun logVideoCallAppClose() {
        logEvent(Event.VIDEOCALL_CLOSE)
    }

    fun logVideoCallJoin() {
        logEvent(Event.VIDEOCALL_JOIN)
    }

    fun logVideoCallCameraRotate() {
        logEvent(Event.VIDEOCALL_CAMERA_ROTATE)
    }

    fun logVideoCallEnd() {
        logEvent(Event.VIDEOCALL_END)
    }

    fun logVideoCallRoomFull() {
        logEvent(Event.VIDEOCALL_ROOM_FULL)
    }

    /**
     * Puts the new mic state as a Boolean under "value". The key is the same one
     * logVideochatMicToggle uses, but the event name differs.
     */
    fun logVideoCallMicToggle(value: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("value", value)

        logEvent(Event.VIDEOCALL_MIC_TOGGLE, bundle)
    }

    fun logVideoCallPlayTogetherOpen() {
        logEvent(Event.VIDEOCALL_PLAY_TOGETHER_OPEN)
    }

    fun logVideoCallPlayTogetherCancel() {
        logEvent(Event.VIDEOCALL_PLAY_TOGETHER_CANCEL)
    }

    /**
     * The game identifier is a caller-supplied string sent as-is under "game". The videochat
     * counterpart uses the same key.
     */
    fun logVideoCallPlayTogetherInviteSent(game: String) {
        val bundle = Bundle()
        bundle.putString("game", game)

        logEvent(Event.VIDEOCALL_PLAY_TOGETHER_INVITE_SENT, bundle)
    }

    fun logVideoCallPlayTogetherInviteAccepted() {
        logEvent(Event.VIDEOCALL_PLAY_TOGETHER_INVITE_ACCEPTED)
    }

    fun logVideoCallPlayTogetherInviteDeclined() {
        logEvent(Event.VIDEOCALL_PLAY_TOGETHER_INVITE_DECLINED)
    }

    fun logVideoCallPlayTogetherBackToVideo() {
        logEvent(Event.VIDEOCALL_PLAY_TOGETHER_BACK_TO_VIDEO)
    }

    fun logVideoCallPlayTogetherBackToGame() {
        logEvent(Event.VIDEOCALL_PLAY_TOGETHER_BACK_TO_GAME)
    }

    fun logVideoCallVideoToggle(value: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("value", value)

        logEvent(Event.VIDEOCALL_VIDEO_TOGGLE, bundle)
    }

    fun logVideoCallRemovedByHost() {
        logEvent(Event.VIDEOCALL_REMOVED_BY_HOST)
    }

    /**
     * Sends VIDEOCALL_UNMUTED_CAMERA_REQUEST_BY_HOST, whose string value reads "unmute" rather
     * than "unmuted". Searches for the sent event name must use the value string.
     */
    fun logVideoCallUnMutedCameraRequestByHost() {
        logEvent(Event.VIDEOCALL_UNMUTED_CAMERA_REQUEST_BY_HOST)
    }

    fun logVideoCallMutedCameraByHost() {
        logEvent(Event.VIDEOCALL_MUTE_CAMERA_BY_HOST)
    }

    fun logVideoCallUnMutedRequestByHost() {
        logEvent(Event.VIDEOCALL_UNMUTED_REQUEST_BY_HOST)
    }

    fun logVideoCallMutedByHost() {
        logEvent(Event.VIDEOCALL_MUTED_BY_HOST)
    }

    fun logVideoCallOutgoingStart() {
        logEvent(Event.VIDEOCALL_OUTGOING_START)
    }

    fun logVideoCallIncomingStart() {
        logEvent(Event.VIDEOCALL_INCOMING_START)
    }

    fun logVideoCallConnect() {
        logEvent(Event.VIDEOCALL_CONNECT)
    }

    fun logVideoCallStartRecording() {
        logEvent(Event.VIDEOCALL_START_RECORDING)
    }

    fun logVideoCallRejectRecording() {
        logEvent(Event.VIDEOCALL_REJECT_RECORDING)
    }
    /**
     * The videochat family starts here. It has answer and decline events that the videocall family
     * names differently, and it has no recording-reject event.
     */
    fun logVideochatAnswer() {
        logEvent(Event.VIDEOCHAT_ANSWER)
    }

    fun logVideochatCameraRotate() {
        logEvent(Event.VIDEOCHAT_CAMERA_ROTATE)
    }

    fun logVideochatDecline() {
        logEvent(Event.VIDEOCHAT_DECLINE)
    }

    fun logVideochatEnd() {
        logEvent(Event.VIDEOCHAT_END)
    }

    fun logVideochatMicToggle(value: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("value", value)

        logEvent(Event.VIDEOCHAT_MIC_TOGGLE, bundle)
    }

    fun logVideochatPlayTogetherOpen() {
        logEvent(Event.VIDEOCHAT_PLAY_TOGETHER_OPEN)
    }

    fun logVideochatPlayTogetherCancel() {
        logEvent(Event.VIDEOCHAT_PLAY_TOGETHER_CANCEL)
    }

    fun logVideochatPlayTogetherInviteSent(game: String) {
        val bundle = Bundle()
        bundle.putString("game", game)

        logEvent(Event.VIDEOCHAT_PLAY_TOGETHER_INVITE_SENT, bundle)
    }

    fun logVideochatPlayTogetherInviteAccepted() {
        logEvent(Event.VIDEOCHAT_PLAY_TOGETHER_INVITE_ACCEPTED)
    }

    fun logVideochatPlayTogetherInviteDeclined() {
        logEvent(Event.VIDEOCHAT_PLAY_TOGETHER_INVITE_DECLINED)
    }

    fun logVideochatPlayTogetherBackToVideo() {
        logEvent(Event.VIDEOCHAT_PLAY_TOGETHER_BACK_TO_VIDEO)
    }

    fun logVideochatPlayTogetherBackToGame() {
        logEvent(Event.VIDEOCHAT_PLAY_TOGETHER_BACK_TO_GAME)
    }

    fun logVideochatVideoToggle(value: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("value", value)

        logEvent(Event.VIDEOCHAT_VIDEO_TOGGLE, bundle)
    }

    fun logVideochatStartRecording() {
        logEvent(Event.VIDEOCHAT_START_RECORDING)
    }

    /**
     * The URL is sent unchanged under "url", with no trimming or length handling.
     */
    fun logResourceLinkOpen(url: String) {
        val bundle = Bundle()
        bundle.putString("url", url)

        logEvent(Event.RESOURCES_LINK_OPEN, bundle)
    }

    fun logResourcesView() {
        logEvent(Event.RESOURCES_VIEW)
    }

    fun logUsageView() {
        logEvent(Event.USAGE_VIEW)
    }

    fun logUsageSelectGrandma() {
        logEvent(Event.USAGE_SELECT_GRANDMA)
    }

    /**
     * Records whether the showcase was closed by tapping its target, as a Boolean parameter under
     * did_tap_target.
     */
    fun logDashboardShowcaseDismiss(didTapTarget: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("did_tap_target", didTapTarget)

        logEvent(Event.DASHBOARD_SHOWCASE_DISMISS, bundle)
    }

    fun logFeedbackFormFeedStart() {
        logEvent(Event.FEEDBACK_FORM_FEED_START)
    }

    fun logFeedbackFormFeedSubmit() {
        logEvent(Event.FEEDBACK_FORM_FEED_SUBMIT)
    }

    fun logFeedbackFormAdminStart() {
        logEvent(Event.FEEDBACK_FORM_ADMIN_START)
    }

    fun logFeedbackFormAdminSubmit() {
        logEvent(Event.FEEDBACK_FORM_ADMIN_SUBMIT)
    }

    fun logFeedbackFormSettingsStart() {
        logEvent(Event.FEEDBACK_FORM_SETTINGS_START)
    }

    fun logFeedbackFormSettingsSubmit() {
        logEvent(Event.FEEDBACK_FORM_SETTINGS_SUBMIT)
    }

    fun logFeedbackSentimentView() {
        logEvent(Event.FEEDBACK_SENTIMENT_VIEW)
    }

    fun logFeedbackSentimentTap() {
        logEvent(Event.FEEDBACK_SENTIMENT_TAP)
    }

    fun logFeedbackSentimentDismiss() {
        logEvent(Event.FEEDBACK_SENTIMENT_DISMISS)
    }

    /**
     * These three methods send FEEDBACK_APPSTORE_ constants, so the event names start with
     * "feedback_" although the method names do not.
     */
    fun logAppStoreView() {
        logEvent(Event.FEEDBACK_APPSTORE_VIEW)
    }

    fun logAppStoreTap() {
        logEvent(Event.FEEDBACK_APPSTORE_TAP)
    }

    fun logAppStoreDecline() {
        logEvent(Event.FEEDBACK_APPSTORE_DECLINE)
    }

    /**
     * Every public log method ends here. A null bundle means the event is sent with no parameters,
     * which is what the parameterless methods rely on through the default argument.
     */
    private fun logEvent(event: Event, bundle: Bundle? = null) {
        analytics.logEvent(event.value, bundle)
    }

    /**
     * Being private, the enum keeps callers from sending arbitrary event names. A new event needs
     * both a constant here and a public method that uses it. The string value, not the constant
     * name, is what reaches analytics.
     */
    private enum class Event(val value: String) {
        ACCOUNT_CREATE("account_create"),
        APP_OPEN("app_open"),
        CCI_EDIT_INFO("cci_edit_info"),
        COMMENT("comment"),
        CONTACT_CALL("contact_call"),
        CONTACT_EMAIL("contact_email"),
        CONTACT_SMS("contact_sms"),
        CONTACTS_VIEW("contacts_view"),
        CONTACT_VIDEOCHAT("contact_videochat"),
        CONTACT_REMOVE("contact_remove"),
        CONTACTS_REFRESH("contacts_refresh"),
        EMAIL_ADD("email_add"),
        EMAIL_UPDATE("email_update"),
        EMAIL_MAKE_PRIMARY("email_make_primary"),
        EMAIL_REMOVE("email_remove"),
        FEED_PAGE_DOWN("feed_page_down"),
        FEED_VIEW("feed_view"),
        FEED_REFRESH("feed_refresh"),
        GAME_CENTER_OPEN("game_center_open"),
        GAME_CENTER_CLOSE("game_center_close"),
        GAME_INVITATION_VIEW("game_invitation_view"),
        GAME_INVITATION_DISMISS("game_invitation_dismiss"),
        GAME_NUDGE("game_nudge"),
        GAME_NUDGE_OPENED("game_nudge_opened"),
        GAME_NUDGE_DISMISSED("game_nudge_dismissed"),
        INVITE("invite"),
        LOGIN("login"),
        LOGOUT("logout"),
        MEDIA_DOWNLOAD("media_download"),
        MEDIA_SHARE_EXTERNAL("media_share_external"),
        /**
         * The notification constants send shortened names, notif_ for single-notification events
         * and notifs_ for list-wide ones, so their strings differ from their constant names.
         */
        NOTIFICATION_OPEN("notif_open"),
        NOTIFICATION_DISMISS("notif_dismiss"),
        NOTIFICATIONS_DISMISS_ALL("notifs_dismiss_all"),
        NOTIFICATIONS_REFRESH("notifs_refresh"),
        NOTIFICATIONS_VIEW("notifs_view"),
        PHONE_ADD("phone_add"),
        PHONE_UPDATE("phone_update"),
        PHONE_MAKE_PRIMARY("phone_make_primary"),
        PHONE_REMOVE("phone_remove"),
        POST_DELETE("post_delete"),
        POST_HIDE("post_hide"),
        PREFERENCE_TOGGLE("preference_toggle"),
        SHARE("share"),
        SHARE_SELECTION("share_selection"),
        SHARE_CANCEL("share_cancel"),
        SOCIAL_LINK_ADD("social_link_add"),
        SOCIAL_LINK_TOGGLE("social_link_toggle"),
        SOCIAL_WARNING_CLOSE("social_warning_close"),
        SOCIAL_WARNING_OPEN("social_warning_open"),
        SUPPORT_CALL("support_call"),
        SUPPORT_EMAIL("support_email"),
        UPLOAD_FAILED("upload_failed"),
        VIDEOCALL_OPEN("videocall_open"),
        VIDEOCALL_CLOSE("videocall_close"),
        VIDEOCALL_JOIN("videocall_join"),
        VIDEOCALL_END("videocall_end"),
        VIDEOCALL_ROOM_FULL("videocall_room_full"),
        VIDEOCALL_CAMERA_ROTATE("videocall_camera_rotate"),
        VIDEOCALL_MIC_TOGGLE("videocall_mic_toggle"),
        VIDEOCALL_VIDEO_TOGGLE("videocall_video_toggle"),
        VIDEOCALL_REMOVED_BY_HOST("videocall_removed_by_host"),
        VIDEOCALL_UNMUTED_REQUEST_BY_HOST("videocall_unmuted_request_by_host"),
        VIDEOCALL_MUTE_CAMERA_BY_HOST("videocall_mute_camera_by_host"),
        /**
         * The value string here is what reaches analytics, not the constant name. The two differ
         * in unmute versus unmuted.
         */
        VIDEOCALL_UNMUTED_CAMERA_REQUEST_BY_HOST("videocall_unmute_camera_request_by_host"),
        VIDEOCALL_MUTED_BY_HOST("videocall_muted_by_host"),
        VIDEOCALL_OUTGOING_START("videocall_outgoing_start"),
        VIDEOCALL_INCOMING_START("videocall_incoming_start"),
        VIDEOCALL_CONNECT("videocall_connect"),
        VIDEOCALL_REJECT_RECORDING("videocall_reject_recording"),
        VIDEOCALL_DECLINE("videocall_decline"),
        VIDEOCALL_PLAY_TOGETHER_OPEN("videocall_play_together_open"),
        VIDEOCALL_PLAY_TOGETHER_CANCEL("videocall_play_together_cancel"),
        VIDEOCALL_PLAY_TOGETHER_INVITE_SENT("videocall_play_together_invite_sent"),
        VIDEOCALL_PLAY_TOGETHER_INVITE_ACCEPTED("videocall_play_together_invite_accepted"),
        VIDEOCALL_PLAY_TOGETHER_INVITE_DECLINED("videocall_play_together_invite_declined"),
        VIDEOCALL_PLAY_TOGETHER_BACK_TO_VIDEO("videocall_play_together_back_to_video"),
        VIDEOCALL_PLAY_TOGETHER_BACK_TO_GAME("videocall_play_together_back_to_game"),
        VIDEOCALL_START_RECORDING("videocall_start_recording"),
        VIDEOCHAT_ANSWER("videochat_answer"),
        VIDEOCHAT_CAMERA_ROTATE("videochat_camera_rotate"),
        VIDEOCHAT_DECLINE("videochat_decline"),
        VIDEOCHAT_END("videochat_end"),
        VIDEOCHAT_MIC_TOGGLE("videochat_mic_toggle"),
        VIDEOCHAT_PLAY_TOGETHER_OPEN("videochat_play_together_open"),
        VIDEOCHAT_PLAY_TOGETHER_CANCEL("videochat_play_together_cancel"),
        VIDEOCHAT_PLAY_TOGETHER_INVITE_SENT("videochat_play_together_invite_sent"),
        VIDEOCHAT_PLAY_TOGETHER_INVITE_ACCEPTED("videochat_play_together_invite_accepted"),
        VIDEOCHAT_PLAY_TOGETHER_INVITE_DECLINED("videochat_play_together_invite_declined"),
        VIDEOCHAT_PLAY_TOGETHER_BACK_TO_VIDEO("videochat_play_together_back_to_video"),
        VIDEOCHAT_PLAY_TOGETHER_BACK_TO_GAME("videochat_play_together_back_to_game"),
        /**
         * No method in this class passes this constant to logEvent.
         */
        VIDEOCHAT_RESPONSE("videochat_response"),
        VIDEOCHAT_VIDEO_TOGGLE("videochat_video_toggle"),
        VIDEOCHAT_START_RECORDING("videochat_start_recording"),
        RESOURCES_LINK_OPEN("resources_link_open"),
        RESOURCES_VIEW("resources_view"),
        DASHBOARD_SHOWCASE_DISMISS("dashboard_showcase_dismiss"),
        DASHBOARD_VIEW("dashboard_view"),
        DASHBOARD_LINK_OPEN("dashboard_link_open"),
        USAGE_VIEW("usage_view"),
        USAGE_SELECT_GRANDMA("usage_select_grandma"),
        FEEDBACK_FORM_FEED_START("feedback_form_feed_start"),
        FEEDBACK_FORM_FEED_SUBMIT("feedback_form_feed_submit"),
        FEEDBACK_FORM_ADMIN_START("feedback_form_admin_start"),
        FEEDBACK_FORM_ADMIN_SUBMIT("feedback_form_admin_submit"),
        FEEDBACK_FORM_SETTINGS_START("feedback_form_settings_start"),
        FEEDBACK_FORM_SETTINGS_SUBMIT("feedback_form_settings_submit"),
        FEEDBACK_SENTIMENT_VIEW("feedback_sentiment_view"),
        FEEDBACK_SENTIMENT_TAP("feedback_sentiment_tap"),
        FEEDBACK_SENTIMENT_DISMISS("feedback_sentiment_dismiss"),
        FEEDBACK_APPSTORE_VIEW("feedback_appstore_view"),
        FEEDBACK_APPSTORE_TAP("feedback_appstore_tap"),
        FEEDBACK_APPSTORE_DECLINE("feedback_appstore_decline")
    }
}
