package net.evrivan.puma.app

import android.content.Intent
import android.util.Log
import android.webkit.WebStorage

import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.login.LoginActivity
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.requireBackgroundThread

class LogoutHandlerImpl(
    private val app: PumaApplication,
    private val database: PumaDatabase,
    private val apiContext: ApiContext,
    private val picassoManager: PicassoManager,
    private val prefsManager: PrefsManager
) : LogoutHandler {

    // Cleanup runs on a background thread while the login screen is started on the calling thread;
    // the flag is cleared once both of them are done.
    @Volatile
    private var loggingOut = false
    private val logTag = "LogoutHandler"

    /**
     * Calls made while a logout is running only log. Whichever part finishes second clears
     * loggingOut. If cleanup ends first, the main thread sees backgroundThreadDone and resets the
     * flag.
     */
    override fun logout() {
        if (!loggingOut) {
            loggingOut = true
            var backgroundThreadDone = false
            var mainThreadDone = false

            onBackgroundThread {
                clearSavedData()
                synchronized(this) {
                    // Record that this thread is done.
                    backgroundThreadDone = true
                    // Reset the flag only if the main thread part has finished too.
                    loggingOut = !mainThreadDone
                }
            }
            // The session is cleared on the calling thread, while stored data may still be
            // clearing.
            apiContext.userContext.setSession(null)
            val loginIntent = Intent(app, LoginActivity::class.java)
            // Together these flags start the login screen as a fresh task and drop the existing
            // back stack.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            app.startActivity(loginIntent)

            synchronized(this) {
                mainThreadDone = true
                loggingOut = !backgroundThreadDone
            }
        } else {
            Log.d(logTag, "Logout is already in progress")
        }
    }

    private fun clearSavedData() {
        requireBackgroundThread()
        prefsManager.clearAll()
        WebStorage.getInstance().deleteAllData()
        // The Picasso and database objects may not be initialized yet.
        try {
            picassoManager.evictAllSafe()
            database.clearAllTables()
        } catch (e: UninitializedPropertyAccessException) {
            Log.w(logTag, "Uninitialized properties on logout")
        }
    }
}
