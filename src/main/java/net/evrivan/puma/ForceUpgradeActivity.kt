/*
 * Shows a screen that can't be dismissed and that offers an update or a support call. On creation
 * it parses the stored support number using a region from the SIM or locale, then shows it in
 * international format. The update button opens the app's store listing, and tapping the support
 * text opens a confirmation dialog. Confirming asks for CALL_PHONE permission, and only a grant
 * logs the call and dials.
 */
package net.evrivan.puma

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale

class ForceUpgradeActivity : BaseActivity() {
    private lateinit var supportNumber: Phonenumber.PhoneNumber
    private lateinit var phoneUtil: PhoneNumberUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before any content is set, so this precedes
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(false)
        setContentView(R.layout.activity_force_upgrade)

        phoneUtil = PhoneNumberUtil.getInstance()
        // Both lateinit fields are set here before any listener can read them. An unparseable
        // stored number makes parse throw, and the region only matters when the number has no
        // leading plus.
        supportNumber =
            phoneUtil.parse(prefsManager.supportPhone, getDefaultCountryCode())

        val btnUpdate: AppCompatButton = findViewById(R.id.btnUpdate)
        btnUpdate.setOnClickListener {
            showInAppUpdate()
        }

        val tvSupport: AppCompatTextView = findViewById(R.id.tvSupport)
        tvSupport.text = getString(
            R.string.call_support_force_update,
            phoneUtil.format(
                supportNumber,
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
            )
        )
        tvSupport.setOnClickListener {
            showCallSupportDialog()
        }
    }

    private fun showInAppUpdate() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=net.evrivan.puma")
        }
        startActivity(intent)
    }

    private fun showCallSupportDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(phoneUtil.format(supportNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL))
            setPositiveButton(R.string.call_support) { dialog, _ ->
                run {
                    dialog.dismiss()
                    // The dialog is dismissed first, and a denied permission ends the flow
                    // silently.
                    requestPermission(permissions = arrayOf(Manifest.permission.CALL_PHONE),
                        rationaleMessage = getString(R.string.permission_explanation_phone),
                        onPermissionResult = { granted ->
                            run {
                                if (granted) {
                                    callSupport()
                                }
                            }
                        })
                }
            }
            setNegativeButton(R.string.cancel_caps, null)
        }.create().show()
    }

    internal fun callSupport() {
        analyticsManager.logSupportCall()
        // Dials the raw stored string, not the parsed number shown to the user.
        startCallAction(prefsManager.supportPhone)
    }

    // Region from the SIM card, falling back to the default locale's country
    private fun getDefaultCountryCode(): String {
        val tm: TelephonyManager = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // An empty SIM region, as with no SIM, falls back to the locale; "us" is uppercased to
        // "US" to match region codes.
        val tmCountry = if (tm.simCountryIso.isNotEmpty()) {
            tm.simCountryIso.uppercase()
        } else {
            Locale.getDefault().country
        }

        return tmCountry
    }

    /**
     * Not calling super keeps the activity from finishing.
     */
    override fun onBackPressed() {
        // Back presses are ignored
    }
}
