/*
 * Calls setMicEnable(true) on the activity, then sets dialogUnmuteMicIsOpen to false.
 */
package net.evrivan.puma.call.twilio


class UnmuteMicAction(
    private val activity: TwilioVideoCallActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.setMicEnable(true)
        activity.dialogUnmuteMicIsOpen = false
    }
}
