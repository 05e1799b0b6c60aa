/*
 * Routes an incoming deep link to a login or invite flow, then leaves for another screen. onCreate
 * sets the view model's success and failure callbacks before handleIntent reads the intent data,
 * so a result from loginFromToken has a handler to reach. Login links that carry a token go to the
 * view model, which signs in and reports back. On success the main screen opens in a cleared task;
 * on failure a toast is shown and LoginActivity opens. Invite links only store their token in
 * prefsManager and then open LoginActivity.
 */
package net.evrivan.puma.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import net.evrivan.cobra.Canary
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.analytics.AnalyticsParamValue
import net.evrivan.puma.startMainActivity
import net.evrivan.puma.util.onMainThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginReceiverActivity: BaseActivity() {
    private val logTag = "LoginReceiverActivity"
    private val viewModel: LoginReceiverViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_receiver)

        // These must be assigned before handleIntent runs, since loginFromToken reports its
        // outcome only through these two callbacks.
        viewModel.loginFailure = { handleLoginFailure(it) }
        viewModel.loginSuccess = { handleLoginSuccess() }

        handleIntent(intent)
    }

    private fun handleLoginSuccess() {
        Log.d(logTag, "Starting MainActivity")
        // Clearing the task and starting a new one removes this screen and any earlier login
        // screens from the back stack, so Back cannot return to them; overridePendingTransition(0,
        // 0) then suppresses the transition animation.
        startMainActivity(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        overridePendingTransition(0, 0)
        finish()
    }

    private fun handleLoginFailure(messageRes: Int) {
        // The toast is wrapped in onMainThread because this runs from the view model's result
        // handling, not from a UI event.
        onMainThread {
            Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
        }
        startLoginActivity()
    }

    private fun startLoginActivity() {
        Log.d(logTag, "Starting LoginActivity")
        startActivity(Intent(this, LoginActivity::class.java))
        overridePendingTransition(0, 0)
        finish()
    }

    private fun handleIntent(intent: Intent) {
        Log.d(logTag, "handleIntent: $intent")
        val data = intent.data

        // Branches are tried in order; a URI that matches none of them takes no branch, so no
        // screen is started and this activity stays open.
        when {
            data == null -> {
                startLoginActivity()
            }

            // Query-style links name the action as a path segment and carry the token as a query
            // parameter, e.g. segments [login] with token=abc gives token abc.
            data.scheme == "evrivan" && data.host == "autoauth" -> {
                val segments = data.pathSegments

                when {
                    segments.contains("login") -> handleQueryParameterLogin(data)
                    segments.contains("invite") -> handleQueryParameterInvite(data)
                    else -> {
                        Log.i(logTag, "No login/invite link found")
                        startLoginActivity()
                    }
                }
            }

            // Path-style links carry the token as the last path segment instead of as a query
            // parameter.
            data.host == "login.app.example" || (data.scheme == "evrivan" && data.host == "auth") -> {
                handlePathSegmentLogin(data)
            }

            data.host == "invite.app.example" -> {
                handlePathSegmentInvite(data)
            }
        }
    }

    private fun handleQueryParameterLogin(uri: Uri) {
        // An existing session takes precedence: the link is ignored and the user goes to
        // LoginActivity without a new sign-in.
        if (viewModel.apiContext.userContext.hasSession()) {
            startLoginActivity()
            return
        }

        val token = uri.getQueryParameter("token")

        if (token != null) {
            analyticsManager.logLogin(AnalyticsParamValue.LoginPath.TOKEN)

            Log.i(logTag, "Found success login token")
            viewModel.loginFromToken(token)
        } else {
            Log.e(logTag, "Invalid login link: ${uri.path}")
            // The exception is built only so the bad link is recorded; it is never thrown.
            Canary.LogException(this, "Invalid Login Link", IllegalArgumentException())

            startLoginActivity()
        }
    }

    private fun handlePathSegmentLogin(uri: Uri) {
        if (viewModel.apiContext.userContext.hasSession()) {
            startLoginActivity()
            return
        }

        val segments = uri.pathSegments

        // The first segment selects the link kind, and the last is the token, so segments [m, xyz]
        // give token xyz. On an empty path firstOrNull returns null and the else branch runs, so
        // last() is only reached on a non-empty list.
        when (segments.firstOrNull()) {
            "m", "a", "success" -> {
                val token = segments.last()

                if (token != null) {
                    analyticsManager.logLogin(AnalyticsParamValue.LoginPath.TOKEN)

                    Log.i(logTag, "Found success login token")
                    viewModel.loginFromToken(token)
                } else {
                    Log.e(logTag, "Invalid login link: ${uri.path}")
                    Canary.LogException(this, "Invalid Login Link", IllegalArgumentException())

                    startLoginActivity()
                }
            }

            else -> {
                Log.i(logTag, "No login link found")
                startLoginActivity()
            }
        }
    }

    private fun handleQueryParameterInvite(uri: Uri) {
        val token = uri.getQueryParameter("token")

        if (token != null) {
            Log.i(logTag, "Found success invite token")
            // The token is only persisted here. Invite links are processed even when a session
            // exists, and both branches end by opening LoginActivity.
            prefsManager.inviteToken = token
        } else {
            Log.e(logTag, "Invalid invite link: ${uri.path}")
            Canary.LogException(this, "Invalid invite link", IllegalArgumentException())
        }

        startLoginActivity()
    }

    private fun handlePathSegmentInvite(uri: Uri) {
        val segments = uri.pathSegments

        // Only a first segment of a is accepted; any other value is just logged, and LoginActivity
        // still opens.
        when (segments.firstOrNull()) {
            "a" -> {
                val token = segments.last()

                if (token != null) {
                    Log.i(logTag, "Found success invite token")
                    prefsManager.inviteToken = token
                } else {
                    Log.e(logTag, "Invalid invite link: ${uri.path}")
                    Canary.LogException(this, "Invalid invite link", IllegalArgumentException())
                }
            }

            else -> {
                Log.i(logTag, "No invite link found")
            }
        }

        startLoginActivity()
    }
}
