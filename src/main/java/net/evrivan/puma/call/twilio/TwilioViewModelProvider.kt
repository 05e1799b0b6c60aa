/*
 * Resolves TwilioViewModel through Koin's getViewModel on the given activity when invoked,
 * forwarding the optional qualifier, saved-state bundle supplier and parameters.
 */
package net.evrivan.puma.call.twilio

import android.os.Bundle

import androidx.activity.ComponentActivity


import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class TwilioViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val state: (() -> Bundle)? = null,
    private val owner: () -> ViewModelOwner = ActivityViewModelOwnerProvider(activity),
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<TwilioViewModel> {
    override fun invoke(): TwilioViewModel {
        return activity.getViewModel(
            qualifier,
            state = state,
            owner = owner,
            clazz = TwilioViewModel::class,
            parameters = parameters
        )
    }
}
