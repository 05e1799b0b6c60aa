/*
 * Creates a LoginViewModel whose seven dependencies all come from the Koin scope; each get()
 * infers the type it requests from the named parameter it fills.
 */
package net.evrivan.puma.app

import net.evrivan.puma.login.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : (Scope, DefinitionParameters) -> LoginViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): LoginViewModel {
        return LoginViewModel(
            userRepository = scope.get(),
            accountApi = scope.get(),
            deviceApi = scope.get(),
            inviteApi = scope.get(),
            sessionApi = scope.get(),
            prefsManager = scope.get(),
            apiContext = scope.get()
        )
    }
}
