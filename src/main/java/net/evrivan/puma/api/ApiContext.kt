package net.evrivan.puma.api

import net.evrivan.cobra.giraffe.context.GiraffeDeviceContext
import net.evrivan.cobra.giraffe.context.GiraffeUserContext

/**
 * The two contexts every api call is made with: the user's session and the signed device one.
 * The system property puma.giraffe.url, when set, replaces the backend's base URL (local runs and
 * tests); puma.giraffe.secret gives the device context's client secret.
 */
class ApiContext(appVersion: String, deviceId: String) {

    val userContext = GiraffeUserContext(CLIENT, appVersion)

    val deviceContext = GiraffeDeviceContext(
        CLIENT,
        appVersion,
        System.getProperty(PROPERTY_SECRET, ""),
        deviceId
    )

    init {
        System.getProperty(PROPERTY_URL)?.let { url ->
            userContext.setBaseUrl(url)
            deviceContext.setBaseUrl(url)
        }
    }

    companion object {
        private const val CLIENT = "puma"
        private const val PROPERTY_URL = "puma.giraffe.url"
        private const val PROPERTY_SECRET = "puma.giraffe.secret"
    }
}
