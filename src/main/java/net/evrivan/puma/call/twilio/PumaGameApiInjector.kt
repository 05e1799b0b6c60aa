/*
 * Looks up PumaGameAPI in Koin's root scope whenever invoked, with the ComponentCallbacks used
 * only to obtain the Koin instance.
 */
package net.evrivan.puma.call.twilio

import android.content.ComponentCallbacks


import net.evrivan.puma.api.giraffe.PumaGameAPI

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PumaGameApiInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<PumaGameAPI> {
    override fun invoke(): PumaGameAPI {
        // A missing definition surfaces as a Koin exception from get rather than as a null result,
        // with the qualifier and parameters forwarded as given.
        return callbacks.getKoin().scopeRegistry.rootScope.get<PumaGameAPI>(
            qualifier = qualifier, parameters = parameters
        )
    }
}
