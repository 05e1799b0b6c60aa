/*
 * Reads colors from the current theme. The app's own attributes are resolved into TypedValue data.
 * The platform secondary text color is read through obtainStyledAttributes, which also resolves a
 * color state list to its default color. The file also turns a sharing flag into an icon alpha.
 */
package net.evrivan.puma.util

import android.content.Context
import android.util.TypedValue
import net.evrivan.puma.R

object PumaColors {

    fun getAccentColor(context: Context): Int {
        return getColorFromAttr(context, R.attr.colorAccent)
    }

    fun getInputComponentColor(context: Context): Int {
        return getColorFromAttr(context, R.attr.colorInputComponent)
    }

    fun getUnopenedNotificationColor(context: Context): Int {
        return getColorFromAttr(context, R.attr.colorNotificationUnopened)
    }

    fun getContactAccentColor(context: Context): Int {
        return getColorFromAttr(context, R.attr.colorContactAccent)
    }

    fun getSecondaryTextColor(context: Context): Int {
        return getColorFromAndroidAttr(context, android.R.attr.textColorSecondary)
    }

    private fun getColorFromAttr(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        // Passing true follows references, so an attribute pointing to a color resource still
        // yields the final color in data.
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    private fun getColorFromAndroidAttr(context: Context, attr: Int): Int {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attr))
        // The fallback is 0, a fully transparent color, when the attribute is missing. The array
        // must be recycled before returning.
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }

    fun getShareIconAlpha(isSharing: Boolean): Int {
        // Sharing gives full alpha 255. Otherwise 255 × 0.4 is truncated to 102.
        return (255 * if (isSharing) 1.0 else 0.4).toInt()
    }
}
