/*
 * Looks up the ContactRepository in Koin's root scope on every call, passing the optional
 * qualifier and parameters through. The ComponentCallbacks is used only to reach the Koin
 * instance.
 */
package net.evrivan.puma

import android.content.ComponentCallbacks
import net.evrivan.puma.db.contact.ContactRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ContactRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> ContactRepository {
override fun invoke(): ContactRepository = callbacks.getKoin().scopeRegistry.rootScope.get(ContactRepository::class, qualifier, parameters)
}
