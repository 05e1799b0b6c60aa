/*
 * Builds an EmailRepositoryImpl from two dependencies resolved from the Koin scope, plus the
 * emails table of the database this factory was given.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.email.EmailRepository
import net.evrivan.puma.db.email.EmailRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class EmailRepositoryFactory(
    private val database: PumaDatabase
) : (Scope, DefinitionParameters) -> EmailRepository {
    override fun invoke(scope: Scope, it: DefinitionParameters): EmailRepository {
        // Each bare scope.get() takes its type from the constructor parameter in that position.
        return EmailRepositoryImpl(
            scope.get(),
            scope.get(),
            database.emails
        )
    }
}
