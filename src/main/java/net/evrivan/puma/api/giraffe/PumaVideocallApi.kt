/*
 * Declares the videocall operations callers use: answering, declining, ending, initiating,
 * inviting, joining, listing participants, responding, recording and feedback. Fourteen of the
 * sixteen functions return an ApiHandler typed to their result. declineSync and endSync return
 * nothing, so callers of those get no handler through which to see a result.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.cobra.giraffe.enums.VideochatFeedbackQuality
import net.evrivan.cobra.giraffe.results.InvitableContactsResult
import net.evrivan.cobra.giraffe.results.VideocallInitiateResult
import net.evrivan.cobra.giraffe.results.VideocallJoinResult
import net.evrivan.cobra.giraffe.results.VideocallListParticipantsResult
import net.evrivan.puma.api.ApiHandler

interface PumaVideocallApi {
    fun answer(callId: String, participantId: String?): ApiHandler<Int>

    fun decline(callId: String, endReason: VideocallEndReason?, participantId: String?): ApiHandler<Int>

    /**
     * Takes the same arguments as decline but returns Unit, so no result or error comes back
     * through an ApiHandler.
     */
    fun declineSync(callId: String, endReason: VideocallEndReason?, participantId: String?)

    /**
     * end needs a non-null participantId, while endSync accepts null. Both need a non-null
     * endReason.
     */
    fun end(callId: String, endReason: VideocallEndReason, participantId: String): ApiHandler<Int>

    fun endSync(callId: String, endReason: VideocallEndReason, participantId: String?)

    /**
     * contactTargetId is an Int here, while contactRemove in PumaUserApiImpl takes its target id
     * as a Long.
     */
    fun initiate(contactTargetId: Int): ApiHandler<VideocallInitiateResult>

    fun invitableContacts(callId: String): ApiHandler<InvitableContactsResult>

    fun invite(callId: String, participantId: String): ApiHandler<Int>

    fun join(callId: String): ApiHandler<VideocallJoinResult>

    fun listParticipants(callId: String, participantId: String):
        ApiHandler<VideocallListParticipantsResult>

    fun responseDecline(callId: String, multicallModel: String, participantId: String?):
        ApiHandler<Int>

    /**
     * participantId is required here but nullable in responseDecline.
     */
    fun responseMissed(callId: String, multicallModel: String, participantId: String):
        ApiHandler<Int>

    fun startRecording(callId: String): ApiHandler<Int>

    fun stopRecording(callId: String): ApiHandler<Int>

    /**
     * quality, audio, video, freezing and suggestion are nullable. Each can therefore be left as
     * null rather than forced to a value.
     */
    fun submitFeedback(
        callId: String,
        participantId: String,
        quality: VideochatFeedbackQuality?,
        audio: Boolean?,
        video: Boolean?,
        freezing: Boolean?,
        suggestion: Boolean?,
    ): ApiHandler<Int>

    /**
     * Takes only a flag and no callId, so the setting is not tied to any one call.
     */
    fun updateFeedbackConfig(feedbackEnabled: Boolean): ApiHandler<Int>
}
