package net.evrivan.puma.managers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import net.evrivan.puma.MainActivity
import net.evrivan.puma.R
import net.evrivan.puma.call.IVideocall
import net.evrivan.puma.call.IncomingCallActivity
import net.evrivan.puma.db.gamerooms.GameRoom
import net.evrivan.puma.feed.post.PostDetailActivity
import net.evrivan.puma.profile.ContactProfileActivity
import net.evrivan.puma.services.IncomingCallRingerService
import net.evrivan.puma.util.firebase.GameRoomEndedPush
import net.evrivan.puma.util.firebase.GameRoomInviteDeclinedPush
import net.evrivan.puma.util.firebase.GameRoomInviteDismissPush
import net.evrivan.puma.util.firebase.GameRoomInvitePush
import net.evrivan.puma.util.firebase.GameRoomWaitingPush
import net.evrivan.puma.util.firebase.MarketingPush
import net.evrivan.puma.util.firebase.NotifyContactBirthdayPush
import net.evrivan.puma.util.firebase.NotifyFeedAvailablePush
import net.evrivan.puma.util.firebase.NotifyFeedCommentPush
import net.evrivan.puma.util.firebase.NotifyFeedPostPush
import net.evrivan.puma.util.firebase.NotifyNewContactPush
import net.evrivan.puma.util.firebase.NotifyVideocallDeclinedResponsePush
import net.evrivan.puma.util.firebase.NotifyVideocallMissedPush
import net.evrivan.puma.util.firebase.NotifyVideochatDeclinedResponsePush
import net.evrivan.puma.util.firebase.NotifyVideochatMissedPush
import net.evrivan.puma.util.firebase.PushData
import net.evrivan.puma.web.GamesWebViewActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Posts the app's notifications: one channel per kind, each tap opening the screen of what the
 * notification is about. Images are fetched synchronously, so the show… calls belong on a
 * background thread (pushes arrive on one).
 */
