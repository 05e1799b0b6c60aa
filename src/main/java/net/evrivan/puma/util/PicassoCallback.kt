/*
 * Adapts Picasso's image-load callback into one lambda, passing true on success and false on
 * error.
 */
package net.evrivan.puma.util

import com.squareup.picasso.Callback

class PicassoCallback(val callback: (Boolean) -> Unit) : Callback {
    override fun onSuccess() { callback.invoke(true) }
    override fun onError() { callback.invoke(false) }
}
