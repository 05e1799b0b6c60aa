/*
 * Non-cancelable dialog with a caller-chosen layout that offers a support call and a confirmed
 * logout. A press outside the dialog, at most once every 2000 ms, calls register() on the
 * PumaDeviceApi from Koin's root scope and then cancels the dialog unless prefsManager still
 * reports the service paused. Logout opens a second AlertDialog whose positive button stays
 * disabled until the typed text matches the logout string.
 */
package net.evrivan.puma.ui.modal

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.api.giraffe.PumaDeviceApi
import net.evrivan.puma.app.LogoutHandler
import net.evrivan.puma.startCallAction
import net.evrivan.puma.util.listeners.TextWatcherAdapter
import org.koin.android.ext.android.getKoin

class PausedModal(val activity: BaseActivity,
                  val analyticsManager: AnalyticsManager,
                  val logoutHandler: LogoutHandler,
                  val pausedLayoutID: Int) : Modal(activity) {
	override var layoutId = pausedLayoutID

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setCancelable(false)
		findViewById<Button>(R.id.btnCallMemberExperience).setOnClickListener { onClickCallMemberExperience() }
		findViewById<Button>(R.id.btnLogout).setOnClickListener { onClickLogout() }
	}

	/**
	 * Time in ms of the last outside-press refresh; starting at 0 lets the first press through.
	 */
	var lastRefresh = 0L
	override fun onTouchEvent(event: MotionEvent): Boolean {
		if (event.action == MotionEvent.ACTION_DOWN) {
			val dialogBounds = Rect()
			window!!.decorView.getHitRect(dialogBounds)
			if (!dialogBounds.contains(event.x.toInt(), event.y.toInt())) {
				// Throttle: a press 1500 ms after the previous refresh is ignored, while one at
				// 2000 ms or later proceeds and resets the timer.
				if (System.currentTimeMillis() - lastRefresh >= 2000) {
					lastRefresh = System.currentTimeMillis()
					activity.getKoin().scopeRegistry.rootScope.get<PumaDeviceApi>().register()
						.run {
						// servicePaused is read after register() returns, and the dialog cancels
						// only when it is false.
						if (activity.prefsManager.servicePaused) {
						} else {
							cancel()
						}
					}
				}
			}
		}
		return super.onTouchEvent(event)
	}

	private fun onClickCallMemberExperience() {
		// The callback receives whether CALL_PHONE was granted, and the call to the stored support
		// phone starts only when it was.
		activity.requestPermission(arrayOf(Manifest.permission.CALL_PHONE),
									activity.getString(R.string.permission_explanation_phone)) {
			val activity = activity
			if (it) {
				analyticsManager.logSupportCall()
				val number = activity.prefsManager.supportPhone
				activity.startCallAction(number)
			}
		}
	}

	private fun onClickLogout() {
		val view = layoutInflater.inflate(R.layout.dialog_logout, null)
		val dialog = AlertDialog.Builder(activity)
			.setView(view)
			.setMessage(R.string.confirm_logout)
			.setTitle(R.string.confirm_logout_title)
			.setPositiveButton(R.string.log_out) { _, _ ->
				analyticsManager.logLogout()
				logoutHandler.logout()
			}
			.setNegativeButton(R.string.cancel, null)
			.create()
		dialog.show()

		val logoutPositiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
		// The button is fetched after dialog.show(), because AlertDialog creates its buttons when
		// shown, and it starts disabled.
		logoutPositiveButton.isEnabled = false

		val adapter = TextWatcherAdapter()
		// The input is trimmed and lowercased and the logout string lowercased, so if that string
		// were "Log out", typing " LOG OUT " would enable the button.
		adapter.onTextChanged = {
			val text = it?.toString()?.trim()?.lowercase()
			val logoutText = activity.getString(R.string.logout).lowercase()
			logoutPositiveButton.isEnabled = text == logoutText
		}
		val etLogoutDialog = view.findViewById<AppCompatEditText>(R.id.etLogoutDialog)
		etLogoutDialog.addTextChangedListener(adapter)
	}
}
