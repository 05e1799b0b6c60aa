/*
 * Assembles a GameRoomRepositoryImpl from one dependency resolved from the Koin scope, the
 * database's gameRooms table and the application object; the last two are fixed when this factory
 * is built.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.gamerooms.GameRoomRepository
import net.evrivan.puma.db.gamerooms.GameRoomRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class GameRoomRepositoryFactory(
    private val database: PumaDatabase,
    private val app: PumaApplication
) : (Scope, DefinitionParameters) -> GameRoomRepository {
    override fun invoke(scope: Scope, it: DefinitionParameters): GameRoomRepository {
        return GameRoomRepositoryImpl(
            scope.get(),
            database.gameRooms,
            app
        )
    }
}
