/*
 * Registers the device. register() picks a Giraffe context by session state, then returns a
 * DeviceRegisterHandler whose call runs DeviceAPI.Register inside onBackgroundThread. The request
 * is built from the Android context and the stored GCM token.
 */
package net.evrivan.puma.api.giraffe

import android.content.Context
import net.evrivan.cobra.giraffe.context.GiraffeBaseContext
import net.evrivan.cobra.giraffe.network.DeviceAPI
import net.evrivan.cobra.giraffe.request.DeviceRegisterRequest
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.DeviceRegisterHandler
import net.evrivan.puma.app.LogoutHandler
import net.evrivan.puma.extensions.buildRequest
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.util.onBackgroundThread

class PumaDeviceApiImpl(
	private val context: Context,
	private val apiContext: ApiContext,
	private val logoutHandler: LogoutHandler,
	private val prefsManager: PrefsManager,
	private val analyticsManager: AnalyticsManager
) : PumaDeviceApi {


	override fun register(): DeviceRegisterHandler {
		// Without a user session the device registers with its own context
		val context: GiraffeBaseContext = if (apiContext.userContext.session.isNullOrEmpty()) {
			apiContext.deviceContext
		} else {
			apiContext.userContext
		}

		// The bare name context now means the local Giraffe context. The Android Context field
		// needs this.context, and inside apply, where this is the handler, it needs
		// this@PumaDeviceApiImpl.
		return DeviceRegisterHandler(this.context, logoutHandler, prefsManager, analyticsManager).apply {
			setApiCall {
				onBackgroundThread {
					DeviceAPI.Register(
						context,
						DeviceRegisterRequest().buildRequest(this@PumaDeviceApiImpl.context, this@PumaDeviceApiImpl.prefsManager.gcmToken),
						giraffeCallback()
					)
				}
			}
		}
	}

}
