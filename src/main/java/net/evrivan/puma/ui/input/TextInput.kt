package net.evrivan.puma.ui.input

import android.content.Context
import android.util.AttributeSet

/** A plain text input: the AbstractInput component with no validator of its own. */
class TextInput : AbstractInput {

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
    }

}
