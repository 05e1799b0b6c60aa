/*
 * Gathers device build identifiers and the default display's size and density into one object.
 * Every value is read once, at construction, so later changes such as rotation are not reflected.
 */
package net.evrivan.puma.extensions

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

class AdvancedInfo(context: Context) {
    val build = BuildInfo()
    val display = DisplayInfo(context)

    class BuildInfo{
        val id: String = Build.ID
        val display: String = Build.DISPLAY
        val product: String = Build.PRODUCT
        val device: String = Build.DEVICE
        val board: String = Build.BOARD
        val manufacturer: String = Build.MANUFACTURER
        val brand: String = Build.BRAND
        val model: String = Build.MODEL
        val bootloader: String = Build.BOOTLOADER
        val hardware: String = Build.HARDWARE
        val serial: String = Build.SERIAL
        val abis: Array<String> = Build.SUPPORTED_ABIS
        val abis_32: Array<String> = Build.SUPPORTED_32_BIT_ABIS
        val abis_64: Array<String> = Build.SUPPORTED_64_BIT_ABIS
    }

    class DisplayInfo(ctx: Context) {
        val height: Int
        val width: Int
        val density: Float
        val dpi: Int

        init {
            val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            // getMetrics fills the DisplayMetrics instance in place, and the fields below copy
            // from it.
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            // Height and width are in pixels, density is the scale factor and dpi is the density
            // bucket.
            height = displayMetrics.heightPixels
            width = displayMetrics.widthPixels
            density = displayMetrics.density
            dpi = displayMetrics.densityDpi
        }
    }
}
