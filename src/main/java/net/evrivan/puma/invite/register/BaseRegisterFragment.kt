package net.evrivan.puma.invite.register

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A step of the registration flow, shown by RegisterActivity and sharing its view model.
 */
abstract class BaseRegisterFragment : Fragment() {
    /**
     * The hosting RegisterActivity. Only valid while the fragment is attached.
     */
    val registerActivity: RegisterActivity
        get() = requireActivity() as RegisterActivity

    private val registerViewModel: RegisterViewModel by sharedViewModel()

    fun getViewModel(): RegisterViewModel = registerViewModel
}
