/*
 * Fetches the LogoutHandler from Koin's root scope on each call, with the given optional qualifier
 * and parameters. The callbacks object serves only to locate the Koin instance.
 */
package net.evrivan.puma

import android.content.ComponentCallbacks
import net.evrivan.puma.app.LogoutHandler
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LogoutHandlerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> LogoutHandler {
override fun invoke(): LogoutHandler = callbacks.getKoin().scopeRegistry.rootScope.get(LogoutHandler::class, qualifier, parameters)
}
