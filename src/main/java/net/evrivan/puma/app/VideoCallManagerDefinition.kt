/*
 * Builds a VideoCallManager from the application instance plus the notification manager,
 * PrefsManager and both video chat and video call APIs, all four resolved from the Koin scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.managers.VideoCallManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class VideoCallManagerDefinition(private val app: PumaApplication) : (Scope, DefinitionParameters) -> VideoCallManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = VideoCallManager(
            app = app,
            notificationManager = scope.get(),
            prefsManager = scope.get(),
            videochatApi = scope.get(),
            videocallApi = scope.get()
    )
}
