package net.evrivan.puma.extensions

import android.graphics.drawable.Drawable
import android.widget.Button

/**
 * Set drawable resource on button (providing default values)
 */
fun Button.setDrawables(
        left: Drawable? = null,
        top: Drawable? = null,
        right: Drawable? = null,
        bottom: Drawable? = null
) {
    // Each drawable keeps its intrinsic size. Any side left at null is cleared, not kept.
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}
