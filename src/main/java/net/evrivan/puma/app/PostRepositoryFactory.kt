/*
 * Creates a PostRepositoryImpl from five dependencies resolved from the Koin scope, followed by
 * the database's posts table.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.db.post.PostRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PostRepositoryFactory(
    private val database: PumaDatabase
) : (Scope, DefinitionParameters) -> PostRepository {
    override fun invoke(scope: Scope, it: DefinitionParameters): PostRepository {
        // The five untyped get() calls rely on positional type inference, so each must line up
        // with its constructor parameter.
        return PostRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            database.posts
        )
    }
}
