package net.evrivan.puma.call

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.call.twilio.wrapper.TwilioVideoWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A Twilio video call between grandma and anna: the videocall endpoints through PumaVideocallApiImpl against
 * the giraffe stand-in, the media through TwilioVideoWrapper in the Twilio stand-in's room named
 * by the access tokens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TwilioCallTest {
    @get:Rule val giraffe = GiraffeStandIn()
    private val server get() = giraffe.server

    @Test
    fun grandmaCallsAnnaTheyMeetInTheRoomAndGrandmaEndsTheCall() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val grandma = login("grandma@example.com")
        val anna = login("anna@example.com")

        val call = grandma.initiate(102).await()
        assertEquals("twilio", call.videocall_mode)
        val ring = server.pushes().last { it["subject"].asString == "videocall_new" }
        assertEquals(102, ring["user_id"].asInt)
        val annaToken = ring["data"].asJsonObject["access_token"].asString

        val grandmaRoom = RoomListener()
        val grandmaMedia = TwilioVideoWrapper(context, grandmaRoom)
        grandmaMedia.connect(call.access_token)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(grandmaRoom.connected)
        assertEquals(call.videocall_identity, grandmaMedia.localParticipantIdentity)

        assertEquals(1000, anna.answer(call.videocall_key, null).await())
        val annaRoom = RoomListener()
        val annaMedia = TwilioVideoWrapper(context, annaRoom)
        annaMedia.connect(annaToken)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(call.videocall_identity), annaMedia.remoteParticipantIdentities)
        assertEquals(listOf(annaMedia.localParticipantIdentity), grandmaRoom.remotes)

        assertEquals(1000, grandma.end(call.videocall_key, VideocallEndReason.HANGUP, call.videocall_identity).await())
        grandmaMedia.disconnect()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(annaRoom.remotes.isEmpty())
        val ended = server.pushes().last { it["subject"].asString == "videocall_ended" }
        assertEquals(102, ended["user_id"].asInt)
        assertEquals(call.videocall_key, ended["data"].asJsonObject["videocall_key"].asString)
    }
}
