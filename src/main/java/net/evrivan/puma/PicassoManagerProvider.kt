/*
 * Gets the PicassoManager from Koin's root scope on every call, forwarding the optional qualifier
 * and parameters. How it is declared in Koin decides whether every call gets one shared instance.
 */
package net.evrivan.puma

import android.content.ComponentCallbacks
import net.evrivan.puma.managers.PicassoManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PicassoManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> PicassoManager {
override fun invoke(): PicassoManager = callbacks.getKoin().scopeRegistry.rootScope.get(PicassoManager::class, qualifier, parameters)
}
