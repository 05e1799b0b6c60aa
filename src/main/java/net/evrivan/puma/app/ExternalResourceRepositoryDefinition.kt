/*
 * Builds an ExternalResourceRepositoryImpl for Koin by pairing the external resource API, looked
 * up from the scope, with the externalResources table of the database held by this definition.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.externalresource.ExternalResourceRepository
import net.evrivan.puma.db.externalresource.ExternalResourceRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ExternalResourceRepositoryDefinition(private val database: PumaDatabase) : (Scope, DefinitionParameters) -> ExternalResourceRepository {
    /**
     * Each scope.get() infers the type to resolve from the constructor parameter, so the API must
     * be registered in the same container or resolution fails here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ExternalResourceRepositoryImpl(
            externalResourceApi = scope.get(),
            externalResourceTable = database.externalResources
    )
}
