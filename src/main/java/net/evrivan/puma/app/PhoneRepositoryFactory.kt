/*
 * Builds a PhoneRepositoryImpl from two dependencies fetched from the Koin scope and the phones
 * table of the database given to this factory.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.phone.PhoneRepository
import net.evrivan.puma.db.phone.PhoneRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PhoneRepositoryFactory(
    private val database: PumaDatabase
) : (Scope, DefinitionParameters) -> PhoneRepository {
    override fun invoke(scope: Scope, it: DefinitionParameters): PhoneRepository {
        return PhoneRepositoryImpl(
            scope.get(),
            scope.get(),
            database.phones
        )
    }
}
