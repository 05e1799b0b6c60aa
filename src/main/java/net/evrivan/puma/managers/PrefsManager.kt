/*
 * Wraps one SharedPreferences instance in typed properties, so callers read and write session
 * tokens, the stored user, feature flags, feedback timing and game settings without handling keys.
 * Every getter reads straight from the preferences with a fallback default. Every setter goes
 * through one of the private put helpers, which open a fresh editor and apply it. Nullable values
 * are kept as sentinels: nullable longs as -1 and nullable strings as defaultString, mapped back
 * to null on read. Objects are stored as JSON text, and clearAll wipes the store but keeps the
 * launch flag set.
 */
package net.evrivan.puma.managers

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import net.evrivan.cobra.CobraUtil
import net.evrivan.cobra.JsonUtil
import net.evrivan.cobra.giraffe.models.CciCustomer
import net.evrivan.cobra.gson.IJsonTarget
import net.evrivan.puma.app.Branding
import net.evrivan.puma.db.user.User
import net.evrivan.puma.feed.models.TargetPreSelectedModel
import net.evrivan.puma.util.TemperatureUnit

/**
 * The passed-in SharedPreferences is the only state; nothing is cached here, so a value written
 * through the same preferences object shows up on the next read.
 */
class PrefsManager(private val sharedPrefs: SharedPreferences) {

    private val logTag = PrefsManager::class.java.simpleName

    /**
     * These key strings are what is persisted on the device; changing one makes its property lose
     * any value saved under the old string, while renaming the Kotlin field is harmless.
     */
    private val keyApiSession = "api_session"
    private val keyOrangutanSession = "orangutan_session"
    private val keyCurrentUser = "current_user"
    private val keyGcmToken = "gcm_token"
    private val keyLaunched = "launched"
    private val keyCommentsEnabled = "comments_enabled"
    private val keyInvitesEnabled = "invites_enabled"
    private val keyTemperatureUnit = "temperature_unit"
    private val keyBrandingTheme = "branding_theme"
    private val keyRecordingEnabled = "recording_enabled"
    private val keyInviteToken = "invite_token"
    private val keyCciCustomer = "cci_customer"
    private val keyLastCheckIn = "last_check_in"
    private val keyLastSelectedEditableGrandmaId = "last_selected_editable_grandma_id"
    private val keySupportEmail = "support_email"
    private val keySupportPhone = "support_phone"
    private val keyAdminDashboardEnabled = "admin_dashboard_enabled"
    private val keyUsageEnabled = "usage_enabled"
    private val keyResourcesEnabled = "resources_enabled"

    private val keyPostShareEnabled = "post_share_enabled"

    private val keySettingsFeedbackEnabled = "feedback_settings_enabled"

    private val keyVideochatFeedbackEnabled = "videochat-feedback-enable"
    private val keyVideocallFeedbackEnabled = "videocall-feedback-enable"

    private val keyFeedbackFirstTime = "feedback_first_time"
    private val keyFeedbackSubsequentTime = "feedback_subsequent_time"
    private val keyFeedbackShowDate = "feedback_show_date"
    private val keyFeedbackDidCompleteFirstTime = "feedback_did_complete_first_time"
    private val keyPreviouslyRatedVersion = "previously_rated_version"

    private val keyNotificationId = "notification_id"
    private val keyServicePaused = "service_paused"
    /**
     * The field name and the stored string differ; only the string decides where planCode is
     * saved.
     */
    private val keyPlanCode = "paused_plan"
    private val keyOrangutanBaseUrl = "orangutan_base_url"

    private val keyGameCenterEnabled = "game_center_enabled"
    private val keyLastShownGameDashboardShowcase = "last_shown_game_dashboard_showcase"

    private val keyCheckersEnabled = "checkers_enabled"
    private val keyChessEnabled = "chess_enabled"
    private val keyYahtzyEnabled = "yahtzy_enabled"

    private val keyPlayTogetherEnabled = "play_together_enabled"

    private val keyShowNameInVideocall = "videocall-show-nametags"

    private val keyGameNudgeIntervals = "game_nudge_intervals"

    private val keyGamesSpectateEnable = "games-spectate-enable"

    private val keyIsEditorForGrandma = "is_editor_for_grandma"

    private val keyPostAudiencePreSelected = "post_audience_pre_selected"

    private val keyFamilyNetworkPostSharingEnable = "family-network-post_sharing_enable"

