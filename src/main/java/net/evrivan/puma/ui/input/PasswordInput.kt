/*
 * Configures the shared input as a password field with a non-blank validator and a password
 * keyboard variation, and lets callers toggle whether the characters are masked. Visibility is not
 * stored. It is read back from the EditText's current transformation method, so it starts false
 * because the password input type installs masking.
 */
package net.evrivan.puma.ui.input

import android.content.Context
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import kotlin.text.isBlank
import net.evrivan.puma.R

class PasswordInput : AbstractInput {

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
        InputValidator(this, context.getString(R.string.invalid_input_password)) {
            !it.isBlank()
        }.apply {
            inputValidator = this
        }
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    var passwordVisible: Boolean
        get() = editText.transformationMethod == HideReturnsTransformationMethod.getInstance()
        set(value) {
            if (value) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                // Puts the cursor after the last character, for example at position 8 for an
                // 8-character password, because swapping the transformation can move it.
                editText.setSelection(editText.text?.length ?: 0)
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                editText.setSelection(editText.text?.length ?: 0)
            }
        }

}
