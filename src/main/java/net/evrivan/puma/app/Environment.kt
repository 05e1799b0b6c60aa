package net.evrivan.puma.app

import android.os.Build

fun sdkIsAtLeast(version: Int): Boolean {
    return Build.VERSION.SDK_INT >= version
}

/**
 * Robolectric reports "robolectric" as the build fingerprint.
 */
fun isRobolectricTest(): Boolean {
    return Build.FINGERPRINT == "robolectric"
}
