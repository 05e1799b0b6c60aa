package net.evrivan.puma.jobs

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.io.File
import net.evrivan.cobra.giraffe.models.PostTargetsModel
import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.toUser
import net.evrivan.puma.app.startPumaApplication
import net.evrivan.puma.db.pendingpost.PendingPostRepository
import net.evrivan.puma.db.pendingpost.PendingPostStatus
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.feed.photo.PhotoActivity
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.pendingposts.PendingPostsActivity
import net.evrivan.puma.services.FeedMediaUpload
import net.evrivan.puma.services.MediaUploadService
import org.junit.Assert.assertEquals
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

/** Screens of a logged-in family member against the stand-in: photos of the feed, failed uploads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FamilyJobsTest {
    @get:Rule val giraffe = GiraffeStandIn()
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = startPumaApplication()
    }

    private fun waitFor(condition: () -> Boolean) = waitFor({ "" }, condition)

    private fun waitFor(why: () -> Any?, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(why().toString(), condition())
    }

    /** Stores the session and user as a password login does. */
    private fun login(email: String) {
        val apiContext = app.getKoin().get<ApiContext>()
        val prefs = app.getKoin().get<PrefsManager>()
        val result = SessionAPI.FromPassword(apiContext.deviceContext, email, "secret")
        prefs.apiSession = result.session
        apiContext.userContext.setSession(result.session)
        val user = result.user.toUser()
        prefs.currentUser = user
        app.getKoin().get<UserRepository>().store(user)
    }

    @Test
    fun photosPageThroughTheFeed() {
        login("anna@example.com")
        val activity = Robolectric.buildActivity(PhotoActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vpPhotoView)
        val comments = { activity.findViewById<TextView>(R.id.tvPhotoViewComments).text.toString() }
        waitFor({ pager.adapter!!.count }) { pager.adapter!!.count == 2 }
        // Newest first: the tulips post has one comment, the next photo's bar shows its own count.
        assertEquals(activity.resources.getQuantityString(R.plurals.number_comments, 1, 1), comments())
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(comments() != activity.resources.getQuantityString(R.plurals.number_comments, 1, 1))
    }

    /** Uploaded before the session is in place, the post fails; after logging in the retry posts it. */
    @Test
    fun failedUploadIsListedAndRetryPostsIt() {
        val photo = File(app.filesDir, "photo.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70)) }
        val upload = FeedMediaUpload.fromContext(app, Uri.fromFile(photo).toString(), "Sunday lunch", listOf(PostTargetsModel(PostTargetsModel.Type.USER, 101L)))
        val repository = app.getKoin().get<PendingPostRepository>()
        val status = { repository.getActivePendingPosts().data.firstOrNull()?.status }
        MediaUploadService.start(app, listOf(upload))
        runService { status() == PendingPostStatus.FAILED }

        login("anna@example.com")
        val activity = Robolectric.buildActivity(PendingPostsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvPendingPosts)
        waitFor { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.btnPendingPostRetry).performClick()
        runService { status() == PendingPostStatus.SUCCESSFUL }
        assertTrue(giraffe.server.pushes().any { it["subject"].asString == "notify__feed_post_added" && it["user_id"].asInt == 101 })
    }

    /** Runs the service on the intent that was last sent to it, until [done] holds. */
    private fun runService(done: () -> Boolean) {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildService(MediaUploadService::class.java, intent).create().startCommand(0, 1)
        waitFor({ app.getKoin().get<PendingPostRepository>().getActivePendingPosts().data }, done)
    }
}