class PumaNotificationManager(
    private val context: Context,
    private val picassoManager: PicassoManager
) : KoinComponent {

    private val logTag = "PumaNotificationManager"

    private val prefsManager: PrefsManager by inject()
    private val gameRoomManager: GameRoomManager by inject()

    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * True while IncomingCallRingerService shows the incoming-call notification.
     */
    var showingNotification: Boolean = false

    /**
     * The call that the incoming-call notification is about.
     */
    private var incomingCall: IVideocall? = null

    /**
     * Author of the last new-post notification and its id: further posts by the same author
     * replace that notification until resetAuthor is called.
     */
    private var lastPostAuthorId: Long? = null
    private var lastPostNotificationId: Int = 0

    /**
     * Game rooms by their notification ids, so a dismissed invite can take its notification away.
     */
    private val gameRoomNotificationIds = HashMap<String, Int>()

    companion object {
        private const val CHANNEL_PREFIX = "net.evrivan.puma.managers.PumaNotificationManager."
        const val CHANNEL_CALL_IN_PROGRESS = CHANNEL_PREFIX + "CHANNEL_CALL_IN_PROGRESS"
        const val CHANNEL_INCOMING_CALLS = CHANNEL_PREFIX + "CHANNEL_INCOMING_CALLS_2"
        const val CHANNEL_MISSED_CALLS = CHANNEL_PREFIX + "CHANNEL_MISSED_CALLS"
        const val CHANNEL_FEED = CHANNEL_PREFIX + "CHANNEL_FEED"
        const val CHANNEL_COMMENTS = CHANNEL_PREFIX + "CHANNEL_COMMENTS"
        const val CHANNEL_BIRTHDAYS = CHANNEL_PREFIX + "CHANNEL_BIRTHDAYS"
        const val CHANNEL_CONTACTS = CHANNEL_PREFIX + "CHANNEL_CONTACTS"
        const val CHANNEL_GAMES = CHANNEL_PREFIX + "CHANNEL_GAMES"
        const val CHANNEL_MARKETING = CHANNEL_PREFIX + "CHANNEL_MARKETING"
        const val CHANNEL_UPLOADS = CHANNEL_PREFIX + "CHANNEL_UPLOADS"

        /**
         * Same id as IncomingCallRingerService's foreground notification.
         */
        private const val INCOMING_CALL_NOTIFICATION_ID = 6

        /**
         * PendingIntents must state their mutability from Android 12 on; the app's are immutable.
         */
        fun makePendingIntentFlags(flags: Int): Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE else flags
    }

    init {
        createChannels()
    }

    private fun createChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val system = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        fun channel(id: String, name: Int, importance: Int) =
            NotificationChannel(id, context.getString(name), importance)

        system.createNotificationChannels(listOf(
            channel(CHANNEL_CALL_IN_PROGRESS, R.string.notification_channel_call_in_progress, NotificationManager.IMPORTANCE_LOW),
            // The ringer service plays the ringtone itself, so the channel stays silent.
            channel(CHANNEL_INCOMING_CALLS, R.string.notification_channel_incoming_calls, NotificationManager.IMPORTANCE_HIGH)
                .apply { setSound(null, null) },
            channel(CHANNEL_MISSED_CALLS, R.string.notification_channel_missed_calls, NotificationManager.IMPORTANCE_HIGH),
            channel(CHANNEL_FEED, R.string.notification_channel_feed, NotificationManager.IMPORTANCE_DEFAULT),
            channel(CHANNEL_COMMENTS, R.string.notification_channel_comments, NotificationManager.IMPORTANCE_DEFAULT),
            channel(CHANNEL_BIRTHDAYS, R.string.notification_channel_birthdays, NotificationManager.IMPORTANCE_DEFAULT),
            channel(CHANNEL_CONTACTS, R.string.notification_channel_contacts, NotificationManager.IMPORTANCE_DEFAULT),
            channel(CHANNEL_GAMES, R.string.notification_channel_games, NotificationManager.IMPORTANCE_DEFAULT),
            channel(CHANNEL_MARKETING, R.string.notification_channel_marketing, NotificationManager.IMPORTANCE_LOW),
            channel(CHANNEL_UPLOADS, R.string.notification_channel_uploads, NotificationManager.IMPORTANCE_LOW)
        ))
    }

    /**
     * IMPORTANCE_UNSPECIFIED for an unknown channel and below Android O, where channels do not
     * exist.
     */
    fun getChannelImportance(id: String): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return NotificationManager.IMPORTANCE_UNSPECIFIED
        val system = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return system.getNotificationChannel(id)?.importance ?: NotificationManager.IMPORTANCE_UNSPECIFIED
    }

    // ---- calls ----

    /**
     * Rings through IncomingCallRingerService, which posts makeIncomingCallNotification as its
     * foreground notification.
     */
    fun showVideochatIncomingNotification(call: IVideocall?) {
        if (call == null) return
        incomingCall = call
        IncomingCallRingerService.start(context, call.id, call.isTwilioCall)
    }

    /**
     * Null when no incoming call is pending. The full-screen intent opens IncomingCallActivity
     * over the lock screen.
     */
    fun makeIncomingCallNotification(): NotificationCompat.Builder? {
        val call = incomingCall ?: return null
        val intent = Intent(context, IncomingCallActivity::class.java).apply {
            putExtra(IncomingCallActivity.EXTRA_CHAT_ID, call.id)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val pendingIntent = PendingIntent.getActivity(context, INCOMING_CALL_NOTIFICATION_ID, intent,
            makePendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
        return NotificationCompat.Builder(context, CHANNEL_INCOMING_CALLS)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(context.getString(R.string.incoming_video_call))
            .setContentText(call.fullName)
            .setLargeIcon(loadImage(call.mediaKey))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true)
            .setOngoing(true)
    }

    /**
     * Stops the ringing and removes the incoming-call notification. The id is only logged: there
     * is one incoming call at a time.
     */
    fun cancelIncomingCallNotification(id: String?) {
        Log.d(logTag, "cancelIncomingCallNotification($id)")
        if (incomingCall == null && !showingNotification) return
        incomingCall = null
        IncomingCallRingerService.stop(context, id)
        notificationManager.cancel(INCOMING_CALL_NOTIFICATION_ID)
    }

    /**
     * Tapping opens the caller's profile, from where they can be called back.
     */
    fun showMissedCallNotification(
        twilioPush: NotifyVideocallMissedPush? = null,
        openTokPush: NotifyVideochatMissedPush? = null
    ) {
        val (notifyId, text, caller) = when {
            twilioPush != null -> Triple(twilioPush.notify_id, twilioPush.notify_text, twilioPush.videocall.from)
            openTokPush != null -> Triple(openTokPush.notify_id, openTokPush.notify_text, openTokPush.videochat.from)
            else -> return
        }
        val builder = builder(CHANNEL_MISSED_CALLS, context.getString(R.string.notification_missed_call_title), text)
            .setSmallIcon(android.R.drawable.sym_call_missed)
            .setLargeIcon(loadImage(caller.media_key))
            .setCategory(NotificationCompat.CATEGORY_MISSED_CALL)
            .setContentIntent(contactProfileIntent(caller.id.toLong()))
        notify(notifyId.toInt(), builder)
    }

    /**
     * The callee's reply to a declined call; tapping opens their profile.
     */
    fun showDeclinedResponseCallNotification(
        videochat: NotifyVideochatDeclinedResponsePush?,
        videocall: NotifyVideocallDeclinedResponsePush?
    ) {
        val notifyId: Long
        val subject: String
        val text: String
        val call: PushData.Call
        when {
            videocall != null -> { notifyId = videocall.notify_id; subject = videocall.notify_subject; text = videocall.notify_text; call = videocall.videocall }
            videochat != null -> { notifyId = videochat.notify_id; subject = videochat.notify_subject; text = videochat.notify_text; call = videochat.videochat }
            else -> return
        }
        // The push goes to the caller; the one who declined is the call's "to".
        val responder = call.to
        val builder = builder(CHANNEL_MISSED_CALLS, subject, text)
            .setLargeIcon(loadImage(responder.media_key))
            .setContentIntent(contactProfileIntent(responder.id))
        notify(notifyId.toInt(), builder)
    }

    // ---- feed and contacts ----

    fun showFeedAvailableNotification(push: NotifyFeedAvailablePush, subject: String) {
        val builder = builder(CHANNEL_FEED, context.getString(R.string.app_name), push.notify_text)
            .setContentIntent(mainActivityIntent(push.notify_id.toInt()))
        notify(push.notify_id.toInt(), builder)
        Log.d(logTag, "Shown $subject notification ${push.notify_id}")
    }

    fun showNewPostNotification(push: NotifyFeedPostPush, subject: String) {
        val author = push.post.author
        // A further post by the same author updates that author's notification.
        val notificationId = if (author.id == lastPostAuthorId) lastPostNotificationId else push.notify_id.toInt()
        lastPostAuthorId = author.id
        lastPostNotificationId = notificationId

        val builder = builder(CHANNEL_FEED, context.getString(R.string.app_name), push.notify_text)
            .setLargeIcon(loadImage(author.media_key))
            .setContentIntent(postDetailIntent(push.post.id, notificationId))
        notify(notificationId, builder)
        Log.d(logTag, "Shown $subject notification $notificationId")
    }

    /**
     * Called once the post opened from a notification is shown, so the next post starts a new
     * notification.
     */
    fun resetAuthor() {
        lastPostAuthorId = null
        lastPostNotificationId = 0
    }

    fun showNewCommentNotification(push: NotifyFeedCommentPush, subject: String) {
        val builder = builder(CHANNEL_COMMENTS, context.getString(R.string.app_name), push.notify_text)
            .setLargeIcon(loadImage(push.comment.author.media_key))
            .setContentIntent(postDetailIntent(push.post.id, push.notify_id.toInt()))
        notify(push.notify_id.toInt(), builder)
        Log.d(logTag, "Shown $subject notification ${push.notify_id}")
    }

    /**
     * A single birthday opens that contact's profile; several open the contacts.
     */
    fun showBirthdayNotification(push: NotifyContactBirthdayPush, subject: String) {
        val single = push.users.singleOrNull()
        val builder = builder(CHANNEL_BIRTHDAYS, context.getString(R.string.birthday), push.notify_text)
            .setContentIntent(single?.let { contactProfileIntent(it.id) } ?: mainActivityIntent(push.notify_id.toInt()))
        single?.let { builder.setLargeIcon(loadImage(it.media_key)) }
        notify(push.notify_id.toInt(), builder)
        Log.d(logTag, "Shown $subject notification ${push.notify_id}")
    }

    fun showNewContactNotification(push: NotifyNewContactPush, subject: String) {
        val invitee = push.invite.invitee
        val builder = builder(CHANNEL_CONTACTS, context.getString(R.string.app_name), push.notify_text)
            .setLargeIcon(loadImage(invitee.media_key))
            .setContentIntent(contactProfileIntent(invitee.id))
        notify(push.notify_id.toInt(), builder)
        Log.d(logTag, "Shown $subject notification ${push.notify_id}")
    }

    /**
     * With a link the tap opens it; otherwise the app.
     */
    fun showMarketingPush(push: MarketingPush, subject: String) {
        val notificationId = nextNotificationId()
        val intent = push.uri?.let { uri ->
            PendingIntent.getActivity(context, notificationId, Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
                makePendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
        } ?: mainActivityIntent(notificationId)
        val builder = builder(CHANNEL_MARKETING, push.title, push.text).setContentIntent(intent)
        notify(notificationId, builder)
        Log.d(logTag, "Shown $subject notification $notificationId")
    }

    // ---- games ----

    /**
     * Stores the room as an unaccepted invite, which the home screen offers in its game invite
     * modal; the tap opens the home screen.
     */
    fun showGameRoomInviteNotification(push: GameRoomInvitePush) {
        gameRoomManager.add(GameRoom(
            id = 0,
            game = push.game,
            room = push.room,
            player = push.player,
            accepted = false,
            expires = push.expires,
            waitingSince = null,
            inviterFirstName = push.inviter.firstname,
            inviterMediaKey = push.inviter.media_key,
            inviteViewed = false
        ))
        val notificationId = gameRoomNotificationId(push.room)
        val builder = builder(CHANNEL_GAMES, context.getString(R.string.game_invitation),
            context.getString(R.string.game_invite_msg_generic, push.inviter.firstname))
            .setLargeIcon(loadImage(push.inviter.media_key))
            .setContentIntent(mainActivityIntent(notificationId))
        notify(notificationId, builder)
    }

    /**
     * The invite was taken up or withdrawn elsewhere: its room and notification go.
     */
    fun handleGameRoomInviteDismiss(push: GameRoomInviteDismissPush) {
        gameRoomNotificationIds.remove(push.room)?.let { notificationManager.cancel(it) }
        gameRoomManager.delete(push.room)
    }

    /**
     * Tapping opens the waiting game.
     */
    fun showGameRoomWaitingNotification(push: GameRoomWaitingPush) {
        val room = gameRoomManager.search(push.room) ?: return
        val notificationId = gameRoomNotificationId(push.room)
        val intent = Intent(context, GamesWebViewActivity::class.java).apply {
            putExtra(GamesWebViewActivity.EXTRA_URL, room.getUrl(prefsManager.orangutanBaseUrl))
            putExtra(GamesWebViewActivity.EXTRA_ROOM, room.room)
            putExtra(GamesWebViewActivity.EXTRA_FROM_NUDGE, push.nudge == true)
        }
        val builder = builder(CHANNEL_GAMES, context.getString(R.string.game_center),
            context.getString(R.string.game_waiting_notification_text))
            .setLargeIcon(loadImage(room.inviterMediaKey))
            .setContentIntent(PendingIntent.getActivity(context, notificationId, intent,
                makePendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)))
        notify(notificationId, builder)
    }

    fun showGameRoomDeclinedNotification(push: GameRoomInviteDeclinedPush) {
        if (push.silent) return
        val notificationId = gameRoomNotificationId(push.room)
        notify(notificationId, builder(CHANNEL_GAMES, context.getString(R.string.game_center),
            context.getString(R.string.notification_game_declined))
            .setContentIntent(mainActivityIntent(notificationId)))
    }

    /**
     * The room is marked ended either way; a silent push posts nothing.
     */
    fun showGameRoomEndedNotification(push: GameRoomEndedPush) {
        gameRoomManager.markEnded(push.room)
        if (push.silent) return
        val notificationId = gameRoomNotificationId(push.room)
        notify(notificationId, builder(CHANNEL_GAMES, context.getString(R.string.game_center),
            context.getString(R.string.notification_game_ended))
            .setContentIntent(mainActivityIntent(notificationId)))
    }

    // ---- helpers ----

    private fun builder(channel: String, title: String, text: String): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_notifications_active_black_24dp)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)

    private fun notify(id: Int, builder: NotificationCompat.Builder) {
        // Without POST_NOTIFICATIONS (Android 13+) the system refuses; nothing else to do then.
        try {
            notificationManager.notify(id, builder.build())
        } catch (e: SecurityException) {
            Log.w(logTag, "Notification $id not shown", e)
        }
    }

    /**
     * Ids for notifications that the server gives none, kept across restarts.
     */
    private fun nextNotificationId(): Int {
        val id = prefsManager.notificationId + 1
        prefsManager.notificationId = id
        return id
    }

    private fun gameRoomNotificationId(room: String): Int =
        gameRoomNotificationIds.getOrPut(room) { nextNotificationId() }

    /**
     * A user's picture for the large icon, or null if there is none or it can't be fetched.
     */
    private fun loadImage(mediaKey: String?): Bitmap? {
        if (mediaKey.isNullOrEmpty() || mediaKey == "!NONE") return null
        return try {
            picassoManager.loadMediaKey(mediaKey, "480s.jpg").get()
        } catch (e: Exception) {
            Log.w(logTag, "Could not load $mediaKey", e)
            null
        }
    }

    private fun mainActivityIntent(requestCode: Int): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(context, requestCode, intent,
            makePendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }

    private fun postDetailIntent(postId: Long, requestCode: Int): PendingIntent {
        val intent = Intent(context, PostDetailActivity::class.java).apply {
            putExtra("extra_post_id", postId)
            putExtra(PostDetailActivity.EXTRA_FROM_NOTIFICATION, true)
        }
        return PendingIntent.getActivity(context, requestCode, intent,
            makePendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }

    private fun contactProfileIntent(userId: Long): PendingIntent {
        val intent = Intent(context, ContactProfileActivity::class.java)
            .putExtra(ContactProfileActivity.EXTRA_CONTACT_ID, userId)
        return PendingIntent.getActivity(context, userId.toInt(), intent,
            makePendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }
}
