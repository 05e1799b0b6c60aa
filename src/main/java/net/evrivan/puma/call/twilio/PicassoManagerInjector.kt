/*
 * Fetches the PicassoManager from Koin's root scope on each invoke, reaching Koin through the
 * supplied ComponentCallbacks.
 */
package net.evrivan.puma.call.twilio

import android.content.ComponentCallbacks


import net.evrivan.puma.managers.PicassoManager

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PicassoManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<PicassoManager> {
    override fun invoke(): PicassoManager {
        // Each invoke does a fresh lookup, and whether the same instance comes back depends on how
        // the definition is declared.
        return callbacks.getKoin().scopeRegistry.rootScope.get<PicassoManager>(
            qualifier = qualifier, parameters = parameters
        )
    }
}
