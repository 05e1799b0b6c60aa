package net.evrivan.puma.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import net.evrivan.puma.db.media.Media
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.util.ProviderPath
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.onMainThread

fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun Context.getDrawableCompat(@DrawableRes drawable: Int): Drawable? = ContextCompat.getDrawable(this, drawable)

fun Context.hideKeyboard(view: View) {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * The versionName of the installed app, e.g. "c60171-b3190".
 */
fun Context.getAppVersion(): String = packageManager.getPackageInfo(packageName, 0).versionName

val Context.appVersionCode: Int
    get() = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()

fun Context.getAndroidId(): String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

/**
 * A debuggable build is one made locally rather than for release.
 */
fun Context.isLocalBuild(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

/**
 * Offers the post's photo to other apps: the full-size image is fetched through Picasso, saved
 * under the shared provider path and handed to the system share chooser.
 */
fun Context.showPostShareMenu(picassoManager: PicassoManager, media: Media) {
    onBackgroundThread {
        val uri = try {
            picassoManager.load(media, "default").get().saveWithProvider(this, ProviderPath.SHARED)
        } catch (e: Exception) {
            e.printStackTrace()
            return@onBackgroundThread
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        onMainThread {
            startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
