/*
 * Configures the shared input as an email field by setting the email keyboard variation and
 * installing a validator that shows the invalid-email string as its error.
 */
package net.evrivan.puma.ui.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import kotlin.text.isBlank
import net.evrivan.puma.R

class EmailInput : AbstractInput {

    constructor(context: Context) : super(context) {
        initialize()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleRes: Int) : super(context, attrs, defStyleRes) {
        initialize(attrs)
    }

    override fun initialize(attributeSet: AttributeSet?) {
        super.initialize(attributeSet)
        setDefaultTextWatcher()
        InputValidator(this, context.getString(R.string.invalid_input_email)) {
            !it.isBlank() && Patterns.EMAIL_ADDRESS.matcher(it).matches()
        }.apply {
            inputValidator = this
        }
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

}
