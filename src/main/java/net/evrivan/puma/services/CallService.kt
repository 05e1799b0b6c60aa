/*
 * Runs an ongoing call as a foreground service with a notification that returns to the call, and
 * ends the call on the server if the app's task is removed mid-call. The companion's start and
 * stop send ACTION_START or ACTION_STOP intents. onStartCommand copies the call id, platform and
 * identity extras into fields and posts the notification for the chosen platform. onTaskRemoved
 * later reads those fields to pick the Twilio videocall or the OpenTok videochat end request. stop
 * clears the call id, so a later task removal sends no end request.
 */
package net.evrivan.puma.services

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.StrictMode
import androidx.core.app.NotificationCompat
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin
import net.evrivan.cobra.Logg
import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.cobra.giraffe.enums.VideochatEndReason
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException
import net.evrivan.puma.R
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.call.opentok.OpenTokVideoCallActivity
import net.evrivan.puma.call.twilio.TwilioVideoCallActivity
import net.evrivan.puma.managers.PumaNotificationManager
import net.evrivan.puma.util.ForegroundServiceUtil

class CallService : Service() {

    /**
     * Both notification variants use this one id, so a second start replaces the notification
     * rather than adding another.
     */
    private val ongoingNotificationID = 4
    /**
     * Set by each ACTION_START and cleared by ACTION_STOP; non-null means onTaskRemoved must end
     * the call.
     */
    private var platformId: String? = null
    /**
     * Overwritten by every ACTION_START, even with null; any value other than PLATFORM_TWILIO,
     * null included, selects the OpenTok notification and the videochat end request.
     */
    private var platform: String? = "twilio"
    private var twilioIdentity: String? = null

