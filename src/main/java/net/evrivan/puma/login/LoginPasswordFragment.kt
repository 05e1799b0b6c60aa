package net.evrivan.puma.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_login_password.*
import net.evrivan.puma.R
import net.evrivan.puma.extensions.hideKeyboard

/**
 * Password step: logs in with the e-mail that the status check stored in the view model.
 */
class LoginPasswordFragment : LoginFragment() {

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tiPassword.requestFocus()
        btnContinue.setOnClickListener { onClickContinue() }
        tvForgotCall.setOnClickListener { activity.showCallSupportDialog() }
        tvPrivacyPolicy.setOnClickListener { activity.openPrivacyPolicy() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A wrong password ends the loading state so the user can try again; the activity shows
        // the message.
        viewModel.loginFailureResult = {
            btnContinue.isLoading = false
        }
    }

    override fun onDestroyView() {
        viewModel.loginFailureResult = {}
        super.onDestroyView()
    }

    private fun onClickContinue() {
        val password = tiPassword.text ?: ""
        if (password.isEmpty()) return

        btnContinue.isLoading = true
        activity.hideKeyboard(tiPassword)
        viewModel.loginFromPassword(password)
    }
}
