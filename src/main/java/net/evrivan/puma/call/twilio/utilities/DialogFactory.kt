/*
 * Builds the AlertDialogs shown during a call and wires the screen's callbacks to their buttons.
 * The caller receives a dialog that is not yet shown and decides when to show it. Two builders
 * inflate custom button layouts and attach listeners to views inside them, so any dismissing there
 * happens in those listeners or callbacks. The rest use the builder's standard buttons. Most
 * dialogs are non-cancelable, so the user must tap a button to close them.
 */
package net.evrivan.puma.call.twilio.utilities

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import net.evrivan.puma.R

class DialogFactory(
    private val ctx: Context,
    private val layoutInflater: LayoutInflater
) {
    /**
     * The custom leave and grant buttons do not dismiss anything themselves; each callback
     * receives the dialog so it can dismiss it or keep it open. With setCancelable(false), the
     * back key and outside taps cannot close the dialog.
     */
    fun buildRecordingConsentDialog(onClickLeave: (AlertDialog) -> Unit, onClickGrant: (AlertDialog) -> Unit): AlertDialog {

        var builder = AlertDialog.Builder(ctx)
            .setTitle(R.string.video_recording_consent)
            .setMessage(R.string.video_recording_consent_info)

        val dialogView = layoutInflater.inflate(R.layout.dialog_give_consent_buttons, null)

        builder.setView(dialogView)

        val dialog = builder.create()

        // Listeners go on views inside the inflated layout, which is the same view handed to the
        // dialog, so they react to taps on the dialog's buttons.
        val negativeButton: View = dialogView.findViewById<Button>(R.id.leaveButton)
        val positiveButton: View = dialogView.findViewById<Button>(R.id.grantButton)

        negativeButton.setOnClickListener {
            onClickLeave(dialog)
        }

        positiveButton.setOnClickListener {
            onClickGrant(dialog)
        }

        dialog.setCancelable(false)


        return dialog
    }

    /**
     * Non-cancelable notice whose only button dismisses it; name is formatted into the info text
     * and may be null.
     */
    fun buildRecordingStoppedDialog(name: String?): AlertDialog {
        return AlertDialog.Builder(ctx)
            .setTitle(ctx.getString(R.string.recording_stopped))
            .setMessage(ctx.getString(R.string.recording_stopped_info, name))
            .setCancelable(false)
            .setPositiveButton(R.string.got_it) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
    }

    /**
     * Standard positive and negative buttons close the dialog automatically after their listeners
     * run, so these callbacks do not need to dismiss it.
     */
    fun buildGameInviteDialog(
        inviterName: String?,
        onClickAccept: () -> Unit,
        onClickDecline: () -> Unit
    ): AlertDialog {
        val dialog = AlertDialog.Builder(ctx)
            .setTitle(R.string.game_invitation)
            .setMessage(ctx.getString(R.string.invited_to_play_game, inviterName))
            .setPositiveButton(R.string.accept) { _, _ ->
                onClickAccept()
            }
            .setNegativeButton(R.string.decline) { _, _ ->
                onClickDecline()
            }
            .create()
        dialog.setCancelable(false)
        return dialog
    }

    fun buildGameInProgressDialog(): AlertDialog {
        return AlertDialog.Builder(ctx)
            .setTitle(ctx.getString(R.string.game_in_progress_title))
            .setMessage(ctx.getString(R.string.game_in_progress_text))
            .setCancelable(false)
            .setPositiveButton(R.string.okay) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
    }

    fun buildRecordStartConfirmationDialog(
        key: String,
        onClickAccept: () -> Unit
    ): AlertDialog {

        // Okay runs the accept callback and then dismisses; Cancel only dismisses, with no
        // callback.
        val dialog = AlertDialog.Builder(ctx)
            .setTitle(ctx.getString(R.string.record_confirmation))
            .setMessage(ctx.getString(R.string.record_confirmation_info))
            .setCancelable(false)
            .setPositiveButton(R.string.okay) { dialog, _ ->
                onClickAccept()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()

        return dialog
    }

    fun buildLeaveCallDialog(
        onClickConfirm: (DialogInterface) -> Unit,
    ): AlertDialog {

        var builder = AlertDialog.Builder(ctx)
            .setTitle(R.string.are_you_sure)
            .setMessage(R.string.are_you_sure_leave_call)

        val dialogView = layoutInflater.inflate(R.layout.dialog_custom_buttons, null)

        builder.setView(dialogView)

        val dialog = builder.create()

        // The leave action is bound to the view with id positiveButton, and stay is bound to the
        // view with id negativeButton.
        val negativeButton: View = dialogView.findViewById<Button>(R.id.positiveButton)
        val positiveButton: View = dialogView.findViewById<Button>(R.id.negativeButton)

        // Dismisses first and then calls back, so onClickConfirm receives an already dismissed
        // dialog.
        negativeButton.setOnClickListener { // Leave
            dialog.dismiss()
            onClickConfirm(dialog)
        }

        positiveButton.setOnClickListener { // Stay
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * This dialog stays cancelable, so closing it with the back key or an outside tap runs neither
     * callback.
     */
    fun buildHostUnmuteAudioDialog(
        onClickConfirm: () -> Unit,
        onClickDecline: () -> Unit
    ): AlertDialog {
        val dialog = AlertDialog.Builder(ctx)
            .setTitle(ctx.getString(R.string.unmute_audio))
            .setMessage(ctx.getString(R.string.host_unmute_mic_msg))
            .setPositiveButton(R.string.unmute_audio) { dialog, _ ->
                dialog.dismiss()
                onClickConfirm()
            }
            .setNegativeButton(R.string.decline) { dialog, _ ->
                dialog.dismiss()
                onClickDecline()
            }
            .create()
        return dialog
    }

    fun buildHostMutedDialog(
        onClickOkay: () -> Unit
    ): AlertDialog {
        // Also cancelable; closing it without tapping okay skips onClickOkay.
        val dialog = AlertDialog.Builder(ctx)
            .setTitle(ctx.getString(R.string.host_mute_title))
            .setMessage(ctx.getString(R.string.host_mute_mic_msg))
            .setPositiveButton(R.string.okay) { _, _ ->
                onClickOkay()
            }
            .create()
        return dialog
    }

    /**
     * Overload of the stopped notice that also reports the acknowledgement. It dismisses before
     * calling onClickOkay.
     */
    fun buildRecordingStoppedDialog(name: String?, onClickOkay: () -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(ctx)
            .setTitle(ctx.getString(R.string.recording_stopped))
            .setMessage(ctx.getString(R.string.recording_stopped_info, name))
            .setCancelable(false)
            .setPositiveButton(R.string.got_it) { dialog, _ ->
                dialog.dismiss()
                onClickOkay()
            }.create()
        return dialog
    }


}
