/*
 * Shows the optional registration details step for gender, birthday and phone number. Creating the
 * view reveals the optional section and back button. onViewCreated then marks the inputs optional,
 * adds the birthday validator and wires the buttons. onActivityCreated fills the inputs from view
 * model values the activity set from intent extras. Continue validates the optional inputs that
 * have text, then converts the values and passes them to continueFromInfoStep. The activity
 * toggles the continue button while registration runs.
 */
package net.evrivan.puma.invite.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import net.evrivan.cobra.models.Birthday
import net.evrivan.puma.R
import net.evrivan.puma.extensions.format
import net.evrivan.puma.extensions.getGenderFromLocalizedString
import net.evrivan.puma.extensions.hideKeyboard
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.extensions.toLocalizedString
import net.evrivan.puma.ui.LoadingButton
import net.evrivan.puma.ui.input.AbstractInput
import net.evrivan.puma.ui.input.DateInput
import net.evrivan.puma.ui.input.DropdownInput
import net.evrivan.puma.ui.input.PhoneInput
import org.joda.time.LocalDate

class RegisterInfoFragment : BaseRegisterFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_register_info, container, false)

        // In this step only the optional section and the back button are visible.
        view.findViewById<View>(R.id.lRegisterRequired).hide()
        view.findViewById<View>(R.id.lRegisterOptional).show()
        view.findViewById<View>(R.id.btnRegisterBack).show()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ConstraintLayout>(R.id.clRegisterInfo).requestFocus()

        // Set optional state for inputs
        requireView().findViewById<DropdownInput>(R.id.diRegisterGender).isOptional = true
        requireView().findViewById<DateInput>(R.id.diRegisterBirthday).isOptional = true
        requireView().findViewById<PhoneInput>(R.id.piRegisterPhone).isOptional = true

        // Birthday is only valid if it lies in the past
        requireView().findViewById<DateInput>(R.id.diRegisterBirthday).inputValidator = (
            AbstractInput.InputValidator(
                requireView().findViewById(R.id.diRegisterBirthday),
                getString(R.string.invalid_birthday),
                {
                    // The validator passes only for a set date strictly before today. A date equal
                    // to LocalDate.now() makes isBefore false and shows invalid_birthday.
                    val date = requireView().findViewById<DateInput>(R.id.diRegisterBirthday).date
                    date != null && date.isBefore(LocalDate.now())
                }
            )
        )

        requireView().findViewById<AppCompatImageButton>(R.id.btnRegisterBack).setOnClickListener {
            // Routing through the activity makes the back button follow the same rules as the
            // system back: pop the step, or finish when nothing is below it.
            registerActivity.onBackPressed()
        }
        requireView().findViewById<LoadingButton>(R.id.btnRegisterContinue).setOnClickListener {
            completeStep()
        }
    }

    /**
     * This runs after onViewCreated, so the inputs exist. The view model already holds the intent
     * values, because the activity sets them before adding any step.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set potential initial values on inputs
        requireView().findViewById<DropdownInput>(R.id.diRegisterGender).text = (
            getViewModel().gender?.toLocalizedString(registerActivity) ?: ""
        )
        requireView().findViewById<DateInput>(R.id.diRegisterBirthday).text = getViewModel().birthday.format(registerActivity)
        requireView().findViewById<PhoneInput>(R.id.piRegisterPhone)
            .setStartingValueFromString(getViewModel().phoneNumber)
    }

    /**
     * The activity calls this on register state changes and checks for a view first, since
     * requireView throws without one.
     */
    fun toggleLoadingButton(isLoading: Boolean) {
        requireView().findViewById<LoadingButton>(R.id.btnRegisterContinue).isLoading = isLoading
    }

    private fun completeStep() {
        // Optional input fields are only validated once input has started
        requireView().findViewById<DateInput>(R.id.diRegisterBirthday).text?.let { text ->
            if (text.isNotEmpty()) {
                requireView().findViewById<DateInput>(R.id.diRegisterBirthday)
                    .inputValidator?.checkForError()
            }
        }

        requireView().findViewById<PhoneInput>(R.id.piRegisterPhone).text?.let { text ->
            if (text.isNotEmpty()) {
                requireView().findViewById<PhoneInput>(R.id.piRegisterPhone)
                    .inputValidator?.checkForError()
            }
        }

        // Errors are read after the checks above. Gender is not checked here, so its flag reflects
        // whatever the input set earlier.
        val hasError = requireView().findViewById<DropdownInput>(R.id.diRegisterGender).hasError
            || requireView().findViewById<DateInput>(R.id.diRegisterBirthday).hasError
            || requireView().findViewById<PhoneInput>(R.id.piRegisterPhone).hasError
        if (hasError) {
            return
        }

        // The localized label shown in the dropdown is mapped back to a gender value.
        val gender = getGenderFromLocalizedString(
            registerActivity,
            requireView().findViewById<DropdownInput>(R.id.diRegisterGender).text
        )
        val jodaBirthday = requireView().findViewById<DateInput>(R.id.diRegisterBirthday).date
        // No date gives a null birthday. 17 May 1990 becomes Birthday(1990, 5, 17).
        val birthday = jodaBirthday?.let {
            Birthday(
                it.year, it.monthOfYear, it.dayOfMonth
            )
        }
        // The keyboard is hidden and focus leaves the inputs before handing off, so the loading
        // state is not covered by the keyboard.
        registerActivity.hideKeyboard(requireView().findViewById<PhoneInput>(R.id.piRegisterPhone))
        requireView().findViewById<ConstraintLayout>(R.id.clRegisterInfo).requestFocus()
        // The outcome comes back through registerState, which the activity observes to push the
        // photo step or show an error.
        getViewModel().continueFromInfoStep(
            gender, birthday, requireView().findViewById<PhoneInput>(R.id.piRegisterPhone).getFormattedPhoneNumber()
        )
    }

}
