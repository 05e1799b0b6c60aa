/*
 * Creates a GameRoomManager from the game room repository found in the scope; being an object, it
 * carries no state of its own.
 */
package net.evrivan.puma.app

import net.evrivan.puma.managers.GameRoomManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GameRoomManagerDefinition : (Scope, DefinitionParameters) -> GameRoomManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GameRoomManager(
            gameRoomRepository = scope.get()
    )
}
