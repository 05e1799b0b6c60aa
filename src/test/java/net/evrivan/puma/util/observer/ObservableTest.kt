package net.evrivan.puma.util.observer

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObservableTest {
    /** A main-thread observer gets the value of each update, even when the next update came before its block ran. */
    @Test
    fun mainThreadObserverGetsEachUpdatesValue() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle() = registry
        }
        val item = ObservableItem<String>()
        val seen = ArrayList<String>()
        item.observe(DataObserver(owner.lifecycle, { seen.add(it) }))

        item.update("Loading")
        item.update("Success")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Loading", "Success"), seen)
    }
}
