package net.evrivan.puma.ui.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import net.evrivan.puma.R
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.util.PumaColors
import net.evrivan.puma.util.listeners.TextWatcherAdapter

abstract class AbstractInput : FrameLayout {

    /**********************************************************************************************/
    /** Layout & Components ***********************************************************************/
    /**********************************************************************************************/

    /** Gets the inner Layout */
    protected open val layout: ConstraintLayout
    /** Gets the inner edit text element */
    protected lateinit var editText: EditText

    /** Sets or gets the input icon */
    var iconDrawable: Drawable? = null
        set(value) {
            // A null value is stored but leaves the shown image unchanged.
            field = value
            value?.let {
                layout.findViewById<AppCompatImageView>(R.id.ivInputComponentIcon).setImageDrawable(it)
            }
        }

    /** Sets or gets the input action icon */
    var actionIconDrawable: Drawable? = null
        set(value) {
            field = value
            value?.let {
                layout.findViewById<AppCompatImageView>(R.id.ivInputComponentActionIcon).setImageDrawable(it)
            }
        }

    /** Sets or gets the text */
    var text: String?
        get() = editText.text.toString()
        set(value) {
            // Null is ignored. The getter never returns null, only an empty string.
            value?.let {
                editText.setText(it)
            }
        }

    /** Sets or gets the text color */
    var textColor: Int?
        get() = editText.currentTextColor
        set(value) {
            value?.let {
                editText.setTextColor(it)
            }
        }

    /**********************************************************************************************/
    /** Error Result ******************************************************************************/
    /**********************************************************************************************/

    var hasError: Boolean = false
        /**
         * This is only changed by InputValidator, through showError and clearError.
         */
        private set

    /** Gets or sets the input validator */
    var inputValidator: InputValidator? = null

    /** Gets or sets the onTextChanged callback */
    var onTextChanged : ((str : String?) ->Unit)? = null

    /**********************************************************************************************/
    /** Input enabled switch **********************************************************************/
    /**********************************************************************************************/

    /** Enables, disables the input. Use to view state */
    open var isInputEnabled = true
        set(value) {
            field = value
            editText.isEnabled = value
            if (value) {
                editText.alpha = 1f
                layout.findViewById<AppCompatImageView>(R.id.ivInputComponentIcon).alpha = 1f
                layout.findViewById<View>(R.id.vInputComponentBar).show()
            } else {
                editText.alpha = 0.5f
                layout.findViewById<AppCompatImageView>(R.id.ivInputComponentIcon).alpha = 0.5f
                layout.findViewById<View>(R.id.vInputComponentBar).hide(true)
            }
        }

    /**********************************************************************************************/
    /** Actions ***********************************************************************************/
    /**********************************************************************************************/

    /** If enabled, the input is validated first and the action
     * is only executed if there is no error
     * */
    var checkForErrorOnAction = false

    /** Gets or sets the action callback */
    var action: (() -> Unit)? = null
        set(value) {
            field = value
            // The listener captures the callback given here, so setting the property again
            // replaces the listener.
            layout.findViewById<AppCompatImageView>(R.id.ivInputComponentActionIcon).setOnClickListener { v ->
                if(checkForErrorOnAction) {
                    // This can only set an error. An error already present stays until typing
                    // makes the text valid.
                    inputValidator?.checkForError()
                    if(!hasError) {
                        value?.invoke()
                    }
                } else {
                    value?.invoke()
                }
            }
        }

    /** Sets or gets if the action should be enabled */
    var isActionEnabled = true
        set(value) {
            field = value
            layout.findViewById<AppCompatImageView>(R.id.ivInputComponentActionIcon).apply {
                alpha = if (value) 1f else 0.25f
                isClickable = value
            }
        }

    /** Sets or gets if the action should be visible. If you want to deactivate
     * user interactions to for example show a loading animation */
    var isActionVisible = true
        set(value) {
            field = value
            if (value) {
                // Making the action visible also hides the progress bar, so clearing isLoading
                // restores the icon.
                layout.findViewById<ProgressBar>(R.id.pbInputComponent).hide()
                layout.findViewById<AppCompatImageView>(R.id.ivInputComponentActionIcon).show()
            } else {
                layout.findViewById<AppCompatImageView>(R.id.ivInputComponentActionIcon).hide()
            }
        }

