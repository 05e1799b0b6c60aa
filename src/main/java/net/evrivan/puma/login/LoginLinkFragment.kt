package net.evrivan.puma.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_login_link.*
import net.evrivan.puma.R
import net.evrivan.puma.extensions.hide

/**
 * Shown after a login link was sent: opens the e-mail app, or switches to the password step.
 */
class LoginLinkFragment : LoginFragment() {

    companion object {
        private const val ARG_SENT_REGISTER = "arg_sent_register"

        /**
         * sentRegister is false for a link-only account, which has no password to type.
         */
        fun newInstance(sentRegister: Boolean): LoginLinkFragment =
            LoginLinkFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_SENT_REGISTER, sentRegister) }
            }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnOpenEmail.setOnClickListener { activity.openEmail() }
        if (arguments?.getBoolean(ARG_SENT_REGISTER, true) == false) {
            llTypePassword.hide()
        } else {
            llTypePassword.setOnClickListener { activity.showFragment(LoginPasswordFragment()) }
        }
    }
}
