/*
 * Builds a ContactRepositoryImpl for Koin, resolving the user API, user repository and post
 * repository from the scope when invoked and taking the contact table from the database supplied
 * at construction.
 */
package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.db.contact.ContactRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ContactRepositoryDefinition(private val database: PumaDatabase) : (Scope, DefinitionParameters) -> ContactRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ContactRepositoryImpl(
            userApi = scope.get(),
            userRepository = scope.get(),
            postRepository = scope.get(),
            contactTable = database.contacts
    )
}
