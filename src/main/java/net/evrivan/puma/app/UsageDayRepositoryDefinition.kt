/*
 * Builds a UsageDayRepositoryImpl over the database's usageDays table alone; it takes nothing from
 * the scope, and the usage repository definition resolves this repository in turn.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.usage.day.UsageDayRepository
import net.evrivan.puma.db.usage.day.UsageDayRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class UsageDayRepositoryDefinition(private val database: PumaDatabase) : (Scope, DefinitionParameters) -> UsageDayRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            UsageDayRepositoryImpl(usageDayTable = database.usageDays)
}
