/*
 * Forwards a chosen response for the stored videocall key to the view model's missedResponse,
 * along with the other user's pid.
 */
package net.evrivan.puma.call.twilio


class MissedResponseAction(
    private val activity: TwilioVideoCallActivity,
    private val videocallKey: String
) : Function1<String, Unit> {
    override fun invoke(response: String) {
        activity.vm.missedResponse(videocallKey, response, activity.vm.videocall.otherUser.pid)
    }
}
