/*
 * Resolves a GameRoomManager from Koin's root scope each time it is invoked; the
 * ComponentCallbacks serves only to reach the Koin instance.
 */
package net.evrivan.puma.call.twilio

import android.content.ComponentCallbacks


import net.evrivan.puma.managers.GameRoomManager

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class GameRoomManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<GameRoomManager> {
    override fun invoke(): GameRoomManager {
        // The qualifier and parameters fixed at construction pass through unchanged, and both
        // default to null, which selects the unqualified definition with no parameters.
        return callbacks.getKoin().scopeRegistry.rootScope.get<GameRoomManager>(
            qualifier = qualifier, parameters = parameters
        )
    }
}
