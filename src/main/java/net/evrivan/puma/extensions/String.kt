/*
 * Wraps the whole string in a SpannableString with one underline span covering every character and
 * no span flags.
 */
package net.evrivan.puma.extensions

import android.text.SpannableString
import android.text.style.UnderlineSpan

fun String.underline(): SpannableString {
    val content = this
    val spannable = SpannableString(content)
    spannable.setSpan(
        UnderlineSpan(),
        0,
        spannable.length,
        0
    )
    return spannable
}
