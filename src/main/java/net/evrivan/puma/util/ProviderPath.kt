/*
 * Subfolder names that the file helpers join to a root directory.
 */
package net.evrivan.puma.util

enum class ProviderPath(val value: String) {
    SHARED("shared"),
    CAPTURED("captured"),
    COPIED("copied")
}
