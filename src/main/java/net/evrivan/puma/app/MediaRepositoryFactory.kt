/*
 * Builds a MediaRepositoryImpl from the application object, one dependency resolved from the Koin
 * scope and the database's media table.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.media.MediaRepository
import net.evrivan.puma.db.media.MediaRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class MediaRepositoryFactory(
    private val app: PumaApplication,
    private val database: PumaDatabase
) : (Scope, DefinitionParameters) -> MediaRepository {
    override fun invoke(scope: Scope, it: DefinitionParameters): MediaRepository {
        // The middle scope.get() takes its type from the second constructor parameter.
        return MediaRepositoryImpl(
            app,
            scope.get(),
            database.media
        )
    }
}
