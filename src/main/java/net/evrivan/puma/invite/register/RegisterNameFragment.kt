/*
 * Collects the user's first and last name in the registration flow and shows the email address,
 * which cannot be edited here. `onViewCreated` attaches blank-name validators and the continue
 * handler. `onActivityCreated` then fills the three inputs from the shared view model. On
 * continue, `completeStep` validates every input and passes trimmed values to the view model only
 * if none of them shows an error.
 */
package net.evrivan.puma.invite.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import net.evrivan.puma.R
import net.evrivan.puma.ui.LoadingButton
import net.evrivan.puma.ui.input.AbstractInput
import net.evrivan.puma.ui.input.EmailInput
import net.evrivan.puma.ui.input.TextInput

class RegisterNameFragment : BaseRegisterFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves the inflated layout unattached, because the fragment manager adds
        // the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_register_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus is placed on the surrounding layout rather than on the first name input.
        requireView().findViewById<ConstraintLayout>(R.id.clRegisterInfo).requestFocus()

        requireView().findViewById<TextInput>(R.id.tiRegisterFirst).inputValidator =
                AbstractInput.InputValidator(requireView().findViewById(R.id.tiRegisterFirst), getString(R.string.invalid_first_name)) {
                    // Rejects empty and whitespace-only names, so "  " fails and " Ann" passes.
                    it.isNotBlank()
                }

        requireView().findViewById<TextInput>(R.id.tiRegisterLast).inputValidator =
                AbstractInput.InputValidator(requireView().findViewById(R.id.tiRegisterLast), getString(R.string.invalid_last_name)) {
                    it.isNotBlank()
                }

        // Set up complete step button
        requireView().findViewById<LoadingButton>(R.id.btnRegisterContinue).setOnClickListener { completeStep() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fill in existing information
        requireView().findViewById<TextInput>(R.id.tiRegisterFirst).text = getViewModel().firstName
        // This runs after `onViewCreated`, so the validators are already attached when the stored
        // values are written back into the inputs.
        requireView().findViewById<TextInput>(R.id.tiRegisterLast).text = getViewModel().lastName
        requireView().findViewById<EmailInput>(R.id.eiRegisterEmail).text = getViewModel().email

        // Email input is read-only in this step
        requireView().findViewById<EmailInput>(R.id.eiRegisterEmail).isInputEnabled = false
    }

    /**
     * Runs all three validators before reading any text, so each invalid field shows its own error
     * in one pass.
     */
    private fun completeStep() {
        // Validate inputs
        requireView().findViewById<TextInput>(R.id.tiRegisterFirst).inputValidator?.checkForError()
        requireView().findViewById<TextInput>(R.id.tiRegisterLast).inputValidator?.checkForError()
        // No validator is attached to the email input here, so the safe call does nothing unless
        // one is set elsewhere.
        requireView().findViewById<EmailInput>(R.id.eiRegisterEmail).inputValidator?.checkForError()

        if (!requireView().findViewById<TextInput>(R.id.tiRegisterFirst).hasError
            && !requireView().findViewById<TextInput>(R.id.tiRegisterLast).hasError
            && !requireView().findViewById<EmailInput>(R.id.eiRegisterEmail).hasError) {

            // The nested lets reach the view model only when all three texts are non-null. Each
            // value is trimmed first, so " Ann " becomes "Ann".
            requireView().findViewById<TextInput>(R.id.tiRegisterFirst).text?.trim()?.toString()?.let { first ->
                requireView().findViewById<TextInput>(R.id.tiRegisterLast).text?.trim()?.toString()?.let { last ->
                    requireView().findViewById<EmailInput>(R.id.eiRegisterEmail).text?.trim()?.toString()?.let { email ->
                        getViewModel().continueFromNameStep(first, last, email)
                    }
                }
            }
        }
    }
}
