package net.evrivan.puma.call

import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaVideocallApiImpl
import net.evrivan.puma.app.LogoutHandler
import org.junit.Assert.assertTrue

/** The videocall endpoints of a user logged in on a device of their own. */
fun login(email: String): PumaVideocallApiImpl {
    val apiContext = ApiContext("1", "device-$email")
    apiContext.userContext.setSession(SessionAPI.FromPassword(apiContext.userContext, email, "secret").session)
    return PumaVideocallApiImpl(apiContext, object : LogoutHandler {
        override fun logout() {}
    })
}

/** The result of a request that succeeds within 10 s. */
fun <T> ApiHandler<T>.await(): T {
    val latch = CountDownLatch(1)
    var response: ApiResponse<T>? = null
    run { response = it; latch.countDown() }
    assertTrue(latch.await(10, TimeUnit.SECONDS))
    return (response as Success<T>).result
}

/** What a device's media learns of its room. */
class RoomListener : Room.Listener {
    var connected = false
    val remotes = mutableListOf<String>()
    override fun onConnected(room: Room) { connected = true }
    override fun onConnectFailure(room: Room, twilioException: TwilioException) {}
    override fun onDisconnected(room: Room, twilioException: TwilioException?) {}
    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
        remotes.add(remoteParticipant.identity)
    }
    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
        remotes.remove(remoteParticipant.identity)
    }
}
