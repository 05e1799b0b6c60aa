/*
 * Overlays the colour style for a Branding onto a theme, forcing its attributes over existing
 * ones; brandings without a branch get the default style.
 */
package net.evrivan.puma.extensions

import android.content.res.Resources
import net.evrivan.puma.R
import net.evrivan.puma.app.Branding

fun Resources.Theme.applyBrandingColors(branding: Branding) {
    when (branding) {
        Branding.PROSPERO -> applyStyle(R.style.ProsperoColorTheme, true)
        Branding.CCI -> applyStyle(R.style.CciColorTheme, true)
        Branding.HISC -> applyStyle(R.style.HiscColorTheme, true)
        else -> applyStyle(R.style.DefaultColorTheme, true)
    }
}
