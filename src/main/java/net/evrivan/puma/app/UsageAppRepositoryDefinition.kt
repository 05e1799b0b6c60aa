/*
 * Builds a UsageAppRepositoryImpl over the database's usageApps table alone; it takes nothing from
 * the scope, and the usage repository definition resolves this repository in turn.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.usage.app.UsageAppRepository
import net.evrivan.puma.db.usage.app.UsageAppRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class UsageAppRepositoryDefinition(private val database: PumaDatabase) : (Scope, DefinitionParameters) -> UsageAppRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            UsageAppRepositoryImpl(usageAppTable = database.usageApps)
}
