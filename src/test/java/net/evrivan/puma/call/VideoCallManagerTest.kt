package net.evrivan.puma.call

import android.app.Application
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.app.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.twilio.video.RemoteDataTrack
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Base64
import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.cobra.giraffe.enums.VideochatEndReason
import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.cobra.giraffe.network.VideochatAPI
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.app.PumaApplication
import net.evrivan.puma.app.startPumaApplication
import net.evrivan.puma.call.opentok.OpenTokVideoCallActivity
import net.evrivan.puma.call.twilio.EndCallAction
import net.evrivan.puma.call.twilio.TwilioCallFullActivity
import net.evrivan.puma.call.twilio.TwilioVideoCallActivity
import net.evrivan.puma.call.twilio.wrapper.TwilioVideoWrapper
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.managers.GameRoomManager
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.managers.PumaNotificationManager
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.services.CallService
import net.evrivan.puma.services.IncomingCallRingerService
import net.evrivan.puma.util.firebase.MessagingService
import net.evrivan.puma.web.GamesWebViewActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Video calls on grandma's device as the app joins them: PendingVideoCallActivity, VideoCallManager,
 * TwilioVideoCallActivity, MessagingService, PumaNotificationManager and IncomingCallRingerService
 * in the Koin graph of PumaApplication, against the giraffe and Twilio stand-ins. The other side of
 * each call is another user talking to the stand-in through PumaVideocallApiImpl, and in the room
 * through TwilioVideoWrapper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCallManagerTest {
    @get:Rule val giraffe = GiraffeStandIn()
    private val server get() = giraffe.server
    private lateinit var app: PumaApplication
    private lateinit var videoCallManager: VideoCallManager

    @Before
    fun setUp() {
        server.config()["videocall-play-together-enabled"] = "1"
        app = startPumaApplication()
        val apiContext = app.getKoin().get<ApiContext>()
        apiContext.userContext.setSession(
            SessionAPI.FromPassword(apiContext.userContext, "grandma@example.com", "secret").session
        )
        videoCallManager = app.getKoin().get()
    }

    private fun lastPush(subject: String, userId: Int): JsonObject? =
        server.pushes().lastOrNull { it["subject"].asString == subject && it["user_id"].asInt == userId }

    /** Hands the stand-in's last push of that subject for grandma to MessagingService, as FCM does. */
    private fun deliverPush(subject: String) {
        val push = lastPush(subject, 101)!!
        val message = RemoteMessage.Builder("fcm")
            .setData(mapOf("subject" to subject, "tag" to push["tag"].asString, "data" to push["data"].toString()))
            .build()
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(message)
    }

    /** Another user rings grandma; the key of the call. */
    private fun ringGrandma(email: String): String {
        val key = login(email).initiate(101).await().videocall_key
        deliverPush("videocall_new")
        return key
    }

    private fun declineReason(key: String, callerId: Int): String? =
        lastPush("videocall_declined", callerId)?.get("data")?.asJsonObject
            ?.takeIf { it["videocall_key"].asString == key }?.get("reason")?.asString

    /** Grandma calls anna from the app; the call screen once it has joined the room. */
    private fun callAnna(): TwilioVideoCallActivity {
        val screen = Robolectric.buildActivity(TwilioVideoCallActivity::class.java, placeCallToAnna()).setup().get()
        waitFor { screen.vm.videoService?.localParticipantIdentity == videoCallManager.call!!.localIdentity }
        return screen
    }

    /** Places grandma's call to anna as the contacts screen does; the call screen it opens. */
    private fun placeCallToAnna(): Intent {
        // The callee's row comes from the contact list, as on the contacts screen.
        var contactsLoaded = false
        app.getKoin().get<ContactRepository>().requestContactDetailList(
            DataRequest(getLocalData = false) { if (it is DataRequest.Status.Success) contactsLoaded = true }
        )
        waitFor { contactsLoaded }

        val pending = Robolectric.buildActivity(
            PendingVideoCallActivity::class.java,
            Intent(app, PendingVideoCallActivity::class.java)
                .putExtra(PendingVideoCallActivity.EXTRA_USER_ID, 102)
                .putExtra(PendingVideoCallActivity.EXTRA_FIRST_NAME, "Anna")
        ).setup().get()
        waitFor { pending.isFinishing }
        return shadowOf(app).nextStartedActivity
    }

    /** Another participant's media, joined to the room of the token. */
    private fun joinRoom(token: String) = TwilioVideoWrapper(app, RoomListener()).apply { connect(token) }

    private fun ringToken(userId: Int) = lastPush("videocall_new", userId)!!["data"].asJsonObject["access_token"].asString

    @Test
    fun grandmaCallsAnnaAndHangsUp() {
        val screen = callAnna()
        val call = videoCallManager.call!!
        assertEquals(CallDirection.OUTBOUND, call.direction)
        assertEquals(call.key, lastPush("videocall_new", 102)!!["data"].asJsonObject["videocall"].asJsonObject["key"].asString)
        val service = shadowOf(app).nextStartedService
        assertEquals(CallService::class.java.name, service.component!!.className)
        EndCallAction(screen, VideocallEndReason.HANGUP).invoke()
        waitFor { screen.isFinishing }
        assertNull(videoCallManager.call)
        val ended = lastPush("videocall_ended", 102)!!["data"].asJsonObject
        assertEquals(call.key, ended["videocall_key"].asString)
    }

    @Test
    fun incomingCallPushRingsAndGrandmaDeclines() {
        val key = ringGrandma("anna@example.com")

        assertEquals(key, videoCallManager.call!!.key)
        assertEquals(CallState.RINGING, videoCallManager.callState)
        val ring = shadowOf(app).nextStartedService
        assertEquals(IncomingCallRingerService::class.java.name, ring.component!!.className)
        val ringer = Robolectric.buildService(IncomingCallRingerService::class.java, ring).create().startCommand(0, 1).get()
        assertEquals(PumaNotificationManager.CHANNEL_INCOMING_CALLS, shadowOf(ringer).lastForegroundNotification.channelId)

        IncomingCallViewModel(app.getKoin().get(), app.getKoin().get(), videoCallManager).declineCall()
        waitFor { declineReason(key, 102) == "decline" }
    }

    @Test
    fun secondIncomingCallIsDeclinedBusy() {
        val first = ringGrandma("anna@example.com")
        val second = ringGrandma("ben@example.com")

        waitFor { declineReason(second, 103) == "busy" }
        assertEquals(first, videoCallManager.call!!.key)
        assertEquals(CallState.RINGING, videoCallManager.callState)
    }

    @Test
    fun unansweredIncomingCallTimesOut() {
        val key = ringGrandma("anna@example.com")

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertEquals(key, videoCallManager.call!!.key)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { declineReason(key, 102) == "timeout" }
        waitFor { videoCallManager.call == null }
        assertEquals(CallState.IDLE, videoCallManager.callState)
    }

    @Test
    fun annaDeclinesGrandmaSendsHerAMessageAndTheNextCallRings() {
        callAnna()
        login("anna@example.com").decline(videoCallManager.call!!.key, VideocallEndReason.DECLINE, null).await()
        deliverPush("videocall_declined")
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The decline ended the call while its prompt stays: the next call rings.
        waitFor { videoCallManager.callState == CallState.IDLE }
        val next = ringGrandma("ben@example.com")
        assertEquals(next, videoCallManager.call!!.key)
        // Ben hangs up before she answers: the tablet is free again and Carla's call rings.
        login("ben@example.com").endSync(next, VideocallEndReason.HANGUP, null)
        deliverPush("videocall_ended")
        waitFor { videoCallManager.callState == CallState.IDLE }
        assertEquals(ringGrandma("carla@example.com"), videoCallManager.call!!.key)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        waitFor { lastPush("notify__videocall_missed_response", 102) != null }
    }

    /** The stand-in places the call as an OpenTok chat; anna declines it and grandma's screen closes. */
    @Test
    fun annaDeclinesAnOpenTokChatAndItEnds() {
        server.config()["videocall-mode"] = "opentok"
        val screen = Robolectric.buildActivity(OpenTokVideoCallActivity::class.java, placeCallToAnna()).setup().get()
        val chat = lastPush("videochat_new", 102)!!["data"].asJsonObject["chat_id"].asString
        val anna = ApiContext("1", "anna-tablet").userContext
        anna.setSession(SessionAPI.FromPassword(anna, "anna@example.com", "secret").session)
        VideochatAPI.Decline(anna, chat, VideochatEndReason.DECLINE)
        deliverPush("videochat_declined")
        waitFor { screen.isFinishing }
        assertEquals(CallState.IDLE, videoCallManager.callState)
    }

    @Test
    fun grandmaChallengesAnnaDuringTheCallAndAnnasAcceptOpensTheGame() {
        waitFor { app.getKoin().get<PrefsManager>().playTogetherEnabled }
        val screen = callAnna()
        val anna = joinRoom(ringToken(102))
        waitFor { anna.remoteParticipants.isNotEmpty() }
        val received = mutableListOf<String>()
        anna.remoteParticipants[0].remoteDataTracks[0].remoteDataTrack!!.setListener(object : RemoteDataTrack.Listener {
            override fun onMessage(remoteDataTrack: RemoteDataTrack, messageBuffer: ByteBuffer) {}
            override fun onMessage(remoteDataTrack: RemoteDataTrack, message: String) { received.add(message) }
        })
        anna.localDataTrack!!.send("""GAMES_INIT:{"userPid":"p102","games":["chess"],"currentGame":""}""")
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<View>(R.id.btnPlayTogether).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        waitFor { received.any { it.startsWith("GAME_INVITE:") } }
        val room = JSONObject(received.first { it.startsWith("GAME_INVITE:") }.substringAfter(':')).getString("room")
        waitFor { app.getKoin().get<GameRoomManager>().search(room) != null } // grandma's game list has the room
        anna.localDataTrack!!.send("""GAME_INVITE_ACCEPT:{"targetPubId":"p101","room":"$room"}""")
        waitFor { shadowOf(app).peekNextStartedActivity()?.getStringExtra(GamesWebViewActivity.EXTRA_ROOM) == room }
    }

    /** Anna calls grandma and grandma brings in ben and carla; the three tokens of the others. */
    private fun othersOfARoomOfThree(): List<String> {
        val call = login("anna@example.com").initiate(101).await()
        deliverPush("videocall_new")
        val grandma = login("grandma@example.com")
        listOf("p103", "p104").forEach { grandma.invite(call.videocall_key, it).await() }
        return listOf(call.access_token, ringToken(103), ringToken(104))
    }

    private fun grandmaJoins() =
        Robolectric.buildActivity(TwilioVideoCallActivity::class.java, videoCallManager.call!!.makeCallActivityIntent(app))
            .setup().get()

    @Test
    fun aFourthPersonJoinsARoomOfThree() {
        othersOfARoomOfThree().forEach { joinRoom(it) }
        val screen = grandmaJoins()
        waitFor { videoCallManager.callState == CallState.IN_CALL }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun joiningAFullCallEndsIt() {
        val tokens = othersOfARoomOfThree()
        // A fourth other in the room, on anna's token under another identity (the stand-in reads it unsigned).
        val parts = tokens[0].split(".")
        val payload = String(Base64.getUrlDecoder().decode(parts[1])).replace("\"p102\"", "\"p105\"")
        val fifth = listOf(parts[0], Base64.getUrlEncoder().encodeToString(payload.toByteArray()), parts[2]).joinToString(".")
        (tokens + fifth).forEach { joinRoom(it) }

        val screen = grandmaJoins()
        waitFor { screen.isFinishing }
        assertEquals(TwilioCallFullActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(videoCallManager.call)
    }
}
