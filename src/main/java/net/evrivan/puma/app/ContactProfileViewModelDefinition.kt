/*
 * Builds a ContactProfileViewModel for Koin by resolving the contact repository, post repository
 * and analytics manager from the given scope; the definition parameters are never read.
 */
package net.evrivan.puma.app

import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.profile.ContactProfileViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContactProfileViewModelDefinition :
    Function2<Scope, DefinitionParameters, ContactProfileViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactProfileViewModel {
        // Arguments are positional, so their order must match the constructor's.
        return ContactProfileViewModel(
            scope.get<ContactRepository>(),
            scope.get<PostRepository>(),
            scope.get<AnalyticsManager>()
        )
    }
}
