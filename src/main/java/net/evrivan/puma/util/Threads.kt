package net.evrivan.puma.util

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executors

import net.evrivan.puma.app.isRobolectricTest

private val mainLooper = Looper.getMainLooper()

private val mainHandler = Handler(mainLooper)

/**
 * A cached pool adds threads on demand with no upper bound, so background tasks never queue behind
 * each other.
 */
private val executor = Executors.newCachedThreadPool()

/**
 * Execute the given code on the main thread of the application.
 */
fun onMainThread(delay:Long? = null,run: () -> Unit) {
    // The delay is in milliseconds, and null posts without delay.
    if(delay != null)
        mainHandler.postDelayed({ run() }, delay)
    else
        mainHandler.post { run() }
}

/**
 * Execute the given code on a background thread of the application.
 */
fun onBackgroundThread(run: () -> Unit) {
    executor.execute { run() }
}

fun requireBackgroundThread() {
    // Under Robolectric the thread check is skipped entirely.
    if (isRobolectricTest()) return
    // This throws IllegalArgumentException when called on the main looper's thread.
    require(isBackgroundThread()) {
        "Function must be run on a background thread."
    }
}

private fun isBackgroundThread() : Boolean {
    return mainLooper.thread != Thread.currentThread()
}