    /** Sets or gets if the action should be loading.
     * Show and loading bar instead of the action icon. */
    var isLoading = false
        set(value) {
            field = value
            if (value) {
                // Hiding the action alone does not show the progress bar; only loading does.
                isActionVisible = false
                layout.findViewById<ProgressBar>(R.id.pbInputComponent).show()
            } else {
                isActionVisible = true
            }
        }


    // ############ Floating label text view ###########

    /** Sets or gets the hint of the input. The shown text is modified by animations */
    var hint : String? = ""
        set(value) {
            field = value
            value?.let {
                layout.findViewById<TextInputLayout>(R.id.tilInputComponentTextLayout).apply {
                    hint = it
                }
            }
        }


    /** Sets or gets the visibility of hint animations. When activited, the hint will animated above */
    fun setHintAnimationEnabled(enabled: Boolean) {
        layout.findViewById<TextInputLayout>(R.id.tilInputComponentTextLayout).isHintAnimationEnabled = enabled
    }

    /** Gets if hint animations are enabled */
    fun isHintAnimationEnabled(): Boolean {
        return layout.findViewById<TextInputLayout>(R.id.tilInputComponentTextLayout).isHintAnimationEnabled
    }

    /**********************************************************************************************/
    /** Optional **********************************************************************************/
    /**********************************************************************************************/
    var isOptional = false

    /**********************************************************************************************/
    /** Lifecycle *********************************************************************************/
    /**********************************************************************************************/

    constructor(context: Context) : super(context) {
        // Inflated without a parent, so the root's layout_* attributes are not applied. The view
        // is attached later in initialize.
        layout = LayoutInflater.from(context).inflate(R.layout.input_component, null) as ConstraintLayout
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layout = LayoutInflater.from(context).inflate(R.layout.input_component, null) as ConstraintLayout
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layout = LayoutInflater.from(context).inflate(R.layout.input_component, null) as ConstraintLayout
    }

    /**
     * Initializes the view element.
     *
     * Override to customize view appearance
     */
    protected open fun initialize(attrs: AttributeSet? = null) {
        // The layout is added here rather than in the constructors, so subclasses must call this
        // from each constructor. Until they do, the view stays empty and editText is
        // uninitialized.
        this.addView(layout)

        /** Generate or get from attributeset an id for the editText */
        val idArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AbstractInput, 0, 0)
        // AbstractInput_inputEditTextId holds an explicit id for the edit text. Without
        // one, a fresh generated id is used, so several inputs on one screen never share an edit
        // text id.
        val idRes = idArray.getResourceId(R.styleable.AbstractInput_inputEditTextId, View.generateViewId())
        idArray.recycle()

        // The id is reassigned before the lookup below, so editText is found under its final id.
        layout.findViewById<TextInputEditText>(R.id.etInputComponentText).id = idRes
        editText = layout.findViewById<EditText>(idRes)

        // This is the only hook into focus changes. Losing focus runs validation through
        // onFocusChanged.
        editText.setOnFocusChangeListener { _, hasFocus ->
            this@AbstractInput.onFocusChanged(hasFocus)
        }

