/*
 * Builds a CommentRepositoryImpl for Koin: the feed API, user repository and media repository are
 * resolved from the scope at call time, while the comment table comes from the database given to
 * the constructor.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.comment.CommentRepository
import net.evrivan.puma.db.comment.CommentRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class CommentRepositoryDefinition(private val database: PumaDatabase) : (Scope, DefinitionParameters) -> CommentRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CommentRepositoryImpl(
            feedApi = scope.get(),
            userRepository = scope.get(),
            mediaRepository = scope.get(),
            commentTable = database.comments
    )
}
