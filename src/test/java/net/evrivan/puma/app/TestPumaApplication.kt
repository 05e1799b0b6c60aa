package net.evrivan.puma.app

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RuntimeEnvironment

/**
 * Creates the app's PumaApplication the way PumaApplicationTest does (ANDROID_ID in place before
 * onCreate) and makes it the application that Robolectric gives activities and services.
 */
fun startPumaApplication(): PumaApplication {
    val context = ApplicationProvider.getApplicationContext<Application>()
    Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    val app = PumaApplication()
    Application::class.java.getDeclaredMethod("attach", Context::class.java)
        .apply { isAccessible = true }
        .invoke(app, context.baseContext)
    RuntimeEnvironment.application = app
    app.onCreate()
    return app
}
