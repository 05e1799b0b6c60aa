/*
 * Builds a bottom sheet that explains why a permission is needed, showing an icon picked from the
 * permission plus accept and cancel actions. The init block applies branding colors to the dialog
 * theme before inflating, fills in the texts and wires both buttons. Each button runs its current
 * callback and then dismisses the sheet. By default accepting opens this app's system details
 * settings page; callers can replace onAccept or set onDecline after construction.
 */
package net.evrivan.puma.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.evrivan.puma.R
import net.evrivan.puma.app.Branding
import net.evrivan.puma.extensions.applyBrandingColors

class PermissionBottomSheet(
    parentContext: Context,
    branding: Branding,
    explanation: String,
    mainPermission: String,
    withSettings: Boolean = true,
): BottomSheetDialog(parentContext) {
    init {
        context.theme.applyBrandingColors(branding)
        val view = layoutInflater.inflate(R.layout.bottom_sheet_permission, null)
        // With settings, the explanation is formatted into permission_explanation_with_settings
        // together with the go-to-settings label; otherwise it is shown as is and the accept
        // button reads ok.
        if (withSettings)
            view.findViewById<AppCompatTextView>(R.id.tvPermissionExplanation).text = context.getString(
                R.string.permission_explanation_with_settings, explanation, context.getString(R.string.permission_go_to_settings))
         else {
            view.findViewById<AppCompatTextView>(R.id.tvPermissionExplanation).setText(explanation)
            view.findViewById<AppCompatTextView>(R.id.tvPermissionAccept).setText(R.string.ok)
        }

        view.findViewById<AppCompatImageView>(R.id.ivPermissionIcon).setImageResource(getPermissionIconRes(mainPermission))
        view.findViewById<AppCompatTextView>(R.id.tvPermissionAccept).setOnClickListener { accept() }
        view.findViewById<AppCompatTextView>(R.id.tvPermissionCancel).setOnClickListener { decline() }
        setContentView(view)
    }

    /**
     * Declared after init but read only when a button is clicked, so the listeners see whatever
     * value has been assigned by then.
     */
    var onAccept: () -> Unit = { startAndroidSettings() }
    var onDecline: (() -> Unit)? = null

    private fun accept() {
        onAccept()
        dismiss()
    }

    private fun decline() {
        onDecline?.invoke()
        dismiss()
    }

    private fun startAndroidSettings() {
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package name here is a fixed string, not read from the context.
        settingsIntent.data = Uri.fromParts("package", "net.evrivan.puma", null)
        context.startActivity(settingsIntent)
    }

    /**
     * Several storage and media permissions share the folder icon, and any permission not listed
     * falls back to the launcher foreground.
     */
    private fun getPermissionIconRes(permission: String) = when(permission) {
        Manifest.permission.POST_NOTIFICATIONS -> R.drawable.ic_notifications_active_black_24dp
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO -> R.drawable.ic_folder_black_24dp
        Manifest.permission.CALL_PHONE -> R.drawable.ic_phone_black_24dp
        Manifest.permission.CAMERA -> R.drawable.ic_camera_alt_white_24dp
        Manifest.permission.READ_CONTACTS -> R.drawable.ic_contacts_white_24dp
        else -> R.mipmap.ic_launcher_foreground
    }
}
