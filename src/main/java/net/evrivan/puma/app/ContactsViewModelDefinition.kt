/*
 * Koin definition function that creates a ContactsViewModel, looking up the contact repository,
 * invite API and preferences manager in the scope on each call and ignoring any definition
 * parameters.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaInviteApi
import net.evrivan.puma.contacts.ContactsViewModel
import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.managers.PrefsManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContactsViewModelDefinition :
    Function2<Scope, DefinitionParameters, ContactsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactsViewModel {
        return ContactsViewModel(
            scope.get<ContactRepository>(),
            scope.get<PumaInviteApi>(),
            scope.get<PrefsManager>()
        )
    }
}
