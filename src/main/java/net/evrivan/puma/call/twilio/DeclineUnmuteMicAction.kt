/*
 * Sends an audio-unmute decline through the activity's dataTrackManager, then records
 * dialogUnmuteMicIsOpen as false.
 */
package net.evrivan.puma.call.twilio


class DeclineUnmuteMicAction(
    private val activity: TwilioVideoCallActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.dataTrackManager.sendAudioUnmuteDecline()
        activity.dialogUnmuteMicIsOpen = false
    }
}
