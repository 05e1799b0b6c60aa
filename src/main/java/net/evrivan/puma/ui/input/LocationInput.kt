/*
 * Makes the shared input a read-only field that hands its taps to the caller instead of showing a
 * keyboard or cursor. The owner sets editTextTouchListener to react to a tap, and the field's text
 * is set from outside.
 */
package net.evrivan.puma.ui.input

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent.ACTION_UP

class LocationInput : AbstractInput {

    constructor(context: Context) : super(context) {
        initialize()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleRes: Int) : super(context, attrs, defStyleRes) {
        initialize(attrs)
    }

    /**
     * Called once per finger lift on the field; while it is null, taps do nothing.
     */
    var editTextTouchListener: (() -> Unit)? = null

    override fun initialize(attributeSet: AttributeSet?) {
        super.initialize(attributeSet)
        setDefaultTextWatcher()
        initEditText()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEditText() {
        editText.apply {
            isCursorVisible = false
            inputType = InputType.TYPE_NULL
            keyListener = null
            setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == ACTION_UP) {
                    editTextTouchListener?.invoke()
                }
                // Returning true consumes every touch, so the EditText's default tap handling,
                // such as taking focus, does not run.
                return@setOnTouchListener true
            }
        }
    }

}