    /**
     * Serves both as the read default and as the sentinel that gcmToken and previouslyRatedVersion
     * write for null, so a stored value equal to it reads back as null.
     */
    private val defaultString = ""

    private val defaultPlanCode = "default"

    /**
     * Shared Gson for the currentUser and cciCustomer round trips; postAudiencePreSelected goes
     * through JsonUtil instead.
     */
    private val cobraGSON: Gson = CobraUtil.GetGSON()

    var apiSession: String
        get() = sharedPrefs.getString(keyApiSession, defaultString) ?: defaultString
        set(value) = putString(keyApiSession, value)

    var orangutanSession: String
        get() = sharedPrefs.getString(keyOrangutanSession, defaultString) ?: defaultString
        set(value) = putString(keyOrangutanSession, value)

    /**
     * Missing or empty text logs a warning and yields null; otherwise the JSON is parsed into a
     * User. The setter serializes with the same Gson, so both directions share one field mapping.
     */
    var currentUser: User?
        get() {
            val json = sharedPrefs.getString(keyCurrentUser, defaultString)
            return if (json.isNullOrEmpty()) {
                Log.w(logTag, "Current user is not stored")
                null
            } else {
                cobraGSON.fromJson(json, User::class.java)
            }
        }
        set(value) = putString(keyCurrentUser, cobraGSON.toJson(value))

    /**
     * Both null and empty text read as null, and setting null stores defaultString, so null
     * survives a write and read.
     */
    var gcmToken: String?
        get() {
            val token = sharedPrefs.getString(keyGcmToken, defaultString)
            return if (token.isNullOrEmpty()) null else token
        }
        set(value) = putString(keyGcmToken, value ?: defaultString)

    var hasLaunched: Boolean
        get() = sharedPrefs.getBoolean(keyLaunched, false)
        set(value) = putBoolean(keyLaunched, value)

