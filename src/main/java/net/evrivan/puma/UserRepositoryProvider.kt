/*
 * Looks up the UserRepository in Koin's root scope each time it is called, with the optional
 * qualifier and parameters passed along. The ComponentCallbacks only provides access to the Koin
 * instance.
 */
package net.evrivan.puma

import android.content.ComponentCallbacks
import net.evrivan.puma.db.user.UserRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> UserRepository {
override fun invoke(): UserRepository = callbacks.getKoin().scopeRegistry.rootScope.get(UserRepository::class, qualifier, parameters)
}
