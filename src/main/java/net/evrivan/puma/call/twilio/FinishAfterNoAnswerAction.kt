package net.evrivan.puma.call.twilio

import kotlin.jvm.functions.Function0

/**
 * Finishes through the activity's finishAndClosePuma each time it is invoked.
 */
class FinishAfterNoAnswerAction(
    private val activity: TwilioVideoCallActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.finishAndClosePuma()
    }
}
