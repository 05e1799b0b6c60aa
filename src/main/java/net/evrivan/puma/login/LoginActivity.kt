/*
 * Runs the login entry flow. On create, and again on each new intent, it checks for an existing
 * session and either jumps to the main screen or tries to start one. Without network it shows a
 * dialog that closes the activity. On first launch it marks the app as launched and hands off to
 * an external view intent that carries the device session, falling back to the email screen if
 * nothing handles it. The view model's result callbacks, wired in onCreate, swap login fragments
 * into one container on the back stack or leave for registration or the main screen.
 */
package net.evrivan.puma.login

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import kotlinx.android.synthetic.main.activity_login.*
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.invite.register.RegisterActivity
import net.evrivan.puma.startMainActivity
import net.evrivan.puma.startWebAction
import net.evrivan.puma.startCallAction
import net.evrivan.puma.util.isNetworkAvailable
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity() {
    private val logTag = "LoginActivity"

    /**
     * Every fragment transaction and the back-press check go through this one manager, so
     * onBackPressed counts exactly the entries that showFragment pushes.
     */
    private val nativeFragmentManager: FragmentManager = supportFragmentManager

    private val viewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callbacks are assigned before authCheck runs, so they are already in place when the
        // first fragment starts triggering view model work.
        viewModel.failureResult = { r ->
            showErrorSnackbar(clLoginRoot, getString(r))
        }
        viewModel.passwordOnlyResult = {
            showFragment(LoginPasswordFragment())
        }
        // The flag from the view model is passed straight through to the link fragment's factory.
        viewModel.authLinkOkResult = { sentRegister ->
            showFragment(LoginLinkFragment.newInstance(sentRegister))
        }
        // The parameter map goes to toRegisterActivity, which copies only the keys it recognises
        // into intent extras.
        viewModel.invitedSuccessResult = { params -> toRegisterActivity(params) }
        viewModel.invitedFailureResult = { showInvitedDialog() }
        viewModel.loginSuccessResult = { toMainActivity() }

        Log.d(logTag, "Create: $savedInstanceState")

        authCheck()
    }

    fun openEmail() {
        val emailIntents = getEmailLaunchIntents()
        if (emailIntents.isNotEmpty()) {
            // The first launch intent becomes the chooser's target and the rest are offered as
            // initial intents. With three mail apps, one is the target and two are extras; with
            // one app, subList(1, 1) is empty and only the target is shown.
            val target = Intent.createChooser(emailIntents.first(), getString(R.string.choose_email_app))
            target.putExtra(Intent.EXTRA_INITIAL_INTENTS, emailIntents.subList(1, emailIntents.size).toTypedArray())
            startActivity(target)
        } else {
            showErrorSnackbar(clLoginRoot, getString(R.string.no_email_apps))
        }
    }

    // The first fragment on the back stack is never popped
    override fun onBackPressed() {
        val backStackEntryCount = nativeFragmentManager.backStackEntryCount
        if (backStackEntryCount > 1) {
            nativeFragmentManager.popBackStack()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(logTag, "NewIntent: $intent")
        // Each intent delivered to the running activity repeats the session check. If a session
        // exists by then, the user moves on to the main screen.
        authCheck()
    }

    fun showFragment(fragment: LoginFragment) {
        val transaction = nativeFragmentManager.beginTransaction()
        // Recording the fragment on the view model lets tryCreateSession skip init once a screen
        // is shown, so a repeated authCheck does not reset the layout.
        viewModel.currentFragment = fragment
        // Every fragment is pushed onto the back stack, including the first email screen that
        // onBackPressed keeps.
        transaction.addToBackStack(null)
        transaction.replace(R.id.flLoginContainer, fragment)
        transaction.commitAllowingStateLoss()
    }

    private fun showInvitedDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.verify_email_title)
            .setMessage(R.string.verify_email_message)
            .setPositiveButton(R.string.call_support) { dialog, _ ->
                dialog.dismiss()
                showCallSupportDialog()
            }
            .setNegativeButton(R.string.close, null)
            .create()
            .show()
    }

    fun showCallSupportDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.support_number)
            .setPositiveButton(R.string.call_support) { dialog, _ ->
                dialog.dismiss()
                // The call is placed only when the permission is granted; a denial just closes the
                // flow without feedback.
                requestPermission(arrayOf(Manifest.permission.CALL_PHONE),
                    getString(R.string.permission_explanation_phone)) { granted ->
                    if (granted) {
                        callSupport()
                    }
                }
            }
            .setNegativeButton(R.string.cancel_caps, null)
            .create()
            .show()
    }

    fun openPrivacyPolicy() {
        startWebAction("https://www.company.example/privacy-policy")
    }

    fun callSupport() {
        // The call is logged to analytics before dialing the stored support number.
        analyticsManager.logSupportCall()
        startCallAction(prefsManager.supportPhone)
    }

    private fun authCheck() {
        Log.d(logTag, "authCheck")

        if (viewModel.apiContext.userContext.hasSession()) {
            toMainActivity()
        } else {
            tryCreateSession()
        }
    }

    private fun tryCreateSession() {
        Log.d(logTag, "tryCreateSession")

        if (!isNetworkAvailable(this)) {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.no_network_login_message))
                .setTitle(getString(R.string.no_network))
                .setPositiveButton(R.string.global_ok) { dialog, _ ->
                    dialog.dismiss()
                    // Confirming the dialog finishes the activity, so login cannot continue
                    // offline.
                    this.finish()
                }
                .create().show()
        } else {
            if (prefsManager.hasLaunched) {
                // Init runs only while no fragment has been recorded, so the layout is inflated
                // once per view model.
                if (viewModel.currentFragment == null) {
                    init()
                }
            } else {
                // On first launch, hand off to the auto-auth page; fall back to the login screen if nothing can open it
                try {
                    // The flag is set before the intent is attempted, so even when the hand-off
                    // fails and init runs instead, later launches take the normal login path.
                    prefsManager.hasLaunched = true
                    val uri = Uri.parse("https://autoauth.company.example/fetch")
                        .buildUpon()
                        .appendQueryParameter("auth", viewModel.apiContext.deviceContext.getSession())
                        .appendQueryParameter("client", "puma")
                        .appendQueryParameter("accept", "login,invite")
                        .build()
                    // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the page out of the back stack and
                    // the recents list. NEW_TASK with MULTIPLE_TASK opens it in its own task.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        data = uri
                    }
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    // This activity is finished after the hand-off, so any return to login arrives
                    // as a new launch or intent.
                    finish()
                } catch (ex: ActivityNotFoundException) {
                    init()
                }
            }
        }
    }

    private fun init() {
        Log.d(logTag, "Init")

        // The layout is set only here, so the clLoginRoot and flLoginContainer views exist only
        // after init. The paths to the main screen and to the hand-off never inflate it.
        setContentView(R.layout.activity_login)
        showFragment(LoginEmailFragment())
    }

    private fun toMainActivity() {
        Log.d(logTag, "Starting MainActivity")

        startMainActivity(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        overridePendingTransition(0, 0)
        finish()
    }

    private fun toRegisterActivity(params: Map<String, String>) {
        val intent = Intent(this, RegisterActivity::class.java)

        // Only keys present in the map become extras. A map holding just email and phone yields
        // only extra_email and extra_phone.
        if (params.containsKey("firstname")) {
            intent.putExtra("extra_first_name", params["firstname"])
        }
        if (params.containsKey("lastname")) {
            intent.putExtra("extra_last_name", params["lastname"])
        }
        if (params.containsKey("email")) {
            intent.putExtra("extra_email", params["email"])
        }
        if (params.containsKey("phone")) {
            intent.putExtra("extra_phone", params["phone"])
        }
        if (params.containsKey("gender")) {
            intent.putExtra("extra_gender", params["gender"])
        }
        if (params.containsKey("birthday")) {
            intent.putExtra("extra_birthday", params["birthday"])
        }
        if (params.containsKey("language")) {
            intent.putExtra("extra_language", params["language"])
        }

        // Assigning flags replaces any flags already on the intent rather than adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun getEmailLaunchIntents(): List<Intent> {
        val base = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))

        // Each activity that handles mailto is mapped to its package's launch intent. Packages
        // without a launch intent are dropped, so the list can be shorter than the number of
        // handlers.
        return packageManager.queryIntentActivities(base, 0)
            .asSequence()
            .map { packageManager.getLaunchIntentForPackage(it.activityInfo.packageName) }
            .filterNotNull()
            .toList()
    }
}