        if (attrs != null) {
            applyCustomAttributes(attrs)
        }
    }

    /**********************************************************************************************/
    /** Handling ***********************************************************************************/
    /**********************************************************************************************/
    protected fun setDefaultTextWatcher() {
        /** Add default text watcher */
        val textWatcherAdapter = TextWatcherAdapter()
        // While typing, errors are only cleared, never raised. New errors appear on focus loss or
        // on the action when checkForErrorOnAction is set.
        textWatcherAdapter.onTextChanged = {
            inputValidator?.checkForErrorFix()
            onTextChanged?.invoke(text)
        }
        editText.addTextChangedListener(textWatcherAdapter)
    }

    /**
     * Handle focus changes. Override
     */
    protected open fun onFocusChanged(hasFocus: Boolean) {
        // Runs before validation, so if an error is raised, showError repaints the bar red
        // afterwards.
        changeBarColor(hasFocus)
        if (!hasFocus) {
            inputValidator?.checkForError()
        }
    }


    /**
     * Colors the bar and the hint based on the error and focus status. Override
     */
    protected open fun changeBarColor(hasFocus: Boolean) {
        // An error overrides the focus color. When neither applies, only the bar changes and the
        // hint keeps its last appearance.
        if (hasError) {
            layout.findViewById<View>(R.id.vInputComponentBar).setBackgroundColor(context.getColorCompat(R.color.error_red))
            layout.findViewById<TextInputLayout>(R.id.tilInputComponentTextLayout).setHintTextAppearance(R.style.TextInputError)

        } else if (hasFocus) {
            layout.findViewById<View>(R.id.vInputComponentBar).setBackgroundColor(PumaColors.getInputComponentColor(context))
            layout.findViewById<TextInputLayout>(R.id.tilInputComponentTextLayout).setHintTextAppearance(R.style.TextInputFocused)
        } else {
            layout.findViewById<View>(R.id.vInputComponentBar).setBackgroundColor(context.getColorCompat(R.color.list_icon_gray))
        }
    }

    /**
     * Restores the enabled appearance of the text, the icon and the bar
     */
    fun showNormalAppearance() {
        editText.alpha = 1f
        layout.findViewById<AppCompatImageView>(R.id.ivInputComponentIcon).alpha = 1f
        layout.findViewById<View>(R.id.vInputComponentBar).show()
    }

    /** Reads default input attributes */
    protected open fun applyCustomAttributes(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AbstractInput, 0, 0)
        try {
            iconDrawable = typedArray.getDrawable(R.styleable.AbstractInput_inputIcon)
            actionIconDrawable = typedArray.getDrawable(R.styleable.AbstractInput_inputActionIcon)
            text = typedArray.getString(R.styleable.AbstractInput_inputText)
            hint = typedArray.getString(R.styleable.AbstractInput_inputHint)
        } finally {
            typedArray.recycle()
        }
    }

    /*********************************************************************************************/
    /*** Input Validator *************************************************************************/
    /*********************************************************************************************/

    class InputValidator(
            private val inputComponent: AbstractInput,
            private val errorMessage: String,
            private val validator: ((String) -> Boolean)
    ) {
        private fun isInputValid(): Boolean {
            // An optional input that is empty is always valid. Whitespace-only text is not empty
            // and goes to the validator.
            if (inputComponent.isOptional && inputComponent.text.isNullOrEmpty()) {
                return true
            }
            return validator(inputComponent.text ?: "")
        }

        private fun showError() {
            inputComponent.layout.findViewById<AppCompatTextView>(R.id.tvInputComponentError).text = errorMessage
            inputComponent
                    .layout
                    .findViewById<AppCompatTextView>(R.id.tvInputComponentError)
                    .show()
            // hasError must be set before changeBarColor so that the error branch is taken.
            this.inputComponent.hasError = true
            this.inputComponent.changeBarColor(inputComponent.hasFocus())
            // While an error is shown, the action icon is dimmed and not clickable.
            this.inputComponent.isActionEnabled = false
        }

        private fun clearError() {
            inputComponent.layout.findViewById<AppCompatTextView>(R.id.tvInputComponentError).text = ""
            inputComponent
                    .layout
                    .findViewById<AppCompatTextView>(R.id.tvInputComponentError)
                    .hide()
            // hasError is cleared before changeBarColor, so the bar returns to its focus or idle
            // color.
            this.inputComponent.hasError = false
            this.inputComponent.changeBarColor(inputComponent.hasFocus())
            this.inputComponent.isActionEnabled = true
        }

        fun checkForError() {
            if (!isInputValid()) {
                showError()
            }
        }

        fun checkForErrorFix() {
            // This is a no-op unless an error is currently shown.
            if(inputComponent.hasError && isInputValid()) {
                clearError()
            }
        }
    }
}
