/*
 * Creates a LoginReceiverViewModel and resolves all five of its dependencies from the Koin scope;
 * each named argument fixes which type its get() must supply.
 */
package net.evrivan.puma.app

import net.evrivan.puma.login.LoginReceiverViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginReceiverViewModelFactory : (Scope, DefinitionParameters) -> LoginReceiverViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): LoginReceiverViewModel {
        return LoginReceiverViewModel(
            userRepository = scope.get(),
            sessionApi = scope.get(),
            deviceApi = scope.get(),
            prefsManager = scope.get(),
            apiContext = scope.get()
        )
    }
}
