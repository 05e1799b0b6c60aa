/*
 * Lets callers supply only the text-change callbacks they need, as optional lambdas; each
 * TextWatcher method forwards its text and drops the position arguments.
 */
package net.evrivan.puma.util.listeners

import android.text.Editable
import android.text.TextWatcher

class TextWatcherAdapter : TextWatcher {

    /**
     * Any callback left null makes that event a no-op.
     */
    var beforeTextChanged: ((CharSequence?) -> Unit)? = null
    var onTextChanged: ((CharSequence?) -> Unit)? = null
    var afterTextChanged: ((Editable?) -> Unit)? = null

    override fun afterTextChanged(s: Editable?) {
        afterTextChanged?.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChanged?.invoke(s)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged?.invoke(s)
    }
}
