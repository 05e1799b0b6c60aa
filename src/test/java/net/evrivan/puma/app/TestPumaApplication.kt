package net.evrivan.puma.app

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import giraffe.GiraffeServer
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Creates the app's PumaApplication with ANDROID_ID in place before
 * onCreate, and makes it the application that Robolectric gives activities and services.
 */
fun startPumaApplication(): PumaApplication {
    val context = ApplicationProvider.getApplicationContext<Application>()
    Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    val app = PumaApplication()
    Application::class.java.getDeclaredMethod("attach", Context::class.java)
        .apply { isAccessible = true }
        .invoke(app, context.baseContext)
    RuntimeEnvironment.application = app
    app.onCreate()
    return app
}

/** Runs the main looper until the condition holds (background requests post back to it), for at most 10 s. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/**
 * The giraffe stand-in on a free port for each test, with the app pointed at it through
 * puma.giraffe.url; after the test Koin stops (if the test started the app) and the stand-in goes.
 */
class GiraffeStandIn : ExternalResource() {
    lateinit var server: GiraffeServer

    override fun before() {
        server = GiraffeServer.start(0)
        System.setProperty("puma.giraffe.url", server.baseUrl())
    }

    override fun after() {
        stopKoin()
        System.clearProperty("puma.giraffe.url")
        server.stop()
    }
}
