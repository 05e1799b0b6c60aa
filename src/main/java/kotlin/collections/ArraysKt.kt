/*
 * Top-level array helpers, each forwarding its arguments in the same order to a same-named
 * function on ArraysKt___ArraysJvmKt or ArraysKt___ArraysKt and returning that result unchanged.
 * No state is kept and no call order is required. Every rule on ranges, empty arrays or nulls is
 * left to the delegate, since nothing here checks its input.
 */
package kotlin.collections

import java.io.IOException

fun <T> asList(elements: Array<out T>): List<T> {
    return ArraysKt___ArraysJvmKt.asList(elements)
}

/**
 * destinationOffset comes before startIndex and endIndex, matching the delegate's order. All three
 * are Int, so swapping them would still compile.
 */
fun <T> copyInto(source: Array<T>, destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int): Array<T> {
    return ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
}

/**
 * mask and marker are passed through untouched, so this wrapper never decides any default itself.
 */
fun <T> `copyInto$default`(source: Array<T>, destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int, mask: Int, marker: Any?): Array<T> {
    return ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, startIndex, endIndex, mask, marker)
}

fun <T> copyOfRange(elements: Array<T>, fromIndex: Int, toIndex: Int): Array<T> {
    return ArraysKt___ArraysJvmKt.copyOfRange(elements, fromIndex, toIndex)
}

fun <T> drop(elements: Array<T>, n: Int): List<T> {
    return ArraysKt___ArraysKt.drop(elements, n)
}

fun fill(array: IntArray, element: Int, fromIndex: Int, toIndex: Int) {
    ArraysKt___ArraysJvmKt.fill(array, element, fromIndex, toIndex)
}

fun <T> filterNotNull(elements: Array<T>): List<T> {
    return ArraysKt___ArraysKt.filterNotNull(elements)
}

fun <T> first(elements: Array<T>): T {
    return ArraysKt___ArraysKt.first(elements)
}

fun `joinToString$default`(array: IntArray, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((Int) -> CharSequence)?, mask: Int, marker: Any?): String {
    return ArraysKt___ArraysKt.`joinToString$default`(array, separator, prefix, postfix, limit, truncated, transform, mask, marker)
}

/**
 * The body adds no I/O of its own. The IOException declaration lets Java callers catch what the
 * delegate may throw.
 */
@Throws(IOException::class)
fun <T> `joinToString$default`(elements: Array<T>, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?, mask: Int, marker: Any?): String {
    return ArraysKt___ArraysKt.`joinToString$default`(elements, separator, prefix, postfix, limit, truncated, transform, mask, marker)
}

fun single(chars: CharArray): Char {
    return ArraysKt___ArraysKt.single(chars)
}

fun <T> singleOrNull(elements: Array<T>): T? {
    return ArraysKt___ArraysKt.singleOrNull(elements)
}

fun <T> toList(elements: Array<T>): List<T> {
    return ArraysKt___ArraysKt.toList(elements)
}

fun <T> toMutableList(elements: Array<T>): MutableList<T> {
    return ArraysKt___ArraysKt.toMutableList(elements)
}
