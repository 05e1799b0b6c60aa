/*
 * Gets the VideoCallManager from Koin's root scope on each call, passing the optional qualifier
 * and parameters through. Whether calls share one instance depends on its Koin declaration.
 */
package net.evrivan.puma

import android.content.ComponentCallbacks
import net.evrivan.puma.managers.VideoCallManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VideoCallManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> VideoCallManager {
override fun invoke(): VideoCallManager = callbacks.getKoin().scopeRegistry.rootScope.get(VideoCallManager::class, qualifier, parameters)
}
