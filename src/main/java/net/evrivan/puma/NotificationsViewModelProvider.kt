/*
 * Gets the NotificationsViewModel from Koin's getViewModel, with the owner function, the optional
 * qualifier, the saved-state bundle and the parameters. The owner's ViewModelStore keeps the
 * instance, so later calls with that owner return the same object. It is returned typed only as
 * ViewModel.
 */
package net.evrivan.puma

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import net.evrivan.puma.notifications.NotificationsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NotificationsViewModelProvider(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val state: (() -> Bundle)?, private val owner: () -> ViewModelOwner, private val parameters: ParametersDefinition?) : () -> ViewModel {
override fun invoke(): ViewModel = activity.getViewModel(qualifier, state, owner, NotificationsViewModel::class, parameters)
}
