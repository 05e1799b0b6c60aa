/*
 * Fills a DeviceRegisterRequest in place with identifiers, app version and a snapshot of device
 * state, then returns the same object so the call can be chained. Each private probe wraps its
 * platform call in a try and falls back to a sentinel on any exception, "Unknown" for strings and
 * -1 for numbers, so one failing probe does not abort the build. getNetworkInfo also reports
 * "NONE" when there is no active network.
 */
package net.evrivan.puma.extensions

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.TimeZone
import net.evrivan.cobra.giraffe.request.DeviceRegisterRequest
import org.joda.time.DateTimeZone

fun DeviceRegisterRequest.buildRequest(context: Context, pushGcm: String?): DeviceRegisterRequest {
    client = "puma"
    identifier = context.getAndroidId()
    // Stored as given, so a null token passes through.
    push_gcm = pushGcm
    version = context.getAppVersion()
    build = context.appVersionCode
    os = Build.VERSION.SDK_INT
    timezone = getDefaultTimeZone()
    language = getLanguage()
    network = getNetworkInfo(context)
    disk_total_bytes = getDiskTotal()
    disk_free_bytes = getDiskFree()
    serial = getSerial()
    carrier = getCarrier(context)
    model = getModel()
    battery_percent = getBattery(context)
    advanced = AdvancedInfo(context)
    return this
}

private fun getDefaultTimeZone(): String {
    return try {
        // Converts the JVM default zone to a Joda zone and reports its ID.
        DateTimeZone.forTimeZone(TimeZone.getDefault()).id
    } catch (e: Exception) {
        "Unknown"
    }
}

private fun getLanguage(): String {
    return try {
        Locale.getDefault().toLanguageTag()
    } catch (e: Exception) {
        "Unknown"
    }
}

private fun getNetworkInfo(context: Context): String {
    return try {
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connManager.activeNetworkInfo
        activeNetwork?.typeName ?: "NONE"
    } catch (e: Exception) {
        "Unknown"
    }
}

private fun getDiskTotal(): Long {
    return try {
        // Measures the external storage volume, not internal storage; -1 marks a failed read.
        StatFs(Environment.getExternalStorageDirectory().absolutePath).totalBytes
    } catch (e: Exception) {
        -1L
    }
}

private fun getDiskFree(): Long {
    return try {
        StatFs(Environment.getExternalStorageDirectory().absolutePath).freeBytes
    } catch (e: Exception) {
        -1L
    }
}

private fun getSerial(): String {
    return try {
        Build.SERIAL
    } catch (e: Exception) {
        "Unknown"
    }
}

private fun getCarrier(context: Context): String {
    return try {
        val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telManager.networkOperatorName
    } catch (e: Exception) {
        "Unknown"
    }
}

private fun getModel(): String {
    return try {
        Build.MANUFACTURER + " - " + Build.MODEL + " (" + Build.PRODUCT + ")"
    } catch (e: Exception) {
        "Unknown"
    }
}

@Suppress("DEPRECATION")
private fun getBattery(context: Context): Float {
    return try {
        // Registering a null receiver for the sticky battery-changed broadcast returns the last
        // such Intent without subscribing to later updates.
        val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter ->
            context.registerReceiver(null, ifilter)
        }
        if (batteryStatus == null) {
            return -1f
        }

        val level: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

        // Missing extras default to -1, which maps to the -1 sentinel here.
        if (level < 0 || scale < 0) {
            return -1f
        }

        // Scaled to a percentage; e.g. level 45 with scale 50 gives 90.0.
        return (level.toFloat() / scale) * 100
    } catch (e: Exception) {
        -1f
    }
}
