/*
 * Asks the activity's view model to end the call, always passing the VideocallEndReason fixed at
 * construction.
 */
package net.evrivan.puma.call.twilio


import net.evrivan.cobra.giraffe.enums.VideocallEndReason

class EndCallAction(
    private val activity: TwilioVideoCallActivity,
    private val endReason: VideocallEndReason
) : Function0<Unit> {

    override fun invoke() {
        activity.vm.endCall(endReason)
    }
}
