/*
 * Creates a NotificationRepositoryImpl from two dependencies resolved from the Koin scope and the
 * database's notifications table; the database is fixed when the factory is constructed.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.notification.NotificationRepository
import net.evrivan.puma.db.notification.NotificationRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class NotificationRepositoryFactory(
    private val database: PumaDatabase
) : (Scope, DefinitionParameters) -> NotificationRepository {
    override fun invoke(scope: Scope, it: DefinitionParameters): NotificationRepository {
        // These gets are positional, so swapping constructor parameters changes what Koin is asked
        // for.
        return NotificationRepositoryImpl(
            scope.get(),
            scope.get(),
            database.notifications
        )
    }
}
