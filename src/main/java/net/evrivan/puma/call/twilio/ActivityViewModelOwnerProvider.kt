/*
 * Builds a Koin ViewModelOwner from one activity, which serves as both the ViewModel store owner
 * and the saved-state registry owner.
 */
package net.evrivan.puma.call.twilio

import androidx.activity.ComponentActivity


import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(activity, activity)
    }
}
