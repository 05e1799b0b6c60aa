/*
 * Runs the completion action only if granted is true, and skips it otherwise.
 */
package net.evrivan.puma

private class GalleryPermissionCallback(
    private val onCompletion: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) onCompletion()
    }
}
