package net.evrivan.puma

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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

@RunWith(RobolectricTestRunner::class)
class LauncherRun {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // On a device an intent that no app handles throws; Robolectric does so only when asked.
        shadowOf(app).checkActivities(true)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher.component!!.className) as Class<Activity>
        var activity: Activity = Robolectric.buildActivity(type, launcher).setup().get()
        settle()
        // Follow the screens that the launcher hands on to.
        while (true) {
            val next: Intent = shadowOf(activity).nextStartedActivity ?: break
            val component = next.component ?: break
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, next).setup().get()
            settle()
        }
        println("screen: ${activity.javaClass.simpleName}")
        print(activity.window.decorView, "  ")
    }

    private fun settle() {
        repeat(20) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is EditText -> println("${indent}[field] ${view.hint ?: ""} ${view.text}")
            is Button -> println("${indent}[button] ${view.text}")
            is TextView -> if (view.text.isNotBlank()) println("${indent}${view.text}")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
        }
    }
}
