/*
 * Handles the result of a device registration call by copying server-supplied settings into
 * PrefsManager and enforcing a minimum app version. onGiraffeResult stamps the check-in time,
 * stores the support contacts and plan code when present, then rebuilds every config-driven
 * preference from defaults plus the server's config map. Only after all of that is written does it
 * compare versions. When an upgrade is required, it opens ForceUpgradeActivity and skips the base
 * ApiHandler handling of the result.
 */
package net.evrivan.puma.api

import android.content.Context
import android.content.Intent
import android.util.Log
import net.evrivan.cobra.giraffe.results.DeviceRegisterResult
import net.evrivan.puma.ForceUpgradeActivity
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.app.Branding
import net.evrivan.puma.app.LogoutHandler
import net.evrivan.puma.extensions.appVersionCode
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.util.FeedbackUtil
import net.evrivan.puma.util.TemperatureUnit

class DeviceRegisterHandler(
    private val context: Context,
    logoutHandler: LogoutHandler,
    private val prefsManager: PrefsManager,
    private val analyticsManager: AnalyticsManager
): ApiHandler<DeviceRegisterResult>(logoutHandler) {
    private val logTag = "DeviceRegisterHandler"

    override fun onGiraffeResult(result: DeviceRegisterResult) {
        // This is stamped before anything else, so the check-in time is recorded even when a
        // forced upgrade later cuts handling short.
        prefsManager.lastCheckIn = System.currentTimeMillis()

        updateSupportPhone(result.support_phone)
        updateSupportEmail(result.support_email)
        updatePlanCode(result.paused_plan)

        // This runs before the version check, so config preferences are saved even on the path
        // that forces an upgrade.
        updateConfigs(result.config)

        when {
            // When an upgrade is required, returning here skips super.onGiraffeResult, so the base
            // handler never processes this result.
            !checkMinVersion(result.min_version) -> {
                return
            }
        }

        super.onGiraffeResult(result)
    }

    /* returns false if we must upgrade */
    private fun checkMinVersion(minVersion: Int): Boolean {
        // The range runs from 1 to minVersion minus one. With minVersion 7, code 5 must upgrade
        // while 7 or 8 pass. A minVersion of 0 or 1 gives an empty range, and a code below 1 never
        // triggers an upgrade.
        if (context.appVersionCode in (1 until minVersion)) {
            showUpgradeActivity()

            return false
        }

        return true
    }

    private fun showUpgradeActivity() {
        val intent = Intent(context, ForceUpgradeActivity::class.java).apply {
            // Android requires this flag when an activity is started from a non-activity context,
            // such as the application context used below.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.applicationContext.startActivity(intent)
    }

    private fun updateConfigs(config: Map<String, String>?) {
        // These defaults apply in full when config is null or empty. In that case every preference
        // is overwritten with these values rather than left as previously stored.
        var isCommentsEnabled = true
        var isInvitesEnabled = true
        var tempUnit: TemperatureUnit = TemperatureUnit.FAHRENHEIT
        var branding: String = "default"
        var isRecordingEnabled = false
        var isAdminDashboardEnabled = false
        var isUsageEnabled = false
        var isResourcesEnabled = false
        var isPostShareEnabled = true
        var isSettingsFeedbackEnabled = false
        var isVideochatFeedbackEnabled = false
        var isVideocallFeedbackEnabled = false
        var isServicePaused = false
        var baseUrl: String = "https://games.app.example"
        var isGameCenterEnabled = false
        var isCheckersEnabled = false
        var isChessEnabled = false
        var isYahtzyEnabled = false
        var isPlayTogetherEnabled = false
        var isShowNameInVideocall = false
        var isFamilyNetworkPostSharingEnabled = false
        var isGamesSpectateEnable = false
        var gameNudgeIntervals = intArrayOf(240, 1440, 2880)

        if (!config.isNullOrEmpty()) {
            // with a non-empty config, a missing key turns comments and invites off
            isCommentsEnabled = config.containsKey("enable-comments") && config["enable-comments"] == "1"

            isInvitesEnabled = config.containsKey("enable-invites") && config["enable-invites"] == "1"

            if (config.containsKey("unit-temperature")) {
                // When fromString returns null, the Fahrenheit default stays in place.
                TemperatureUnit.fromString(config["unit-temperature"])?.let { unit ->
                    tempUnit = unit
                }
            }

            if (config.containsKey("branding")) {
                // The branding string is kept as raw text here and only converted through
                // Branding.fromString when it is saved to prefs.
                config["branding"]?.let { branding = it }
            }

            if (config.containsKey("videochat-record-enable")) {
                // Only the exact string "1" enables a flag, so values like "true" or "yes" count
                // as disabled, the same as "0".
                isRecordingEnabled = config["videochat-record-enable"] == "1"
            }

            if (config.containsKey("admin-dashboard-enable")) {
                isAdminDashboardEnabled = config["admin-dashboard-enable"] == "1"
            }

            if (config.containsKey("usage-enable")) {
                isUsageEnabled = config["usage-enable"] == "1"
            }

            if (config.containsKey("resources-enable")) {
                isResourcesEnabled = config["resources-enable"] == "1"
            }

            if (config.containsKey("post-share-enable")) {
                config["post-share-enable"]?.let { isPostShareEnabled = it == "1" }
            }

            if (config.containsKey("feedback-settings-enable")) {
                isSettingsFeedbackEnabled = config["feedback-settings-enable"] == "1"
            }

            var feedbackPromptDelay1: Long? = null
            if (config.containsKey("feedback-prompt-delay-1")) {
                // A value that is not a whole number, such as "2.5", parses to null, which is
                // treated the same as an absent key.
                feedbackPromptDelay1 = config["feedback-prompt-delay-1"]?.toLongOrNull()
            }

            var feedbackPromptDelay2: Long? = null
            if (config.containsKey("feedback-prompt-delay-2")) {
                feedbackPromptDelay2 = config["feedback-prompt-delay-2"]?.toLongOrNull()
            }

            if (config.containsKey("orangutan-base-url")) {
                config["orangutan-base-url"]?.let { baseUrl = it }
            }

            // This is called only when the config is non-empty, after both delays are parsed, and
            // either argument may be null.
            FeedbackUtil(prefsManager, analyticsManager).determineResetDate(
                feedbackPromptDelay1, feedbackPromptDelay2
            )

            if (config.containsKey("videochat-feedback-enable")) {
                isVideochatFeedbackEnabled = config["videochat-feedback-enable"] == "1"
            }

            if (config.containsKey("videocall-feedback-enable")) {
                isVideocallFeedbackEnabled = config["videocall-feedback-enable"] == "1"
            }

            if (config.containsKey("service-paused")) {
                isServicePaused = config["service-paused"] == "1"
            }

            if (config.containsKey("game-center-enable")) {
                isGameCenterEnabled = config["game-center-enable"] == "1"
            }

            if (config.containsKey("orangutan-game-checkers-enable")) {
                isCheckersEnabled = config["orangutan-game-checkers-enable"] == "1"
            }

            if (config.containsKey("orangutan-game-chess-enable")) {
                isChessEnabled = config["orangutan-game-chess-enable"] == "1"
            }

            if (config.containsKey("orangutan-game-yahtzy-enable")) {
                isYahtzyEnabled = config["orangutan-game-yahtzy-enable"] == "1"
            }

            if (config.containsKey("videocall-play-together-enabled")) {
                isPlayTogetherEnabled = config["videocall-play-together-enabled"] == "1"
            }

            if (config.containsKey("videocall-show-nametags")) {
                isShowNameInVideocall = config["videocall-show-nametags"] == "1"
            }

            if (config.containsKey("family-network-post-sharing-enable")) {
                isFamilyNetworkPostSharingEnabled = config["family-network-post-sharing-enable"] == "1"
            }

            if (config.containsKey("games-spectate-enable")) {
                isGamesSpectateEnable = config["games-spectate-enable"] == "1"
            }

            if (config.containsKey("game-nudge-intervals")) {
                config["game-nudge-intervals"]?.let {
                    try {
                        // For example, "60, 120" gives [60, 120] after trimming. An empty item, as
                        // in "60,,120", makes toInt throw, so the three defaults are kept and an
                        // error is logged.
                        gameNudgeIntervals = it.split(',').map { it.trim().toInt() }.toIntArray()
                    } catch (e: NumberFormatException) {
                        Log.e(logTag, "incorrect format for config puma-game-nudge-intervals, " +
                                "received: \"$it\", expected a comma-separated int list. Utilizing implicit values.")
                    }
                }
            }
        }

        // All preferences are written in one pass after parsing, whether or not a config was
        // supplied.
        prefsManager.commentsEnabled = isCommentsEnabled
        prefsManager.invitesEnabled = isInvitesEnabled
        prefsManager.temperatureUnit = tempUnit
        prefsManager.branding = Branding.fromString(branding)
        prefsManager.recordingEnabled = isRecordingEnabled
        prefsManager.adminDashboardEnabled = isAdminDashboardEnabled
        prefsManager.usageEnabled = isUsageEnabled
        prefsManager.resourcesEnabled = isResourcesEnabled
        prefsManager.postShareEnabled = isPostShareEnabled
        prefsManager.settingsFeedbackEnabled = isSettingsFeedbackEnabled
        prefsManager.videochatFeedbackEnabled = isVideochatFeedbackEnabled
        // The videocall flag is also turned on when only videochat feedback is enabled, so the
        // videochat key alone switches on both.
        prefsManager.videocallFeedbackEnabled = (isVideocallFeedbackEnabled || isVideochatFeedbackEnabled)
        prefsManager.servicePaused = isServicePaused
        prefsManager.orangutanBaseUrl = baseUrl
        prefsManager.gameCenterEnabled = isGameCenterEnabled
        prefsManager.checkersEnabled = isCheckersEnabled
        prefsManager.chessEnabled = isChessEnabled
        prefsManager.yahtzyEnabled = isYahtzyEnabled
        prefsManager.playTogetherEnabled = isPlayTogetherEnabled
        prefsManager.showNameInVideocall = isShowNameInVideocall
        prefsManager.gameNudgeIntervals = gameNudgeIntervals

        prefsManager.gamesSpectateEnable = isGamesSpectateEnable
        prefsManager.familyNetworkPostSharingEnable = isFamilyNetworkPostSharingEnabled
    }

    private fun updateSupportPhone(phone: String?) {
        // A null value leaves the stored phone untouched. This differs from config settings, which
        // fall back to their defaults when missing.
        phone?.let { prefsManager.supportPhone = it }
    }

    private fun updateSupportEmail(email: String?) {
        email?.let { prefsManager.supportEmail = it }
    }

    private fun updatePlanCode(planCode: String?) {
        // As with phone and email, a null plan code keeps whatever plan code was stored before.
        planCode?.let { prefsManager.planCode = it }
    }
}
