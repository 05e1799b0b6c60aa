/*
 * Top-level helpers for lists, iterables, sets and sequences, each a one-line forward to a
 * same-named function on one of the CollectionsKt__ or CollectionsKt___ objects, chosen per
 * function. Arguments keep their order and results come back unchanged. Nothing is cached, so what
 * happens on empty, null or duplicate input is whatever the delegate does. build takes a
 * MutableList such as the one createListBuilder returns.
 */
package kotlin.collections

import kotlin.sequences.Sequence

fun <T> addAll(collection: MutableCollection<in T>, iterable: Iterable<T>): Boolean {
    return CollectionsKt__MutableCollectionsKt.addAll(collection, iterable)
}

fun <T> addAll(collection: MutableCollection<in T>, elements: Array<out T>): Boolean {
    return CollectionsKt__MutableCollectionsKt.addAll(collection, elements)
}

/**
 * The vararg array is re-spread with *, so the delegate receives the same elements as separate
 * arguments rather than as one nested array.
 */
fun <T> arrayListOf(vararg elements: T): ArrayList<T> {
    return CollectionsKt__CollectionsKt.arrayListOf(*elements)
}

fun <T> asSequence(iterable: Iterable<T>): Sequence<T> {
    return CollectionsKt___CollectionsKt.asSequence(iterable)
}

fun <T> build(builder: MutableList<T>): List<T> {
    return CollectionsKt__CollectionsJVMKt.build(builder)
}

/**
 * default is forwarded as is; this wrapper never computes a size itself.
 */
fun <T> collectionSizeOrDefault(iterable: Iterable<T>, default: Int): Int {
    return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, default)
}

fun <T> contains(iterable: Iterable<T>, element: T): Boolean {
    return CollectionsKt___CollectionsKt.contains(iterable, element)
}

fun <T> createListBuilder(): MutableList<T> {
    return CollectionsKt__CollectionsJVMKt.createListBuilder()
}

fun <T> distinct(iterable: Iterable<T>): List<T> {
    return CollectionsKt___CollectionsKt.distinct(iterable)
}

fun <T> emptyList(): List<T> {
    return CollectionsKt__CollectionsKt.emptyList()
}

fun <T> filterNotNull(iterable: Iterable<T?>): List<T> {
    return CollectionsKt___CollectionsKt.filterNotNull(iterable)
}

fun <T> first(iterable: Iterable<T>): T {
    return CollectionsKt___CollectionsKt.first(iterable)
}

/**
 * A List argument resolves to this more specific overload rather than the Iterable one, so lists
 * reach the list-specific delegate.
 */
fun <T> first(list: List<T>): T {
    return CollectionsKt___CollectionsKt.first(list)
}

fun <T> firstOrNull(list: List<T>): T? {
    return CollectionsKt___CollectionsKt.firstOrNull(list)
}

fun <T> getOrNull(list: List<T>, index: Int): T? {
    return CollectionsKt___CollectionsKt.getOrNull(list, index)
}

fun <T> `joinToString$default`(iterable: Iterable<T>, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?, mask: Int, marker: Any?): String {
    return CollectionsKt___CollectionsKt.`joinToString$default`(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker)
}

fun <T> last(list: List<T>): T {
    return CollectionsKt___CollectionsKt.last(list)
}

fun <T> lastOrNull(list: List<T>): T? {
    return CollectionsKt___CollectionsKt.lastOrNull(list)
}

/**
 * The one-element form goes to CollectionsKt__CollectionsJVMKt, while the vararg form below goes
 * to CollectionsKt__CollectionsKt.
 */
fun <T> listOf(element: T): List<T> {
    return CollectionsKt__CollectionsJVMKt.listOf(element)
}

fun <T> listOf(vararg elements: T): List<T> {
    return CollectionsKt__CollectionsKt.listOf(*elements)
}

/**
 * Elements of iterable that also appear in other are left out; both inputs are forwarded without
 * being copied here.
 */
fun <T> minus(iterable: Iterable<T>, other: Iterable<T>): List<T> {
    return CollectionsKt___CollectionsKt.minus(iterable, other)
}

fun <T> mutableListOf(vararg elements: T): MutableList<T> {
    return CollectionsKt__CollectionsKt.mutableListOf(*elements)
}

fun <T> optimizeReadOnlyList(list: List<T>): List<T> {
    return CollectionsKt__CollectionsKt.optimizeReadOnlyList(list)
}

fun <T> reversed(iterable: Iterable<T>): List<T> {
    return CollectionsKt___CollectionsKt.reversed(iterable)
}

fun <T> single(iterable: Iterable<T>): T {
    return CollectionsKt___CollectionsKt.single(iterable)
}

/**
 * Sorts the given list in place through the delegate and returns nothing. Callers that need the
 * original order must copy it first.
 */
fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) {
    CollectionsKt__MutableCollectionsJVMKt.sortWith(list, comparator)
}

fun <T : Comparable<T>> sorted(iterable: Iterable<T>): List<T> {
    return CollectionsKt___CollectionsKt.sorted(iterable)
}

fun <T> sortedWith(iterable: Iterable<T>, comparator: Comparator<in T>): List<T> {
    return CollectionsKt___CollectionsKt.sortedWith(iterable, comparator)
}

/**
 * The result is Int, so callers summing large values get no wider type from this wrapper.
 */
fun sumOfInt(iterable: Iterable<Int>): Int {
    return CollectionsKt___CollectionsKt.sumOfInt(iterable)
}

/**
 * Declared to return nothing; any exception the delegate raises reaches the caller unchanged, as
 * does the one from throwIndexOverflow below.
 */
fun throwCountOverflow() {
    CollectionsKt__CollectionsKt.throwCountOverflow()
}

fun throwIndexOverflow() {
    CollectionsKt__CollectionsKt.throwIndexOverflow()
}

fun toIntArray(collection: Collection<Int>): IntArray {
    return CollectionsKt___CollectionsKt.toIntArray(collection)
}

fun <T> toList(iterable: Iterable<T>): List<T> {
    return CollectionsKt___CollectionsKt.toList(iterable)
}

fun <T> toSet(iterable: Iterable<T>): Set<T> {
    return CollectionsKt___CollectionsKt.toSet(iterable)
}

/**
 * Both iterables are handed over as they are, and the pairing and the resulting length are decided
 * by the delegate.
 */
fun <T, R> zip(iterable: Iterable<T>, other: Iterable<R>): List<Pair<T, R>> {
    return CollectionsKt___CollectionsKt.zip(iterable, other)
}
