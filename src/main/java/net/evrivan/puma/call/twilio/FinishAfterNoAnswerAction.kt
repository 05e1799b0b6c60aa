/*
 * Delegates to the activity's finishAndClosePuma each time it is invoked.
 */
package net.evrivan.puma.call.twilio


class FinishAfterNoAnswerAction(
    private val activity: TwilioVideoCallActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.finishAndClosePuma()
    }
}
