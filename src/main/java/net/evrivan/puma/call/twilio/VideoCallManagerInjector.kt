/*
 * Supplies the VideoCallManager on demand by asking Koin's root scope, with the ComponentCallbacks
 * used just to obtain Koin.
 */
package net.evrivan.puma.call.twilio

import android.content.ComponentCallbacks


import net.evrivan.puma.managers.VideoCallManager

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class VideoCallManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<VideoCallManager> {
    override fun invoke(): VideoCallManager {
        // A null qualifier selects the default definition, and any parameters supplier is handed
        // to Koin for the definition to consume.
        return callbacks.getKoin().scopeRegistry.rootScope.get<VideoCallManager>(
            qualifier = qualifier, parameters = parameters
        )
    }
}
