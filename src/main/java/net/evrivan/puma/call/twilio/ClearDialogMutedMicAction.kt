/*
 * When invoked, drops the activity's dialogMutedMic reference by setting it to null.
 */
package net.evrivan.puma.call.twilio


class ClearDialogMutedMicAction(
    private val activity: TwilioVideoCallActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.dialogMutedMic = null
    }
}
