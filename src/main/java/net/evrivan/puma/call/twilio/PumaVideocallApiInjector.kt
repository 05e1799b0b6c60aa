/*
 * Resolves PumaVideocallApi from the root scope of the Koin instance reached through the given
 * ComponentCallbacks, once per invocation.
 */
package net.evrivan.puma.call.twilio

import android.content.ComponentCallbacks


import net.evrivan.puma.api.giraffe.PumaVideocallApi

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PumaVideocallApiInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<PumaVideocallApi> {
    override fun invoke(): PumaVideocallApi {
        // Going to the root scope bypasses any Android or activity scope, so only root-level
        // definitions match, and the optional qualifier and parameters are forwarded as given.
        return callbacks.getKoin().scopeRegistry.rootScope.get<PumaVideocallApi>(
            qualifier = qualifier, parameters = parameters
        )
    }
}
