package net.evrivan.puma.services

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import java.io.File
import net.evrivan.cobra.giraffe.models.PostTargetsModel
import net.evrivan.cobra.giraffe.network.MediaAPI
import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.cobra.giraffe.network.UserAPI
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.app.startPumaApplication
import net.evrivan.puma.db.pendingpost.PendingPostRepository
import net.evrivan.puma.db.pendingpost.PendingPostStatus
import net.evrivan.puma.managers.PendingPostManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Uploads through MediaUploadService to the stand-in: feed posts (stored or refused) and the profile picture. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaUploadServiceTest {
    @get:Rule val giraffe = GiraffeStandIn()
    private val server get() = giraffe.server
    private lateinit var apiContext: ApiContext
    private lateinit var photo: File

    @Before
    fun setUp() {
        val app = startPumaApplication()
        apiContext = app.getKoin().get()
        apiContext.userContext.setSession(SessionAPI.FromPassword(apiContext.deviceContext, "anna@example.com", "secret").session)
        photo = File(app.filesDir, "photo.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70)) }
    }

    /** Runs the service on the intent that start() sent, until [done] holds. */
    private fun runService(done: () -> Boolean) {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildService(MediaUploadService::class.java, intent).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun postStatus(target: PostTargetsModel): PendingPostStatus? {
        val app = RuntimeEnvironment.getApplication()
        val upload = FeedMediaUpload.fromContext(app, Uri.fromFile(photo).toString(), "Sunday lunch", listOf(target))
        MediaUploadService.start(app, listOf(upload))
        val repository = app.getKoin().get<PendingPostRepository>()
        val manager = app.getKoin().get<PendingPostManager>()
        var status: PendingPostStatus? = null
        runService {
            status = repository.getActivePendingPosts().data.firstOrNull()?.status
            val counts = manager.currentUploadStatus.data
            (status == PendingPostStatus.SUCCESSFUL || status == PendingPostStatus.FAILED) && counts?.uploading == 0
        }
        return status
    }

    @Test
    fun postedPhotoIsStoredAndRecordedAsSuccessful() {
        assertEquals(PendingPostStatus.SUCCESSFUL, postStatus(PostTargetsModel(PostTargetsModel.Type.USER, 101L)))
        val push = server.pushes().single { it["subject"].asString == "notify__feed_post_added" }
        assertEquals(101, push["user_id"].asInt)
        assertEquals(1, RuntimeEnvironment.getApplication().getKoin().get<PendingPostManager>().currentUploadStatus.data?.finished)
    }

    @Test
    fun photoUploadedByItsFileUriIsStored() {
        assertTrue(MediaAPI.Upload(apiContext.userContext, Uri.fromFile(photo)).media_key.isNotEmpty())
    }

    @Test
    fun postRefusedByTheServerIsRecordedAsFailed() {
        // Eddie is not one of Anna's contacts.
        assertEquals(PendingPostStatus.FAILED, postStatus(PostTargetsModel(PostTargetsModel.Type.USER, 105L)))
        assertTrue(server.pushes().none { it["subject"].asString == "notify__feed_post_added" })
        assertEquals(1, RuntimeEnvironment.getApplication().getKoin().get<PendingPostManager>().currentUploadStatus.data?.failed)
    }

    @Test
    fun profilePhotoBecomesTheUsersPicture() {
        val app = RuntimeEnvironment.getApplication()
        val before = UserAPI.Profile(apiContext.userContext).media_key
        val results = mutableListOf<Int>()
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                synchronized(results) { results.add(resultCode) }
            }
        }
        MediaUploadService.start(app, listOf(ProfilePhotoMediaUpload.fromContext(app, Uri.fromFile(photo).toString())), receiver)
        runService { synchronized(results) { results.isNotEmpty() } }
        assertEquals(listOf(MediaUploadService.RESULT_SUCCESS), results)
        val after = UserAPI.Profile(apiContext.userContext).media_key
        assertNotEquals(before, after)
    }
}
