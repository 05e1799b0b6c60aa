/*
 * Gets the GameRoomManager from Koin's root scope each time it is called, forwarding the optional
 * qualifier and parameters. The Koin declaration decides whether successive calls share one
 * instance.
 */
package net.evrivan.puma

import android.content.ComponentCallbacks
import net.evrivan.puma.managers.GameRoomManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GameRoomManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> GameRoomManager {
override fun invoke(): GameRoomManager = callbacks.getKoin().scopeRegistry.rootScope.get(GameRoomManager::class, qualifier, parameters)
}
