/*
 * Receives Firebase Cloud Messaging pushes and token refreshes for the app. onMessageReceived
 * reads subject, tag and data from the message's data map and builds a JSON payload. It passes
 * them to handlePush, which picks a target by subject and deserializes the payload with Gson via
 * cast into a PushMessage subtype. The resulting objects go to the notification manager or the
 * video call manager, or trigger a refresh broadcast through app, which onCreate sets. A token
 * refresh always re-registers the device through deviceApi, and a received message does so only
 * when the last check-in is more than a day old.
 */
package net.evrivan.puma.util.firebase

import android.app.AlarmManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.io.IOException

import org.koin.android.ext.android.inject

import net.evrivan.cobra.CobraUtil
import net.evrivan.cobra.Reindeer
import net.evrivan.cobra.giraffe.network.PushAPI
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaDeviceApi
import net.evrivan.puma.app.PumaApplication
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.managers.PumaNotificationManager
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.receivers.RefreshBroadcastReceiver

class MessagingService : FirebaseMessagingService() {

    /**
     * lateinit, so reading it before onCreate throws UninitializedPropertyAccessException; only
     * the "invite_register_completed" branch reads it.
     */
    private lateinit var app: PumaApplication
    private val logTag = "MessagingService"

    /**
     * Koin's inject() is lazy, so each collaborator is resolved on first use rather than when the
     * service is constructed.
     */
    private val deviceApi: PumaDeviceApi by inject()
    private val apiContext: ApiContext by inject()
    private val prefsManager: PrefsManager by inject()
    private val videoCallManager: VideoCallManager by inject()
    private val notificationManager: PumaNotificationManager by inject()

    override fun onCreate() {
        super.onCreate()
        app = application as PumaApplication
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(logTag, "Refreshed token")
        prefsManager.gcmToken = token
        // Registration runs on every token refresh, regardless of the once-a-day check in
        // onMessageReceived.
        deviceApi.register().run(null)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i(logTag, "Received push message. ID: ${remoteMessage.messageId}")

        // Each of these is null when its key is absent from the message's data map.
        val subject = remoteMessage.data?.get("subject")
        val tag = remoteMessage.data?.get("tag")
        val data = remoteMessage.data?.get("data")

        Log.d(logTag, "Subject: $subject")
        Log.d(logTag, "Tag: $tag")
        Log.d(logTag, "Data: $data")
        // Reported before parsing, so this event fires even for pushes that are later rejected or
        // fail.
        Reindeer.PushEventAsync(tag, "gcm", "broadcast")
        try {
            // The "data" entry takes precedence; only when it is absent is a payload built by
            // serializing the data of a PushAPI.Item made from the user context and tag.
            val payload = data
                    ?: CobraUtil.GetGSON().toJson(PushAPI.Item(apiContext.userContext, tag).data)
            // A missing subject or payload ends up in the catch below and is reported as an error
            // event, and no handler runs.
            if (subject == null || payload == null)
                throw Exception("Missing push data or subject")
            handlePush(subject, payload)

            // Only reached if handlePush returns normally, so unknown subjects, which fall into
            // the empty else, still count as received.
            Reindeer.PushEventAsync(tag, "puma", "received")
        } catch (e: Exception) {
            e.printStackTrace()
            Reindeer.PushEventAsync(tag, "puma", "error")
        }

        // Runs whether or not handling succeeded. Example: a last check-in 25 hours ago gives
        // 90,000,000 ms, which exceeds INTERVAL_DAY (86,400,000 ms), so the device registers.
        if (System.currentTimeMillis() - prefsManager.lastCheckIn > AlarmManager.INTERVAL_DAY) {
            Log.i(logTag, "Registering device")
            deviceApi.register().run(null)
        }
    }

