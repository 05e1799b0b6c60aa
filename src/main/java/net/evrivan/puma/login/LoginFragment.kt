package net.evrivan.puma.login

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A step of the login flow, shown by LoginActivity. The view model is the activity's, so every
 * step sees the e-mail and results of the steps before it.
 */
abstract class LoginFragment : Fragment() {
    /**
     * The hosting LoginActivity. Only valid while the fragment is attached.
     */
    val activity: LoginActivity
        @JvmName("getLoginActivity") get() = requireActivity() as LoginActivity

    val viewModel: LoginViewModel by sharedViewModel()
}
