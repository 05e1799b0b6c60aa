/*
 * Makes the activity both the ViewModel store owner and the saved-state registry owner.
 */
package net.evrivan.puma

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class ContactsOwnerProvider(private val activity: ComponentActivity) : () -> ViewModelOwner {
override fun invoke(): ViewModelOwner = ViewModelOwner.from(activity, activity)
}
