package net.evrivan.puma.util.firebase

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import kotlin.concurrent.thread
import net.evrivan.cobra.giraffe.models.PostModel
import net.evrivan.cobra.giraffe.models.PostTargetsModel
import net.evrivan.cobra.giraffe.network.FeedAPI
import net.evrivan.cobra.giraffe.network.MediaAPI
import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.app.startPumaApplication
import net.evrivan.puma.feed.post.PostDetailActivity
import net.evrivan.puma.managers.PumaNotificationManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pushes from the stand-in become notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingServiceTest {
    @get:Rule val giraffe = GiraffeStandIn()

    @Test
    fun newPostPushShowsNotificationThatOpensThePost() {
        val app = startPumaApplication()
        val user = app.getKoin().get<ApiContext>().userContext
        // Anna posts a photo for Grandma; the stand-in pushes it to her.
        user.setSession(SessionAPI.FromPassword(app.getKoin().get<ApiContext>().deviceContext, "anna@example.com", "secret").session)
        val photo = File(app.filesDir, "photo.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32)) }
        val post = PostModel().apply { media_id = MediaAPI.Upload(user, photo, "Garden").id; text = "Garden" }
        FeedAPI.SubmitPosts_v2(user, listOf(post), listOf(PostTargetsModel(PostTargetsModel.Type.USER, 101L)))
        val push = giraffe.server.pushes().single()
        user.setSession(SessionAPI.FromPassword(app.getKoin().get<ApiContext>().deviceContext, "grandma@example.com", "secret").session)

        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val message = RemoteMessage.Builder("puma")
            .addData("subject", push["subject"].asString)
            .addData("tag", push["tag"].asString)
            .build()
        // FCM delivers on a worker thread; the large icon is loaded synchronously there.
        thread { service.onMessageReceived(message) }.join()

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        val notification = notifications.single { it.channelId == PumaNotificationManager.CHANNEL_FEED }
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PostDetailActivity::class.java.name, intent.component?.className)
        assertEquals(push["data"].asJsonObject["post"].asJsonObject["id"].asLong, intent.getLongExtra("extra_post_id", 0))
    }
}
