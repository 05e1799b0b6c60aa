package net.evrivan.cobra.hawk

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.evrivan.cobra.aidl.AidlException
import net.evrivan.eagle.HawkService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** HawkServiceManager binds the hawk service that another app hosts (here the stand-in in stubs/hawk). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HawkServiceManagerTest {
    @Test
    fun invokesACommandOnTheBoundService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent().setAction("net.evrivan.service.HAWK").setPackage("net.evrivan.eagle")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName("net.evrivan.eagle", "net.evrivan.eagle.HawkService"),
            Robolectric.setupService(HawkService::class.java).onBind(intent)
        )
        val manager = HawkServiceManager(app)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(mapOf("k" to "v"), manager.build("echo").param("k", "v").invoke())
        try {
            manager.build("reboot").invoke()
            throw AssertionError("an unknown command must fail")
        } catch (e: AidlException) {
        }
    }
}
