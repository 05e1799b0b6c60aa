package net.evrivan.puma

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.app.LogoutHandler
import net.evrivan.puma.app.PumaApplication
import net.evrivan.puma.extensions.applyBrandingColors
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.extensions.showColoredSnackbar
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.ui.PermissionBottomSheet
import net.evrivan.puma.ui.modal.PausedModal
import net.evrivan.puma.util.PumaColors
import org.koin.android.ext.android.inject

/**
 * Parent of the app's screens: applies the branding colours, keeps the paused-service modal up
 * while the service is paused, asks for runtime permissions behind an explanation sheet, and
 * shows the coloured snackbars.
 */
open class BaseActivity : AppCompatActivity() {

    val prefsManager: PrefsManager by inject()
    val analyticsManager: AnalyticsManager by inject()
    private val logoutHandler: LogoutHandler by inject()

    val app: PumaApplication
        get() = application as PumaApplication

    /**
     * Passed as notifyCurrent when observing, so a screen shows the data already held before any
     * new data arrives.
     */
    protected val loadExistingData: Boolean = true

    private var pausedModal: PausedModal? = null

    private class PermissionRequest(
        val rationaleMessage: String,
        val mainPermission: String,
        val onPermissionResult: (Boolean) -> Unit
    )

    private val permissionRequests = HashMap<Int, PermissionRequest>()
    private var nextPermissionRequestCode = PERMISSION_REQUEST_CODE_BASE

    override fun onCreate(savedInstanceState: Bundle?) {
        // The branding overlay has to be on the theme before any view is inflated.
        theme.applyBrandingColors(prefsManager.branding)
        super.onCreate(savedInstanceState)
    }

    /** The action bar's up arrow acts as the Back key, so a screen's own back handling runs. */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        app.isVisible = true
        checkServicePaused()
    }

    override fun onDestroy() {
        pausedModal?.dismiss()
        pausedModal = null
        super.onDestroy()
    }

    /**
     * While the service is paused every screen is covered by the paused modal; it closes itself
     * once a device registration reports the service running again.
     */
    private fun checkServicePaused() {
        if (!prefsManager.servicePaused || pausedModal?.isShowing == true) return

        val layout = if (prefsManager.planCode == PLAN_CODE_BASIC) R.layout.basic_plan_paused else R.layout.modal_paused
        pausedModal = PausedModal(this, analyticsManager, logoutHandler, layout).also { it.show() }
    }

    /**
     * Calls onPermissionResult with true at once if every permission is held. Otherwise the
     * system asks; if the user refused before, the explanation sheet comes first. A permission
     * refused for good is answered false and the sheet then offers the app's settings.
     */
    fun requestPermission(
        permissions: Array<String>,
        rationaleMessage: String,
        onPermissionResult: (Boolean) -> Unit
    ) {
        if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            onPermissionResult(true)
            return
        }

        val request = PermissionRequest(rationaleMessage, permissions.first(), onPermissionResult)
        if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
            PermissionBottomSheet(this, prefsManager.branding, rationaleMessage, request.mainPermission, false).apply {
                onAccept = { askForPermissions(permissions, request) }
                onDecline = { onPermissionResult(false) }
            }.show()
        } else {
            askForPermissions(permissions, request)
        }
    }

    private fun askForPermissions(permissions: Array<String>, request: PermissionRequest) {
        val requestCode = nextPermissionRequestCode++
        permissionRequests[requestCode] = request
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val request = permissionRequests.remove(requestCode) ?: return

        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // Refused without a rationale to show means the system will not ask again: only the
        // settings page can grant it now.
        if (!granted && permissions.isNotEmpty() && permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
            PermissionBottomSheet(this, prefsManager.branding, request.rationaleMessage, request.mainPermission).show()
        }
        request.onPermissionResult(granted)
    }

    fun showErrorSnackbar(view: View, message: String) {
        view.showColoredSnackbar(message, getColorCompat(R.color.error_red), Snackbar.LENGTH_LONG)
    }

    fun showNeutralSnackbar(view: View, message: String, actionText: String? = null, action: (() -> Unit)? = null) {
        view.showColoredSnackbar(message, getColorCompat(R.color.dark_primary), Snackbar.LENGTH_LONG,
            actionText = actionText, action = action)
    }

    fun showSuccessSnackbar(view: View, message: String) {
        view.showColoredSnackbar(message, PumaColors.getAccentColor(this), Snackbar.LENGTH_LONG)
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE_BASE = 9000
        private const val PLAN_CODE_BASIC = "basic"
    }
}
