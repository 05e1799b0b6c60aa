/*
 * Shows bitmap images clipped to a circle, with a white circular background visible through a one
 * dp padding ring. Any other drawable is passed to the image view unchanged.
 */
package net.evrivan.puma.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import net.evrivan.puma.R
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.getDrawableCompat

class RoundImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setImageDrawable(drawable: Drawable?) {
        if(drawable != null && drawable is BitmapDrawable) {
            val bitmap: Bitmap = drawable.bitmap
            val rounded: RoundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.resources, bitmap)
            rounded.isCircular = true
            // Half the longer side, so a 200 by 100 bitmap gets radius 100.
            rounded.cornerRadius = java.lang.Float.max(bitmap.width.toFloat(), bitmap.height.toFloat())/2
            val bp = 1.dpToPx
            // Padding and background are set only on the bitmap path, and they stay in place if a
            // non-bitmap drawable is set later.
            setPadding(bp, bp, bp, bp)
            background = context.getDrawableCompat(R.drawable.circle_white)
            super.setImageDrawable(rounded)
            return
        }
        super.setImageDrawable(drawable)
    }
}