    /**
     * Defaults to true, as do invitesEnabled and postShareEnabled; most other flags default to
     * false, so an empty store, as after clearAll, turns these three on.
     */
    var commentsEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyCommentsEnabled, true)
        set(value) = putBoolean(keyCommentsEnabled, value)

    var invitesEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyInvitesEnabled, true)
        set(value) = putBoolean(keyInvitesEnabled, value)

    var temperatureUnit: TemperatureUnit
        get() {
            val value = sharedPrefs.getString(keyTemperatureUnit, defaultString)
            // Falls back to FAHRENHEIT when nothing is stored or fromString returns null; the
            // setter stores the enum's value field, which is the text fromString receives on the
            // next read.
            return TemperatureUnit.fromString(value) ?: TemperatureUnit.FAHRENHEIT
        }
        set(value) = putString(keyTemperatureUnit, value.value)

    /**
     * Reads "default" when absent and hands the text to Branding.fromString; the setter stores the
     * lowercased enum name, so the stored text never carries upper-case letters.
     */
    var branding: Branding
        get() {
            val value = sharedPrefs.getString(keyBrandingTheme, "default") ?: "default"
            return Branding.fromString(value)
        }
        set(value) = putString(keyBrandingTheme, value.name.toLowerCase())

    var planCode: String
        get() = sharedPrefs.getString(keyPlanCode, defaultPlanCode) ?: defaultPlanCode
        set(value) = putString(keyPlanCode, value)

    var recordingEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyRecordingEnabled, false)
        set(value) = putBoolean(keyRecordingEnabled, value)

    var inviteToken: String
        get() = sharedPrefs.getString(keyInviteToken, defaultString) ?: defaultString
        set(value) = putString(keyInviteToken, value)

    /**
     * Same JSON pattern as currentUser, but absence is logged at debug level rather than as a
     * warning.
     */
    var cciCustomer: CciCustomer?
        get() {
            val json = sharedPrefs.getString(keyCciCustomer, defaultString)
            return if (json.isNullOrEmpty()) {
                Log.d(logTag, "CciCustomer is not stored")
                null
            } else {
                cobraGSON.fromJson(json, CciCustomer::class.java)
            }
        }
        set(value) = putString(keyCciCustomer, cobraGSON.toJson(value))

    /**
     * 0L stands for no check-in; unlike the nullable longs below, there is no sentinel mapping
     * here.
     */
    var lastCheckIn: Long
        get() = sharedPrefs.getLong(keyLastCheckIn, 0L)
        set(value) = putLong(keyLastCheckIn, value)

    /**
     * -1 means none: setting null writes -1 and a stored -1 reads as null, so an id of -1 cannot
     * be kept.
     */
    var lastSelectedEditableGrandmaId: Long?
        get() {
            val id = sharedPrefs.getLong(keyLastSelectedEditableGrandmaId, -1L)
            return if (id == -1L) null else id
        }
        set(value) = putLong(keyLastSelectedEditableGrandmaId, value ?: -1L)

    /**
     * The fallback literal appears twice, once as getString's default and once after the elvis
     * operator; both must change together, as in supportEmail and orangutanBaseUrl.
     */
    var supportPhone: String
        get() = sharedPrefs.getString(keySupportPhone, "+15550100000") ?: "+15550100000"
        set(value) = putString(keySupportPhone, value)

    var supportEmail: String
        get() = sharedPrefs.getString(keySupportEmail, "support@company.example") ?: "support@company.example"
        set(value) = putString(keySupportEmail, value)

    var adminDashboardEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyAdminDashboardEnabled, false)
        set(value) = putBoolean(keyAdminDashboardEnabled, value)

    var isEditorForGrandma: Boolean
        get() = sharedPrefs.getBoolean(keyIsEditorForGrandma, false)
        set(value) = putBoolean(keyIsEditorForGrandma, value)

    var familyNetworkPostSharingEnable: Boolean
        get() = sharedPrefs.getBoolean(keyFamilyNetworkPostSharingEnable, false)
        set(value) = putBoolean(keyFamilyNetworkPostSharingEnable, value)

    var postAudiencePreSelected: List<TargetPreSelectedModel>
        get() {
            // Null is passed as the default so absence is told apart from stored text; with no
            // entry a new empty ArrayList is returned, otherwise the JSON is parsed by
            // JsonUtil.ParseNonNull into TargetPreSelectedModelList.
            val json = sharedPrefs.getString(keyPostAudiencePreSelected, null)
            return if (json != null) {
                JsonUtil.ParseNonNull(json, TargetPreSelectedModelList::class.java)
            } else {
                ArrayList()
            }
        }
        set(target) = putString(
            keyPostAudiencePreSelected,
            JsonUtil.Stringify(target)
        )

    var usageEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyUsageEnabled, false)
        set(value) = putBoolean(keyUsageEnabled, value)

    var resourcesEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyResourcesEnabled, false)
        set(value) = putBoolean(keyResourcesEnabled, value)

    var postShareEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyPostShareEnabled, true)
        set(value) = putBoolean(keyPostShareEnabled, value)

    var settingsFeedbackEnabled: Boolean
        get() = sharedPrefs.getBoolean(keySettingsFeedbackEnabled, false)
        set(value) = putBoolean(keySettingsFeedbackEnabled, value)

    var videochatFeedbackEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyVideochatFeedbackEnabled, false)
        set(value) = putBoolean(keyVideochatFeedbackEnabled, value)

    var videocallFeedbackEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyVideocallFeedbackEnabled, false)
        set(value) = putBoolean(keyVideocallFeedbackEnabled, value)

    /**
     * Example: setting 1000 reads back 1000, while setting null writes -1 and reads back null; the
     * same sentinel is used by feedbackSubsequentTime, feedbackShowDate and
     * lastShownGameDashboardShowcase.
     */
    var feedbackFirstTime: Long?
        get() {
            val timeMillis = sharedPrefs.getLong(keyFeedbackFirstTime, -1L)
            return if (timeMillis == -1L) null else timeMillis
        }
        set(value) = putLong(keyFeedbackFirstTime, value ?: -1L)

    var feedbackDidCompleteFirstTime: Boolean
        get() = sharedPrefs.getBoolean(keyFeedbackDidCompleteFirstTime, false)
        set(value) = putBoolean(keyFeedbackDidCompleteFirstTime, value)

    var feedbackSubsequentTime: Long?
        get() {
            val timeMillis = sharedPrefs.getLong(keyFeedbackSubsequentTime, -1L)
            return if (timeMillis == -1L) null else timeMillis
        }
        set(value) = putLong(keyFeedbackSubsequentTime, value ?: -1L)


    var feedbackShowDate: Long?
        get() {
            val feedbackShowDate = sharedPrefs.getLong(keyFeedbackShowDate, -1L)
            return if (feedbackShowDate == -1L) null else feedbackShowDate
        }
        set(value) = putLong(keyFeedbackShowDate, value ?: -1L)

    var previouslyRatedVersion: String?
        get() {
            val previouslyRatedVersion = sharedPrefs.getString(keyPreviouslyRatedVersion, defaultString)
            // Compares against defaultString, so clearing the version by setting null and never
            // having rated both read as null.
            return if (previouslyRatedVersion == defaultString) null else previouslyRatedVersion
        }
        set(value) = putString(keyPreviouslyRatedVersion, value ?: defaultString)

    /**
     * Defaults to 0 when unset; the value is stored as an Int, not a Long like the timestamps.
     */
    var notificationId: Int
        get() = sharedPrefs.getInt(keyNotificationId, 0)
        set(value) = putInt(keyNotificationId, value)

    var servicePaused: Boolean
        get() = sharedPrefs.getBoolean(keyServicePaused, false)
        set(value) = putBoolean(keyServicePaused, value)

    var orangutanBaseUrl: String
        get() = sharedPrefs.getString(keyOrangutanBaseUrl, "https://games.company.example") ?: "https://games.company.example"
        set(value) = putString(keyOrangutanBaseUrl, value)

    var gameCenterEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyGameCenterEnabled, false)
        set(value) = putBoolean(keyGameCenterEnabled, value)

    var lastShownGameDashboardShowcase: Long?
        get() {
            val lastShown = sharedPrefs.getLong(keyLastShownGameDashboardShowcase, -1L)
            return if (lastShown == -1L) null else lastShown
        }
        set(value) = putLong(keyLastShownGameDashboardShowcase, value ?: -1L)

    var checkersEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyCheckersEnabled, false)
        set(value) = putBoolean(keyCheckersEnabled, value)

    var chessEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyChessEnabled, false)
        set(value) = putBoolean(keyChessEnabled, value)

    var yahtzyEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyYahtzyEnabled, false)
        set(value) = putBoolean(keyYahtzyEnabled, value)

    var gamesSpectateEnable: Boolean
        get() = sharedPrefs.getBoolean(keyGamesSpectateEnable, false)
        set(value) = putBoolean(keyGamesSpectateEnable, value)

    var showNameInVideocall: Boolean
        get() = sharedPrefs.getBoolean(keyShowNameInVideocall, false)
        set(value) = putBoolean(keyShowNameInVideocall, value)

    var playTogetherEnabled: Boolean
        get() = sharedPrefs.getBoolean(keyPlayTogetherEnabled, false)
        set(value) = putBoolean(keyPlayTogetherEnabled, value)

    /**
     * Reads comma-separated text, trims each piece, parses it and sorts ascending. The setter's
     * joinToString uses ", " as separator, which the trim absorbs: setting [2880, 240] stores
     * "2880, 240" and reads back [240, 2880]. Any piece that is not an integer, including empty
     * text, makes toInt throw NumberFormatException on read.
     */
    var gameNudgeIntervals: IntArray
        get() = (sharedPrefs.getString(keyGameNudgeIntervals, "240,1440,2880")
            ?: "240,1440,2880")
            .split(',')
            //convert strings to ints and sort:
            .map { it.trim().toInt() }.sorted()
            //force type:
            .toIntArray()
        set(value) = putString(keyGameNudgeIntervals, value.joinToString())

    /**
     * Suppresses the lint warning about calling commit instead of apply.
     */
    @SuppressLint("ApplySharedPref")
    fun clearAll() {
        val editor = sharedPrefs.edit()
        // SharedPreferences applies clear() before the puts of the same editor, whatever the call
        // order, so the launch flag written next survives the wipe.
        editor.clear()

        // Don't require onboarding again
        editor.putBoolean(keyLaunched, true)

        // commit writes synchronously, unlike the helpers below, so the store is already empty
        // when clearAll returns.
        editor.commit()
    }

    /**
     * Each helper opens its own editor, so setting several properties in a row issues one apply
     * per property; apply updates memory at once and writes to disk in the background.
     */
    private fun putString(key: String, value: String) {
        val editor = sharedPrefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    private fun putBoolean(key: String, value: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun putLong(key: String, value: Long) {
        val editor = sharedPrefs.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    private fun putInt(key: String, value: Int) {
        val editor = sharedPrefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * A concrete subclass gives the JSON parser a class whose generic supertype names the element
     * type, which a plain List class token cannot carry.
     */
    class TargetPreSelectedModelList : ArrayList<TargetPreSelectedModel>(), IJsonTarget
}
