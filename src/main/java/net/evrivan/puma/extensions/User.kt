/*
 * Checks whether a User can be reached by phone, video chat or email.
 */
package net.evrivan.puma.extensions

import android.content.Context
import android.content.pm.PackageManager
import net.evrivan.cobra.giraffe.enums.UserVideochatMode
import net.evrivan.puma.db.user.User

/**
 * Both conditions must hold: the device reports telephony, and the user has a non-empty phone
 * number.
 */
fun User.canBePhoneCalled(context: Context): Boolean {
    val hasPhoneFeature =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    return hasPhoneFeature && !phone.isNullOrEmpty()
}

fun User.canBeVideoCalled() : Boolean = videoChatMode == UserVideochatMode.OPENTOK

fun User.canBeEmailed() : Boolean = !email.isNullOrEmpty()