    /**
     * Resolved from Koin only on first use, which in this class is an end request from
     * onTaskRemoved.
     */
    private val videochatApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PumaVideochatApi>()
    }

    private val videocallApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PumaVideocallApi>()
    }

    override fun onCreate() {
        Logg.i(TAG, "onCreate")
        super.onCreate()
    }

    override fun onDestroy() {
        Logg.i(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logg.i(
            TAG,
            "onStartCommand intent=$intent action=${intent?.action} flags=$flags startId=$startId chatId=$platformId"
        )

        super.onStartCommand(intent, flags, startId)

        // A null intent, or one with any other action, matches neither branch and only returns
        // START_NOT_STICKY.
        if (intent?.action == ACTION_START) {
            platformId = intent.getStringExtra(EXTRA_PLATFORM_ID)
            platform = intent.getStringExtra(EXTRA_PLATFORM)
            twilioIdentity = intent.getStringExtra(EXTRA_TWILIO_IDENTITY)
            // Both branches post the ongoing notification, which must follow the
            // startForegroundService call made by start on Android O and above; a missing name
            // extra becomes an empty string.
            if (platform == PLATFORM_TWILIO) {
                val firstName = intent.getStringExtra(EXTRA_FIRST_NAME) ?: ""
                showCallingNotificationTwilio(firstName)
            } else {
                val firstName = intent.getStringExtra(EXTRA_FIRST_NAME) ?: ""
                showCallingNotificationOT(firstName)
            }
        }

        if (intent?.action == ACTION_STOP) {
            // Clearing the id before stopping means a later onTaskRemoved sends no end request.
            platformId = null
            stopSelf()
        }

        // After killing this service the system does not recreate it with a null intent; only a
        // new start runs it again.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Logg.i(TAG, "onTaskRemoved rootIntent=$rootIntent chatId=$platformId")
        // The end request below runs synchronously on this thread.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        // Only a call set by ACTION_START and not cleared by ACTION_STOP is ended; the service
        // stops either way.
        if (platformId != null) {
            endCall()
        }
        stopSelf()
    }

    private fun endCall() {
        if (platform == PLATFORM_TWILIO) {
            endVideocall()
        } else {
            endVideochat()
        }
    }

    private fun endVideochat() {
        try {
            Logg.i(TAG, "Calling /videochat/end ...")
            // A null id returns before any request; a GiraffeResultException is caught and logged,
            // so the service still stops after that kind of failure.
            videochatApi.endSync(platformId ?: return, VideochatEndReason.CANCEL)
            Logg.i(TAG, "/videochat/end ok")
        } catch (e: GiraffeResultException) {
            Logg.w(TAG, "/videochat/end error", e)
        }
    }

    private fun endVideocall() {
        try {
            platformId?.let { platformId ->
                Logg.i(TAG, "Calling /videocall/end ...")
                // Also sends the Twilio identity from the start intent, which is null if that
                // extra was absent.
                videocallApi.endSync(platformId, VideocallEndReason.CANCEL, twilioIdentity)
                Logg.i(TAG, "/videocall/end ok")
            }
        } catch (e: GiraffeResultException) {
            Logg.w(TAG, "/videochat/end error", e)
        }
    }

    private fun showCallingNotificationTwilio(firstName: String) {
        Logg.i(TAG, "showCallingNotification chatId=$platformId")
        // Tapping the notification opens the Twilio call screen; setOngoing below keeps the user
        // from swiping it away during the call.
        val intent = Intent(this, TwilioVideoCallActivity::class.java)
        val builder =
            NotificationCompat.Builder(
                this,
                "net.evrivan.puma.managers.PumaNotificationManager.CHANNEL_CALL_IN_PROGRESS"
            )
                .setSmallIcon(android.R.drawable.sym_call_outgoing)
                .setContentTitle(getString(R.string.call_in_progress_notification_title))
                .setContentIntent(
                    PendingIntent.getActivity(
                        this, 0, intent,
                        PumaNotificationManager.makePendingIntentFlags(
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                )
                .setOngoing(true)

        // firstName fills the string's placeholder and may be empty when the start intent carried
        // no name.
        builder.setContentText(
            getString(
                R.string.call_in_progress_notification_text,
                firstName
            )
        )

        // Promotes the service to foreground with the microphone type, under the shared id, so it
        // replaces any earlier call notification.
        ForegroundServiceUtil.startForeground(
            this,
            ongoingNotificationID,
            builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        )
    }

    /**
     * Same notification as the Twilio variant, except that a tap opens the OpenTok call screen.
     */
    private fun showCallingNotificationOT(firstName: String) {
        Logg.i(TAG, "showCallingNotification chatId=$platformId")
        val intent = Intent(this, OpenTokVideoCallActivity::class.java)
        val builder =
            NotificationCompat.Builder(
                this,
                "net.evrivan.puma.managers.PumaNotificationManager.CHANNEL_CALL_IN_PROGRESS"
            )
                .setSmallIcon(android.R.drawable.sym_call_outgoing)
                .setContentTitle(getString(R.string.call_in_progress_notification_title))
                .setContentIntent(
                    PendingIntent.getActivity(
                        this, 0, intent,
                        PumaNotificationManager.makePendingIntentFlags(
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                )
                .setOngoing(true)

        builder.setContentText(
            getString(
                R.string.call_in_progress_notification_text,
                firstName
            )
        )

        ForegroundServiceUtil.startForeground(
            this,
            ongoingNotificationID,
            builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        )
    }

    companion object {
        private const val TAG = "InProgressCallService"
        const val EXTRA_PLATFORM_ID = "extra_platform_id"
        const val EXTRA_PLATFORM = "extra_platform"
        const val EXTRA_FIRST_NAME = "extra_first_name"
        const val EXTRA_TWILIO_IDENTITY = "extra_twilio_identity"
        const val PLATFORM_TWILIO = "twilio"
        const val PLATFORM_OPENTOK = "opentok"
        const val ACTION_START = "ACTION_START"
        const val ACTION_STOP = "ACTION_STOP"

        /**
         * All arguments are nullable and copied into extras as given; on Android O and above the
         * service starts as foreground, so its ACTION_START handling has to post the notification.
         */
        fun start(
            context: Context,
            platformId: String?,
            firstName: String?,
            platform: String?,
            twilioIdentity: String?
        ) {
            Logg.i(TAG, "CallInProgressService.start chatId=$platformId")
            val intent = Intent(context, CallService::class.java)
            intent.action = ACTION_START
            intent.putExtra(EXTRA_PLATFORM, platform)
            intent.putExtra(EXTRA_PLATFORM_ID, platformId)
            intent.putExtra(EXTRA_FIRST_NAME, firstName)
            intent.putExtra(EXTRA_TWILIO_IDENTITY, twilioIdentity)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * Sent with startService rather than startForegroundService; reason appears only in the
         * log.
         */
        fun stop(context: Context, reason: String) {
            Logg.i(TAG, "CallInProgressService.stop reason=$reason")
            val intent = Intent(context, CallService::class.java)
            intent.action = ACTION_STOP
            context.startService(intent)
        }
    }
}
