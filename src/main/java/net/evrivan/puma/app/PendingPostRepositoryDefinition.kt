/*
 * Builds a PendingPostRepositoryImpl backed only by the database's pendingPostTable; nothing is
 * resolved from the scope, so this repository has no dependencies inside the container.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.pendingpost.PendingPostRepository
import net.evrivan.puma.db.pendingpost.PendingPostRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PendingPostRepositoryDefinition(private val database: PumaDatabase) : (Scope, DefinitionParameters) -> PendingPostRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PendingPostRepositoryImpl(pendingPostTable = database.pendingPostTable)
}
