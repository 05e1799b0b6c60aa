package net.evrivan.puma

import net.evrivan.cobra.Snowfox
import net.evrivan.puma.extensions.getAndroidId
import android.os.Looper
import net.evrivan.puma.app.waitFor
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import giraffe.GiraffeServer
import net.evrivan.puma.app.PumaApplication
import net.evrivan.puma.extensions.appVersionCode
import net.evrivan.puma.login.LoginActivity
import net.evrivan.puma.login.LoginEmailFragment
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.ui.modal.PausedModal
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** The app as joined (PumaApplication from the manifest) starts against the giraffe stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartTest {
    companion object {
        private lateinit var server: GiraffeServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = GiraffeServer.start(0)
            System.setProperty("puma.giraffe.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("puma.giraffe.url")
            server.stop()
        }
    }

    private val addedConfig = listOf("min_version", "service-paused", "paused_plan")

    @After
    fun tearDown() {
        stopKoin()
        addedConfig.forEach { server.config().remove(it) }
    }

    @Test
    fun freshStartShowsTheEmailStepWithTheDeviceRegistered() {
        val activity = launch() as LoginActivity
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flLoginContainer) is LoginEmailFragment)
        waitFor { activity.prefsManager.lastCheckIn > 0 }
        assertEquals("+15550100000", activity.prefsManager.supportPhone)
        // Crash reports name the device by the same identifier.
        assertEquals(activity.getAndroidId(), Snowfox.GetDeviceIdentifier(activity))
    }

    @Test
    fun minVersionAboveTheAppsOpensForceUpgrade() {
        server.config()["min_version"] = (application().appVersionCode + 1).toString()
        assertTrue(launch() is ForceUpgradeActivity)
    }

    @Test
    fun pausedServiceShowsAModalThatCannotBeDismissed() {
        server.config()["service-paused"] = "1"
        server.config()["paused_plan"] = "basic"
        val app = application() as PumaApplication
        val prefs = app.getKoin().get<PrefsManager>()
        // The start's device registration stores the pause; the screen that then opens shows the modal.
        waitFor { prefs.servicePaused }
        launch()
        val modal = ShadowDialog.getLatestDialog() as PausedModal
        assertTrue(modal.isShowing)
        modal.onBackPressed()
        val outside = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, -10f, -10f, 0)
        modal.onTouchEvent(outside)
        settle()
        assertTrue(modal.isShowing)
    }

    @Test
    fun savedSessionShowsTheFeedPosts() {
        val response = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/session/from_password")
            .post(FormBody.Builder().add("email", "grandma@example.com").add("password", "secret").build()).build()).execute()
        val session = JSONObject(response.body()!!.string()).getString("session")
        // The app is started once, the session saved, and the app started again.
        val app = application() as PumaApplication
        app.getKoin().get<PrefsManager>().apiSession = session
        stopKoin()
        app.onCreate()
        val activity = launch() as MainActivity
        val feed = activity.findViewById<RecyclerView>(R.id.rvFeed)
        val adapter = feed.adapter!!
        // The feed's items as the RecyclerView binds them, whether or not they fit on the screen.
        fun items() = (0 until adapter.itemCount).flatMap { i ->
            texts(adapter.createViewHolder(feed, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView)
        }
        waitFor { items().containsAll(listOf("Picnic at the lake", "My new bike!", "The tulips are blooming")) }
    }

}
