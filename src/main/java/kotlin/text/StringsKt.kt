/*
 * Top-level text helpers for searching, splitting, replacing, trimming, padding, comparing and
 * parsing strings. Every function forwards its arguments unchanged, in the same order, to a
 * same-named function on StringsKt__StringsKt, StringsKt__StringsJVMKt, StringsKt__AppendableKt or
 * StringsKt__StringNumberConversionsKt and returns that result. Most are `$default` variants that
 * carry a trailing mask and marker. Those two values pass straight through, so this file never
 * picks defaults itself.
 */
package kotlin.text

import java.io.IOException

/**
 * transform may be null and is forwarded as null. The IOException declaration follows
 * Appendable.append, which declares that exception.
 */
@Throws(IOException::class)
fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
    StringsKt__AppendableKt.appendElement(appendable, element, transform)
}

fun `contains$default`(sequence: CharSequence, other: CharSequence, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean {
    return StringsKt__StringsKt.`contains$default`(sequence, other, ignoreCase, mask, marker)
}

fun `endsWith$default`(string: String, suffix: String, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean {
    return StringsKt__StringsJVMKt.`endsWith$default`(string, suffix, ignoreCase, mask, marker)
}

/**
 * Unlike the `$default` form below, this one takes ignoreCase directly with no mask, so the
 * caller's flag always reaches the delegate.
 */
fun equals(string: String, other: String, ignoreCase: Boolean): Boolean {
    return StringsKt__StringsJVMKt.equals(string, other, ignoreCase)
}

fun `equals$default`(string: String, other: String, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean {
    return StringsKt__StringsJVMKt.`equals$default`(string, other, ignoreCase, mask, marker)
}

/**
 * Two overloads share this name. The type of the second argument, Char or String, picks which
 * delegate overload runs.
 */
fun `indexOf$default`(sequence: CharSequence, char: Char, startIndex: Int, ignoreCase: Boolean, mask: Int, marker: Any?): Int {
    return StringsKt__StringsKt.`indexOf$default`(sequence, char, startIndex, ignoreCase, mask, marker)
}

fun `indexOf$default`(sequence: CharSequence, string: String, startIndex: Int, ignoreCase: Boolean, mask: Int, marker: Any?): Int {
    return StringsKt__StringsKt.`indexOf$default`(sequence, string, startIndex, ignoreCase, mask, marker)
}

fun isBlank(sequence: CharSequence): Boolean {
    return StringsKt__StringsJVMKt.isBlank(sequence)
}

fun `lastIndexOf$default`(sequence: CharSequence, string: String, startIndex: Int, ignoreCase: Boolean, mask: Int, marker: Any?): Int {
    return StringsKt__StringsKt.`lastIndexOf$default`(sequence, string, startIndex, ignoreCase, mask, marker)
}

/**
 * length and padChar are forwarded unchecked; a negative length or a string already long enough is
 * left to the delegate.
 */
fun padStart(string: String, length: Int, padChar: Char): String {
    return StringsKt__StringsKt.padStart(string, length, padChar)
}

fun `replace$default`(string: String, oldChar: Char, newChar: Char, ignoreCase: Boolean, mask: Int, marker: Any?): String {
    return StringsKt__StringsJVMKt.`replace$default`(string, oldChar, newChar, ignoreCase, mask, marker)
}

fun `replace$default`(string: String, oldValue: String, newValue: String, ignoreCase: Boolean, mask: Int, marker: Any?): String {
    return StringsKt__StringsJVMKt.`replace$default`(string, oldValue, newValue, ignoreCase, mask, marker)
}

/**
 * Delimiters are single chars here and whole strings in the overload below. limit is forwarded
 * exactly as given.
 */
fun `split$default`(sequence: CharSequence, delimiters: CharArray, ignoreCase: Boolean, limit: Int, mask: Int, marker: Any?): List<String> {
    return StringsKt__StringsKt.`split$default`(sequence, delimiters, ignoreCase, limit, mask, marker)
}

fun `split$default`(sequence: CharSequence, delimiters: Array<String>, ignoreCase: Boolean, limit: Int, mask: Int, marker: Any?): List<String> {
    return StringsKt__StringsKt.`split$default`(sequence, delimiters, ignoreCase, limit, mask, marker)
}

fun `startsWith$default`(string: String, prefix: String, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean {
    return StringsKt__StringsJVMKt.`startsWith$default`(string, prefix, ignoreCase, mask, marker)
}

/**
 * missingDelimiterValue is the caller's chosen result for the no-match case; it is forwarded
 * without inspection, like in the other substring helpers.
 */
fun `substringAfter$default`(string: String, delimiter: String, missingDelimiterValue: String, mask: Int, marker: Any?): String {
    return StringsKt__StringsKt.`substringAfter$default`(string, delimiter, missingDelimiterValue, mask, marker)
}

fun `substringAfterLast$default`(string: String, delimiter: Char, missingDelimiterValue: String, mask: Int, marker: Any?): String {
    return StringsKt__StringsKt.`substringAfterLast$default`(string, delimiter, missingDelimiterValue, mask, marker)
}

/**
 * The Char and String overloads of substringBefore differ only in delimiter type; the argument
 * type selects which delegate runs.
 */
fun `substringBefore$default`(string: String, delimiter: Char, missingDelimiterValue: String, mask: Int, marker: Any?): String {
    return StringsKt__StringsKt.`substringBefore$default`(string, delimiter, missingDelimiterValue, mask, marker)
}

fun `substringBefore$default`(string: String, delimiter: String, missingDelimiterValue: String, mask: Int, marker: Any?): String {
    return StringsKt__StringsKt.`substringBefore$default`(string, delimiter, missingDelimiterValue, mask, marker)
}

/**
 * The nullable Long? result is passed back as is, so callers must handle null.
 */
fun toLongOrNull(string: String): Long? {
    return StringsKt__StringNumberConversionsKt.toLongOrNull(string)
}

/**
 * Takes and returns CharSequence, not String, so a caller holding a String gets a CharSequence
 * back and may need toString().
 */
fun trim(sequence: CharSequence): CharSequence {
    return StringsKt__StringsKt.trim(sequence)
}
