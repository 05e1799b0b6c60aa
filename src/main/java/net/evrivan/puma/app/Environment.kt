package net.evrivan.puma.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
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

/**
 * Registers a receiver for broadcasts sent from inside this app. The overload that takes
 * RECEIVER_NOT_EXPORTED exists from Android 8 on; before that the receiver is registered without it.
 */
fun Context.registerNotExportedReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
    if (sdkIsAtLeast(Build.VERSION_CODES.O)) registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    else registerReceiver(receiver, filter)
}
