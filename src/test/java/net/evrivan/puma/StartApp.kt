package net.evrivan.puma

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import giraffe.GiraffeServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The README's start command (not a test): starts the giraffe stand-in, points the app at it, then lets
 * Robolectric create the application and the launcher activity as Android would, and prints the screen.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = GiraffeServer.start(0)
        System.setProperty("puma.giraffe.url", server.baseUrl())
        println("giraffe stand-in at ${server.baseUrl()}")
        val result = JUnitCore.runClasses(LauncherRun::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Created lazily, so the device's ANDROID_ID is in place before the application starts. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LauncherRun {
    @Test
    fun start() {
        val activity = launch()
        println("screen: ${activity.javaClass.simpleName}")
        print(activity.window.decorView, "  ")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when {
            view is EditText -> println("${indent}[field] ${view.hint ?: ""} ${view.text}")
            view.hasOnClickListeners() -> println("${indent}[button] ${texts(view).joinToString(" ")}")
            view is TextView -> if (view.text.isNotBlank()) println("${indent}${view.text}")
            view is ViewGroup -> for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
        }
    }
}

/** The texts shown in the view and its descendants. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The application, created on first use; Robolectric leaves ANDROID_ID unset, a device always has one. */
fun application(): Application {
    Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-1")
    return ApplicationProvider.getApplicationContext()
}

/** Creates the launcher activity as Android would, follows the screens that it hands on to, returns the last. */
fun launch(): Activity {
    val app = application()
    // On a device an intent that no app handles throws; Robolectric does so only when asked.
    shadowOf(app).checkActivities(true)
    // A device has the system's permission screen; Robolectric names its package but holds no activity for it.
    val permissions = ComponentName("org.robolectric.permissioncontroller", "GrantPermissionsActivity")
    shadowOf(app.packageManager).addActivityIfNotPresent(permissions)
    shadowOf(app.packageManager).addIntentFilterForActivity(permissions, IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

/** Starts the activity of the intent and those that it hands on to; returns the last one. */
fun follow(intent: Intent): Activity {
    var next: Intent? = intent
    var activity: Activity? = null
    while (next?.component != null) {
        @Suppress("UNCHECKED_CAST")
        activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        settle()
        next = shadowOf(activity).nextStartedActivity
    }
    return activity!!
}

/** Lets the stand-in answer and the main looper run what its answers post. */
fun settle() {
    repeat(20) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
