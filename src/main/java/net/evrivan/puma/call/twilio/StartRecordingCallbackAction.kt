/*
 * Routes an ApiResponse carrying an Int to the activity's startRecordingCallback, wherever a
 * one-argument function is expected.
 */
package net.evrivan.puma.call.twilio


import net.evrivan.puma.api.ApiResponse

class StartRecordingCallbackAction(
    private val activity: TwilioVideoCallActivity
) : Function1<ApiResponse<Int>, Unit> {
    override fun invoke(response: ApiResponse<Int>) {
        activity.startRecordingCallback(response)
    }
}
