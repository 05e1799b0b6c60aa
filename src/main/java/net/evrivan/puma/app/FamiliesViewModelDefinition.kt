/*
 * Creates a FamiliesViewModel for Koin; its only dependency, the user API, is resolved from the
 * scope passed in, and the definition parameters go unused.
 */
package net.evrivan.puma.app

import net.evrivan.puma.api.giraffe.PumaUserApi
import net.evrivan.puma.families.FamiliesViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FamiliesViewModelDefinition :
    Function2<Scope, DefinitionParameters, FamiliesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FamiliesViewModel {
        return FamiliesViewModel(
            scope.get<PumaUserApi>()
        )
    }
}
