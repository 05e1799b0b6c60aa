/*
 * Builds the LogoutHandler as a LogoutHandlerImpl, passing it the application and database
 * captured at construction, and resolves the API context, Picasso manager and prefs manager from
 * the scope.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class LogoutHandlerFactory(
    private val app: PumaApplication,
    private val database: PumaDatabase
) : (Scope, DefinitionParameters) -> LogoutHandler {
    override fun invoke(scope: Scope, it: DefinitionParameters): LogoutHandler {
        return LogoutHandlerImpl(
            app = app,
            database = database,
            apiContext = scope.get(),
            picassoManager = scope.get(),
            prefsManager = scope.get()
        )
    }
}