    /**
     * Gson's parse errors are unchecked exceptions, and the caller catches them as Exception
     * anyway.
     */
    @Throws(IOException::class)
    private fun handlePush(subject: String, data: String) {
        // Several subjects share one payload class and handler. Feed, contact and marketing
        // handlers also receive the subject string, while game-room handlers do not.
        when (subject) {
            "notify__feed_available", "new_media_nightly" -> {
                val push = cast(data, NotifyFeedAvailablePush::class.java)
                Log.d(logTag, "Feed available push: $push")
                notificationManager.showFeedAvailableNotification(push, subject)
            }

            "notify__feed_post_bygrandma", "notify__feed_post_added" -> {
                val push = cast(data, NotifyFeedPostPush::class.java)
                Log.d(logTag, "New post push: $push")
                notificationManager.showNewPostNotification(push, subject)
            }

            "notify__feed_comment_sibling", "notify__feed_comment_bygrandma",
            "notify__feed_comment_mypost" -> {
                val push = cast(data, NotifyFeedCommentPush::class.java)
                Log.d(logTag, "New comment push: $push")
                notificationManager.showNewCommentNotification(push, subject)
            }

            "notify__contacts_birthdays" -> {
                val push = cast(data, NotifyContactBirthdayPush::class.java)
                Log.d(logTag, "Birthday push: $push")
                notificationManager.showBirthdayNotification(push, subject)
            }

            "notify__contacts_new_invite" -> {
                val push = cast(data, NotifyNewContactPush::class.java)
                Log.d(logTag, "New contact push: $push")
                notificationManager.showNewContactNotification(push, subject)
            }

            "videocall_new" -> {
                // Video call branches hand the parsed push straight to videoCallManager without
                // logging it.
                videoCallManager.onNewTwilioPush(cast(data, TwilioNewPush::class.java))
            }

            "notify__videocall_missed" -> {
                videoCallManager.onMissedTwilioPush(cast(data, NotifyVideocallMissedPush::class.java))
            }

            "notify__videocall_missed_response" -> {
                // Handled exactly like "notify__videocall_missed": same payload class and same
                // manager method.
                videoCallManager.onMissedTwilioPush(cast(data, NotifyVideocallMissedPush::class.java))
            }

            "videochat_new" -> {
                videoCallManager.onNewOpentokPush(cast(data, OpentokNewPush::class.java))
            }

            "notify__videochat_missed" -> {
                videoCallManager.onMissedOpentokPush(cast(data, NotifyVideochatMissedPush::class.java))
            }

            "notify__videochat_missed_response" -> {
                // Handled exactly like "notify__videochat_missed".
                videoCallManager.onMissedOpentokPush(cast(data, NotifyVideochatMissedPush::class.java))
            }

            "notify__videochat_declined_response" -> {
                videoCallManager.onDeclinedResponsePush(cast(data, NotifyVideochatDeclinedResponsePush::class.java))
            }

            "notify__videocall_declined_response" -> {
                videoCallManager.onDeclinedResponsePush(cast(data, NotifyVideocallDeclinedResponsePush::class.java))
            }

            "videochat_declined" -> {
                videoCallManager.onSiblingDeclinedPush(cast(data, VideoChatDeclinedPush::class.java))
            }

            "videochat_answered" -> {
                videoCallManager.onSiblingAnsweredPush(cast(data, VideoChatAnsweredPush::class.java))
            }

            "videochat_cancelled" -> {
                videoCallManager.onCancelledPush(cast(data, VideoChatCancelledPush::class.java))
            }

            "videochat_hungup" -> {
                videoCallManager.onHangupPush(cast(data, VideoChatHungupPush::class.java))
            }

            "videocall_declined" -> {
                videoCallManager.onDeclinedTwilioPush(cast(data, TwilioDeclinedPush::class.java))
            }

            "videocall_answered" -> {
                videoCallManager.onAnsweredPush(cast(data, TwilioAnsweredPush::class.java))
            }

            "videocall_ended" -> {
                videoCallManager.onEndedTwilioPush(cast(data, TwilioEndedPush::class.java))
            }

            "game_room_invite" -> {
                val push = cast(data, GameRoomInvitePush::class.java)
                Log.d(logTag, "Game room invite push: $push")
                notificationManager.showGameRoomInviteNotification(push)
            }

            "game_room_invite_dismiss" -> {
                val push = cast(data, GameRoomInviteDismissPush::class.java)
                Log.d(logTag, "Game room invite dismiss push: $push")
                notificationManager.handleGameRoomInviteDismiss(push)
            }

            "game_room_waiting" -> {
                val push = cast(data, GameRoomWaitingPush::class.java)
                Log.d(logTag, "Game room waiting push: $push")
                notificationManager.showGameRoomWaitingNotification(push)
            }

            "game_room_invite_declined" -> {
                val push = cast(data, GameRoomInviteDeclinedPush::class.java)
                Log.d(logTag, "Game room invite declined push: $push")
                notificationManager.showGameRoomDeclinedNotification(push)
            }

            "game_room_ended" -> {
                val push = cast(data, GameRoomEndedPush::class.java)
                Log.d(logTag, "Game room ended push: $push")
                notificationManager.showGameRoomEndedNotification(push)
            }

            "invite_register_completed" -> {
                Log.d(logTag, "Invite register completed push")
                // The payload is not parsed here. The broadcast goes out through app, which relies
                // on onCreate having run.
                val broadcastIntent = RefreshBroadcastReceiver.createIntent(refreshMejorcareHome = true)
                app.sendBroadcast(broadcastIntent)
            }

            "marketing" -> {
                val push = cast(data, MarketingPush::class.java)
                Log.d(logTag, "Marketing push: $push")
                notificationManager.showMarketingPush(push, subject)
            }

            "puma_app_crash" -> {
                // Deliberately crashes the app by throwing on the main thread.
                Handler(Looper.getMainLooper()).post {
                    // Posting to the main looper makes the exception surface outside
                    // onMessageReceived's try/catch, so that catch cannot swallow it.
                    throw RuntimeException("puma_app_crash")
                }
            }

            else -> {
            }
        }
    }

    /**
     * Gson fills fields by reflection and does not run Kotlin's null checks, so a property missing
     * from the JSON keeps the JVM default even if it is declared non-null.
     */
    private fun <T: PushMessage> cast(data: String, clazz: Class<T>): T {
        return CobraUtil.GetGSON().fromJson(data, clazz)
    }
}
