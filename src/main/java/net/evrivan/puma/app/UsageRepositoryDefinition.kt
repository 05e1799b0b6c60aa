/*
 * Builds a UsageRepositoryImpl that joins the usage API, the app and day usage repositories and
 * the database's usage table.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.usage.UsageRepository
import net.evrivan.puma.db.usage.UsageRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class UsageRepositoryDefinition(private val database: PumaDatabase) : (Scope, DefinitionParameters) -> UsageRepository {
    /**
     * The app and day repositories come from the scope rather than the database, so their
     * definitions must be registered in the same container before this one is resolved.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            UsageRepositoryImpl(
                    usageApi = scope.get(),
                    usageAppRepository = scope.get(),
                    usageDayRepository = scope.get(),
                    usageTable = database.usage
            )
}
