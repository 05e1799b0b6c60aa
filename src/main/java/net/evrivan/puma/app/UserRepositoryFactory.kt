/*
 * Builds a UserRepositoryImpl from five dependencies resolved from the Koin scope, followed by the
 * users table of the database held by this factory; the definition parameters are never read.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.db.user.UserRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class UserRepositoryFactory(
    private val database: PumaDatabase
) : (Scope, DefinitionParameters) -> UserRepository {
    override fun invoke(scope: Scope, it: DefinitionParameters): UserRepository {
        return UserRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            database.users
        )
    }
}
