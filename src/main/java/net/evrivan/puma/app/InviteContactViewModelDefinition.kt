/*
 * Koin definition for InviteContactViewModel that resolves the invite API from the scope and hands
 * it to the constructor, ignoring definition parameters.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaInviteApi
import net.evrivan.puma.invite.send.InviteContactViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InviteContactViewModelDefinition :
    Function2<Scope, DefinitionParameters, InviteContactViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        InviteContactViewModel(scope.get<PumaInviteApi>())
}
