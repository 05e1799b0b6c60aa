/*
 * Collects an email on the first login screen and asks the view model to check the account's
 * status. A click on log in runs the field's validator and proceeds only if the field has no
 * error; it then puts the button into a loading state and hides the keyboard. The status failure
 * callback, registered once the activity exists, clears that loading state. The support and
 * privacy links call back into the hosting activity.
 */
package net.evrivan.puma.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_login_email.*
import net.evrivan.puma.R
import net.evrivan.puma.extensions.hideKeyboard

class LoginEmailFragment : LoginFragment() {
    private val logTag = "LoginEmailFragment"

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clLoginEmail.requestFocus()
        btnLogIn.setOnClickListener { onClickContinue() }
        tvInfoSupport.setOnClickListener { activity.showCallSupportDialog() }
        tvPrivacyPolicy.setOnClickListener { activity.openPrivacyPolicy() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.statusFailureResult = {
            btnLogIn.isLoading = false
            tiEmail.hasError
        }
    }

    private fun onClickContinue() {
        val email = tiEmail.text.toString()
        // The validator is optional; when it is null no check runs and hasError keeps whatever
        // value it already held.
        tiEmail.inputValidator?.checkForError()

        if (!tiEmail.hasError) {
            btnLogIn.isLoading = true
            activity.hideKeyboard(tiEmail)
            // The email sent is the text read before validation ran.
            viewModel.checkAccountStatus(email)
        }
    }
}
