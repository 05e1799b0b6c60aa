/*
 * Shows a game site in a WebView that is authenticated by an Orangutan session token, which is
 * sent as the x-auth-session request header. onCreate takes the URL from saved state, from an
 * ACTION_VIEW intent's data, or from EXTRA_URL, and finishes at once if none is found. It then
 * either loads the page or first requests a session through createOrangutanSession. The outcome of
 * that request goes through two nullable callbacks: success loads the page and failure shows a
 * retry/cancel dialog. Both callbacks are cleared on back press and on final destroy, so a late
 * response does nothing.
 */
package net.evrivan.puma.web

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import net.evrivan.cobra.Logg
import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.cobra.giraffe.results.SessionCreateForClientResult
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.app.LogoutHandler
import net.evrivan.puma.app.sdkIsAtLeast
import net.evrivan.puma.call.CallState
import net.evrivan.puma.managers.GameRoomManager
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.onMainThread
import org.koin.android.ext.android.inject

class GamesWebViewActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_FROM_NUDGE = "extra_from_nudge"
        const val EXTRA_INVITATION_ACCEPTED = "extra_invitation_accepted"
        const val EXTRA_ROOM = "extra_room"
    }

    private val apiContext: ApiContext by inject()
    private val logoutHandler: LogoutHandler by inject()
    private val gameRoomManager: GameRoomManager by inject()
    private val videoCallManager: VideoCallManager by inject()

    private val logTag = "GamesWebViewActivity"

    var url: String? = null
    private val URL_STATE_KEY = "url_state_key"
    var retried = false
    var webView: WebView? = null

    /**
     * These are nullable so that clearOrangutanSessionActions can turn a pending session response
     * into a no-op once the user has left.
     */
    var createOrangutanSessionSuccess: (() -> Unit)? = { ->
        loadWebview()
    }
    var createOrangutanSessionError: (() -> Unit)? = { -> getErrorAlertDialog().show() }

    /**
     * A new dialog is built on each failure. Retry sets retried, dismisses, and requests a session
     * again, so another failure shows another dialog. Cancel finishes the activity.
     */
    fun getErrorAlertDialog(): AlertDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.game_center_unable_open))
            .setPositiveButton(R.string.retry, { di, _ ->
                retried = true
                di.dismiss()
                createOrangutanSession()
            })
            .setNegativeButton(R.string.cancel, { di, _ ->
                di.dismiss()
                finish()
            })
            .create()


    override fun onCreate(savedInstanceState: Bundle?) {
        // During any call state other than IDLE, the game screen may appear over the lock screen.
        // API 27 and later use setShowWhenLocked, and older versions use the window flag.
        if (videoCallManager.callState != CallState.IDLE) {
            if (sdkIsAtLeast(Build.VERSION_CODES.O_MR1)) {
                setShowWhenLocked(true)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }
        }
        super.onCreate(savedInstanceState)

        Log.d(logTag, "EXTRA_FROM_NUDGE: ${intent.getBooleanExtra(EXTRA_FROM_NUDGE, false)}")

        if (intent.getBooleanExtra(EXTRA_FROM_NUDGE, false)) {
            analyticsManager.logGameNudgeOpened()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val intentUri = intent.data

        // Saved state wins, so a recreated activity keeps the URL it last saved in
        // onSaveInstanceState. If that bundle has no URL, url stays null and the check below
        // finishes the activity.
        if (savedInstanceState != null) {
            Log.d(logTag, "Starting activity from savedInstanceState " + savedInstanceState)
            savedInstanceState.getString(URL_STATE_KEY)?.let {
                url = it
            }
        } else if (Intent.ACTION_VIEW == intent.action && intentUri != null) {
            Log.d(logTag, "URL from Intent.ACTION_VIEW")
            url = intentUri.toString()
        } else {
            Log.d(logTag, "URL from EXTRA_URL")
            url = intent.getStringExtra(EXTRA_URL)
        }

        Logg.i(logTag, "url: " + url)

        // This returns before setContentView, so no layout is inflated and no session request is
        // started.
        if (url.isNullOrEmpty()) {
            Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        intent.getStringExtra(EXTRA_ROOM)?.let { room_id ->
            gameRoomManager.markViewed(room_id)
        }

        // This forced refresh runs off the main thread here, while onPause calls the same method
        // directly on the main thread.
        onBackgroundThread {
            gameRoomManager.refreshIfNeeded(force = true)
        }

        setContentView(R.layout.activity_webview)
        // Without a stored Orangutan session, create one first; the page loads once it succeeds
        if (prefsManager.orangutanSession == "" || prefsManager.orangutanSession.isEmpty()) {
            createOrangutanSession()
        } else {
            loadWebview()
        }

        // The extra is removed after the snackbar is shown, so later checks of this Intent object
        // no longer see it.
        if (intent.getBooleanExtra(EXTRA_INVITATION_ACCEPTED, false)) {
            intent.removeExtra(EXTRA_INVITATION_ACCEPTED)
            showSuccessSnackbar(findViewById<WebView>(R.id.webview), getString(R.string.invitation_accepted))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(URL_STATE_KEY, url)
        super.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i(logTag, "Configuration change: " + newConfig)
    }

    override fun onResume() {
        super.onResume()
        // EXTRA_URL is read and then removed, so this reload happens for a given extra value and
        // not on every later resume.
        if (intent.hasExtra(EXTRA_URL)) {
            url = intent.getStringExtra(EXTRA_URL)
            intent.removeExtra(EXTRA_URL)
            loadWebview()
        }
    }

    override fun onPause() {
        super.onPause()
        gameRoomManager.refreshIfNeeded(force = true)
    }

    override fun onDestroy() {
        super.onDestroy()

        analyticsManager.logGameCenterClose()

        // Teardown runs only when the activity is really finishing, not on recreation. The WebView
        // is detached from its root before it is destroyed.
        if (isFinishing) {
            findViewById<ConstraintLayout>(R.id.clGamesWebviewRoot)?.removeView(webView)
            webView?.removeAllViews()
            webView?.destroy()
            clearOrangutanSessionActions()
        }
    }

    /**
     * The back press finishes the activity. Clearing the callbacks keeps an in-flight session
     * response from loading the page or showing a dialog afterwards.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        clearOrangutanSessionActions()
    }

    /**
     * The session header is read from prefs at call time, so a load right after a successful
     * session request uses the new token. A textZoom of 100 keeps the system font scale from
     * resizing the game. The plain WebViewClient keeps navigation inside this WebView.
     */
    fun loadWebview() {
        webView = findViewById<View>(R.id.webview) as WebView
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.setDatabaseEnabled(true)
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.textZoom = 100
        webView?.webViewClient = WebViewClient()
        // The game site authenticates through the Orangutan session header
        val additionalHttpHeaders = mutableMapOf<String, String>()
        additionalHttpHeaders["x-auth-session"] = prefsManager.orangutanSession
        url?.let {
            webView?.loadUrl(it, additionalHttpHeaders)
        }
    }

    fun createOrangutanSession() {
        // The session is stored before the main-thread hop, so loadWebview reads the new value.
        // Each callback is read only after the hop, so one cleared in the meantime is null and
        // skipped.
        ApiHandler<SessionCreateForClientResult>(logoutHandler).apply {
            val appName = "orangutan"
            apiCall = { SessionAPI.CreateForClient(apiContext.userContext, appName, giraffeCallback()) }
            run { response ->
                when (response) {
                    is Success -> {
                        prefsManager.orangutanSession = response.result.session
                        onMainThread {
                            createOrangutanSessionSuccess?.invoke()
                        }
                    }
                    is Failure -> {
                        onMainThread {
                            createOrangutanSessionError?.invoke()
                        }
                    }
                }
            }
        }
    }

    fun clearOrangutanSessionActions() {
        createOrangutanSessionSuccess = null
        createOrangutanSessionError = null
    }
}
