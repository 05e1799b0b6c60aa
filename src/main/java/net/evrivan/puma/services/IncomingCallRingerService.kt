package net.evrivan.puma.services

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.os.StrictMode
import android.util.Log
import net.evrivan.cobra.Logg
import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.cobra.giraffe.enums.VideochatEndReason
import net.evrivan.puma.R
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.managers.PumaNotificationManager
import net.evrivan.puma.util.ForegroundServiceUtil
import org.koin.android.ext.android.inject

class IncomingCallRingerService : Service() {

    private var callTone: MediaPlayer? = null
    private val videochatApi: PumaVideochatApi by inject()
    private val videocallApi: PumaVideocallApi by inject()
    private val notificationManager: PumaNotificationManager by inject()
    private var currentChatId: String? = null
    private var isCurrentTwilio: Boolean = false
    private val ongoingNotificationID = 6

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Logg.i(LOGTAG, "onTaskRemoved rootIntent=$rootIntent chatId=$currentChatId")

        // The decline calls below run synchronously on this (main) thread, so the thread policy is
        // relaxed to keep StrictMode from rejecting their network access.
        StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                        .permitAll()
                        .build())

        // The package restriction delivers the timeout-cancel broadcast only to receivers in this
        // app.
        val intent = Intent("incoming_call_timeout_timer_cancel")
            .setPackage(applicationContext.packageName)
        applicationContext.sendBroadcast(intent)

        // The call type recorded at ACTION_START picks which decline endpoint gets told that the
        // call was refused.
        if (isCurrentTwilio) {
            try {
                val chatId = currentChatId
                if (chatId != null) {
                    Logg.i(LOGTAG, "Calling /videocall/decline ...")
                    videocallApi.declineSync(chatId, VideocallEndReason.DECLINE, "")
                    Logg.i(LOGTAG, "/videocall/decline ok")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else {
            try {
                val chatId = currentChatId
                if (chatId != null) {
                    Logg.i(LOGTAG, "Calling /videochat/decline ...")
                    videochatApi.declineSync(chatId, VideochatEndReason.DECLINE)
                    Logg.i(LOGTAG, "/videochat/decline ok")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        when (intent?.action) {
            ACTION_START -> {
                currentChatId = intent.getStringExtra(EXTRA_CHAT_ID)
                isCurrentTwilio = intent.getBooleanExtra(EXTRA_IS_TWILIO, false)

                // If no notification is returned, the service never enters the foreground and no
                // tone plays.
                notificationManager.makeIncomingCallNotification()?.let {

                    ForegroundServiceUtil.startForeground(
                            this,
                            ongoingNotificationID,
                            it.build(),
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
                    notificationManager.showingNotification = true
                    // The ring stream makes the tone follow the device's ringer volume rather than
                    // media volume.
                    val audioAttr = AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_RING).build()

                    // Only ring when the incoming call channel is at least of default importance
                    val shouldVideoCallRing = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || notificationManager.getChannelImportance("net.evrivan.puma.managers.PumaNotificationManager.CHANNEL_INCOMING_CALLS_2") >= NotificationManager.IMPORTANCE_DEFAULT
                    Log.d(LOGTAG, "Video call should ring: $shouldVideoCallRing")
                    if (shouldVideoCallRing) {
                        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        callTone?.release()
                        callTone =
                                MediaPlayer.create(this, R.raw.vanilla, audioAttr, audioManager.generateAudioSessionId())

                        // The tone loops until ACTION_STOP releases it.
                        callTone?.isLooping = true
                        callTone?.start()
                    }
                }
            }
            ACTION_STOP -> {

                notificationManager.showingNotification = false

                // stop() throws IllegalStateException if the player is in an invalid state.
                // Catching it lets the chat id still be cleared and the service stop.
                try {
                    callTone?.stop()
                    callTone?.reset()
                    callTone?.release()
                    // Cleared so a repeated stop doesn't touch a released player.
                    callTone = null
                    Log.d(LOGTAG, "Stopping ringing service for chat $currentChatId")
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

                // Cleared so a later onTaskRemoved doesn't decline a call that has already ended.
                currentChatId = null
                stopSelf()
            }
        }

        // Not restarted after being killed, so onStartCommand never sees a null intent from a
        // restart.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        Log.d(LOGTAG, "Destroying ringing service")
        callTone?.release()
        callTone = null

        super.onDestroy()
    }

    companion object {
        fun start(context: Context, chatId: String?, isTwilio : Boolean) {
            Log.d(LOGTAG, "Starting ringing service for chat $chatId")

            val messageForRingingService =
                    Intent(context, IncomingCallRingerService::class.java)
            messageForRingingService.putExtra(EXTRA_CHAT_ID, chatId)
            messageForRingingService.putExtra(EXTRA_IS_TWILIO, isTwilio)
            messageForRingingService.action = ACTION_START
            // Start a foreground service on 8.0 or higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(messageForRingingService)
            }
            else {
                context.startService(messageForRingingService)
            }
        }

        fun stop(context: Context, chatId: String?) {
            Log.d(LOGTAG, "Requesting stop of ringing service for chat $chatId")

            val intent =
                    Intent(context, IncomingCallRingerService::class.java)
            intent.putExtra(EXTRA_CHAT_ID, chatId)
            intent.action = ACTION_STOP
            context.startService(intent)
        }

        private const val LOGTAG = "IncomingRingerService"
        const val ACTION_START = "action_start"
        const val ACTION_STOP = "action_stop"
        const val EXTRA_CHAT_ID = "extra_chat_id"
        const val EXTRA_IS_TWILIO = "extra_is_twilio"
    }
}
