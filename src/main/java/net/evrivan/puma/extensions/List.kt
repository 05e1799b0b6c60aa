/*
 * Null-safe emptiness test: true for a null list or one with no elements.
 */
package net.evrivan.puma.extensions

fun <T> List<T>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}
