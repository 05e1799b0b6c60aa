package net.evrivan.puma.call.twilio

import kotlin.jvm.functions.Function0

/**
 * Drops the activity's reference to the muted-mic dialog.
 */
class ClearDialogMutedMicAction(
    private val activity: TwilioVideoCallActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.dialogMutedMic = null
    }
}
