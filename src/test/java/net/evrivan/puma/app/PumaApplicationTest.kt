package net.evrivan.puma.app

import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import giraffe.GiraffeServer
import net.evrivan.puma.login.LoginViewModel
import net.evrivan.puma.managers.PrefsManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app starts: PumaApplication builds the Koin graph and registers the device with the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PumaApplicationTest {
    companion object {
        private lateinit var server: GiraffeServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = GiraffeServer.start(0)
            server.config()["support_phone"] = "+15550199"
            System.setProperty("puma.giraffe.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("puma.giraffe.url")
            server.stop()
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startRegistersDeviceThroughTheKoinGraph() {
        // Robolectric leaves ANDROID_ID unset; a device always has one. The application is
        // attached and created by hand so the id is in place before onCreate.
        val context = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val app = PumaApplication()
        Application::class.java.getDeclaredMethod("attach", Context::class.java)
            .apply { isAccessible = true }
            .invoke(app, context.baseContext)
        app.onCreate()
        val prefsManager = app.getKoin().get<PrefsManager>()
        val deadline = System.currentTimeMillis() + 10_000
        while (prefsManager.supportPhone != "+15550199" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("+15550199", prefsManager.supportPhone)
        // A view model with seven graph dependencies resolves.
        assertNotNull(app.getKoin().get<LoginViewModel>())
    }
}
