/*
 * Formats phone numbers as they are typed through the platform watcher, and also passes each
 * changed text, without positions, to an optional callback.
 */
package net.evrivan.puma.util.listeners

import android.telephony.PhoneNumberFormattingTextWatcher

class PhoneTextWatcherAdapter : PhoneNumberFormattingTextWatcher() {

    var onTextChanged: ((CharSequence?) -> Unit)? = null

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        onTextChanged?.invoke(s)
    }
}
