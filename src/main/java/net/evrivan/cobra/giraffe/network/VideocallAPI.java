package net.evrivan.cobra.giraffe.network;

import java.util.Locale;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.enums.VideocallEndReason;
import net.evrivan.cobra.giraffe.enums.VideochatFeedbackQuality;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.InvitableContactsResult;
import net.evrivan.cobra.giraffe.results.VideocallInitiateResult;
import net.evrivan.cobra.giraffe.results.VideocallJoinResult;
import net.evrivan.cobra.giraffe.results.VideocallListParticipantsResult;

/**
 * Static wrappers over the /videocall endpoints (Twilio video calls, keyed by videocall_key). Each
 * operation has one private builder that holds its parameters; the public methods call
 * BlockingResult or AsyncResult on it.
 */
public final class VideocallAPI {
    //region Initiate
    /**
     * Initiates a new videocall with a contact.
     *
     * @param targetUserId The contact to call on the remote side.
     * @param clientId The client's unique identifier or serial number.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void InitiateAsync(final GiraffeContext context, final int targetUserId, final String clientId, final GiraffeCallback<VideocallInitiateResult> callback) {
        VideocallAPI._Initiate(context, targetUserId, clientId).AsyncResult(callback);
    }

    private static GiraffeResult<VideocallInitiateResult> _Initiate(final GiraffeContext context, final int targetUserId, final String clientId) {
        return new GiraffeCall(context, "/videocall/initiate").UseSession()
                .Use("target_user", targetUserId)
                .Use("client", clientId)
                .Returns(VideocallInitiateResult.class);
    }
    //endregion

    //region Answer
    /**
     * Marks the current user's ringing place in a videocall as answered.
     *
     * @param videocallKey The call to use.
     * @param identity The local participant's identity in the call, or null.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void AnswerAsync(final GiraffeContext context, final String videocallKey, final String identity, final GiraffeCallback<Integer> callback) {
        VideocallAPI._Answer(context, videocallKey, identity).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _Answer(final GiraffeContext context, final String videocallKey, final String identity) {
        return new GiraffeCall(context, "/videocall/answer").UseSession()
                .Use("videocall_key", videocallKey)
                .Use("identity", identity)
                .ReturnsCode();
    }
    //endregion

    //region Join
    /**
     * Exchanges a call link token for the access token and identity of the current user in the call.
     *
     * @param clientId The client's unique identifier or serial number.
     * @param token The token from the call link.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void JoinAsync(final GiraffeContext context, final String clientId, final String token, final GiraffeCallback<VideocallJoinResult> callback) {
        VideocallAPI._Join(context, clientId, token).AsyncResult(callback);
    }

    private static GiraffeResult<VideocallJoinResult> _Join(final GiraffeContext context, final String clientId, final String token) {
        return new GiraffeCall(context, "/videocall/join").UseSession()
                .Use("client", clientId)
                .Use("token", token)
                .Returns(VideocallJoinResult.class);
    }
    //endregion

    //region List Participants
    /**
     * Lists the participants of a videocall.
     *
     * @param videocallKey The call to use.
     * @param identity The local participant's identity in the call.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void ListParticipantsAsync(final GiraffeContext context, final String videocallKey, final String identity, final GiraffeCallback<VideocallListParticipantsResult> callback) {
        VideocallAPI._ListParticipants(context, videocallKey, identity).AsyncResult(callback);
    }

    private static GiraffeResult<VideocallListParticipantsResult> _ListParticipants(final GiraffeContext context, final String videocallKey, final String identity) {
        return new GiraffeCall(context, "/videocall/list_participants").UseSession()
                .Use("videocall_key", videocallKey)
                .Use("identity", identity)
                .Returns(VideocallListParticipantsResult.class);
    }
    //endregion

    //region End
    /**
     * Leaves a videocall.
     *
     * @param videocallKey The call to use.
     * @param reason The reason that the call ended.
     * @param identity The local participant's identity in the call, or null.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void EndCall(final GiraffeContext context, final String videocallKey, final VideocallEndReason reason, final String identity) throws Exception {
        VideocallAPI._EndCall(context, videocallKey, reason, identity).BlockingResult();
    }

    /**
     * Leaves a videocall.
     *
     * @param videocallKey The call to use.
     * @param reason The reason that the call ended.
     * @param identity The local participant's identity in the call, or null.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void EndCallAsync(final GiraffeContext context, final String videocallKey, final VideocallEndReason reason, final String identity, final GiraffeCallback<Integer> callback) {
        VideocallAPI._EndCall(context, videocallKey, reason, identity).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _EndCall(final GiraffeContext context, final String videocallKey, final VideocallEndReason reason, final String identity) {
        return new GiraffeCall(context, "/videocall/end").UseSession()
                .Use("videocall_key", videocallKey)
                .Use("reason", reason != null ? reason.toString().toLowerCase(Locale.ROOT) : null)
                .Use("identity", identity)
                .ReturnsCode();
    }
    //endregion

    //region Decline
    /**
     * Declines a ringing videocall.
     *
     * @param videocallKey The call to use.
     * @param reason The reason that the call was declined, or null.
     * @param identity The local participant's identity in the call, or null.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void Decline(final GiraffeContext context, final String videocallKey, final VideocallEndReason reason, final String identity) throws Exception {
        VideocallAPI._Decline(context, videocallKey, reason, identity).BlockingResult();
    }

    /**
     * Declines a ringing videocall.
     *
     * @param videocallKey The call to use.
     * @param reason The reason that the call was declined, or null.
     * @param identity The local participant's identity in the call, or null.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void DeclineAsync(final GiraffeContext context, final String videocallKey, final VideocallEndReason reason, final String identity, final GiraffeCallback<Integer> callback) {
        VideocallAPI._Decline(context, videocallKey, reason, identity).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _Decline(final GiraffeContext context, final String videocallKey, final VideocallEndReason reason, final String identity) {
        return new GiraffeCall(context, "/videocall/decline").UseSession()
                .Use("videocall_key", videocallKey)
                .Use("reason", reason != null ? reason.toString().toLowerCase(Locale.ROOT) : null)
                .Use("identity", identity)
                .ReturnsCode();
    }
    //endregion

    //region Responses
    /**
     * Sends a quick message to the caller of a videocall that was declined.
     *
     * @param videocallKey The call to use.
     * @param message The message text.
     * @param identity The local participant's identity in the call, or null.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void ResponseDeclinedAsync(final GiraffeContext context, final String videocallKey, final String message, final String identity, final GiraffeCallback<Integer> callback) {
        VideocallAPI._ResponseDeclined(context, videocallKey, message, identity).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _ResponseDeclined(final GiraffeContext context, final String videocallKey, final String message, final String identity) {
        return new GiraffeCall(context, "/videocall/response_declined").UseSession()
                .Use("videocall_key", videocallKey)
                .Use("message", message)
                .Use("identity", identity)
                .ReturnsCode();
    }

    /**
     * Sends a quick message to a participant who missed a videocall.
     *
     * @param videocallKey The call to use.
     * @param message The message text.
     * @param targetPid The public id of the user who missed the call.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void ResponseMissedAsync(final GiraffeContext context, final String videocallKey, final String message, final String targetPid, final GiraffeCallback<Integer> callback) {
        VideocallAPI._ResponseMissed(context, videocallKey, message, targetPid).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _ResponseMissed(final GiraffeContext context, final String videocallKey, final String message, final String targetPid) {
        return new GiraffeCall(context, "/videocall/response_missed").UseSession()
                .Use("videocall_key", videocallKey)
                .Use("message", message)
                .Use("target_pid", targetPid)
                .ReturnsCode();
    }
    //endregion

    //region Invite
    /**
     * Lists the contacts that can be invited into a videocall.
     *
     * @param videocallKey The call to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void InvitableContactsAsync(final GiraffeContext context, final String videocallKey, final GiraffeCallback<InvitableContactsResult> callback) {
        VideocallAPI._InvitableContacts(context, videocallKey).AsyncResult(callback);
    }

    private static GiraffeResult<InvitableContactsResult> _InvitableContacts(final GiraffeContext context, final String videocallKey) {
        return new GiraffeCall(context, "/videocall/invitable_contacts").UseSession()
                .Use("videocall_key", videocallKey)
                .Returns(InvitableContactsResult.class);
    }

    /**
     * Invites a contact into a videocall.
     *
     * @param videocallKey The call to use.
     * @param targetPid The public id of the contact to invite.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void InviteAsync(final GiraffeContext context, final String videocallKey, final String targetPid, final GiraffeCallback<Integer> callback) {
        VideocallAPI._Invite(context, videocallKey, targetPid).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _Invite(final GiraffeContext context, final String videocallKey, final String targetPid) {
        return new GiraffeCall(context, "/videocall/invite").UseSession()
                .Use("videocall_key", videocallKey)
                .Use("target_pid", targetPid)
                .ReturnsCode();
    }
    //endregion

    //region Recording
    /**
     * Starts recording a videocall.
     *
     * @param videocallKey The call to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void StartRecordingAsync(final GiraffeContext context, final String videocallKey, final GiraffeCallback<Integer> callback) {
        VideocallAPI._Recording(context, "/videocall/start_recording", videocallKey).AsyncResult(callback);
    }

    /**
     * Stops recording a videocall.
     *
     * @param videocallKey The call to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void StopRecordingAsync(final GiraffeContext context, final String videocallKey, final GiraffeCallback<Integer> callback) {
        VideocallAPI._Recording(context, "/videocall/stop_recording", videocallKey).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _Recording(final GiraffeContext context, final String path, final String videocallKey) {
        return new GiraffeCall(context, path).UseSession()
                .Use("videocall_key", videocallKey)
                .ReturnsCode();
    }
    //endregion

    //region Feedback
    /**
     * To submit feedback quality after a call ends.
     *
     * @param videocallKey The call to use.
     * @param identity The local participant's identity in the call.
     * @param clientId The client's unique identifier or serial number.
     * @param quality The feedback quality of the call, or null.
     * @param flagAudio (Optional) Whether there was an audio problem, or null for no problem.
     * @param flagVideo (Optional) Whether there was a video problem, or null for no problem.
     * @param flagSkip (Optional) Whether there was a frame-skipping problem, or null for no problem.
     * @param flagClose (Optional) The close flag, or null.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void SubmitFeedbackAsync(final GiraffeContext context, final String videocallKey, final String identity, final String clientId, final VideochatFeedbackQuality quality, final Boolean flagAudio, final Boolean flagVideo, final Boolean flagSkip, final Boolean flagClose, final GiraffeCallback<Integer> callback) {
        VideocallAPI._SubmitFeedback(context, videocallKey, identity, clientId, quality, flagAudio, flagVideo, flagSkip, flagClose).AsyncResult(callback);
    }

    /**
     * Like the videochat form: quality is lowercased, and a null quality or flag omits the
     * parameter.
     */
    private static GiraffeResult<Integer> _SubmitFeedback(final GiraffeContext context, final String videocallKey, final String identity, final String clientId, final VideochatFeedbackQuality quality, final Boolean flagAudio, final Boolean flagVideo, final Boolean flagSkip, final Boolean flagClose) {
        final GiraffeCall call = new GiraffeCall(context, "/videocall/submit_feedback").UseSession()
                .Use("videocall_key", videocallKey)
                .Use("identity", identity)
                .Use("client", clientId);

        if (quality != null)
            call.Use("quality", quality.toString().toLowerCase(Locale.ROOT));

        if (flagAudio != null)
            call.Use("flag_audio", flagAudio);

        if (flagVideo != null)
            call.Use("flag_video", flagVideo);

        if (flagSkip != null)
            call.Use("flag_skip", flagSkip);

        if (flagClose != null)
            call.Use("flag_close", flagClose);

        return call.ReturnsCode();
    }

    /**
     * To enable or disable the call feedback prompt for the current user.
     *
     * @param clientId The client's unique identifier or serial number.
     * @param value True to enable, or false to disable.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void UpdateFeedbackConfigAsync(final GiraffeContext context, final String clientId, final boolean value, final GiraffeCallback<Integer> callback) {
        VideocallAPI._UpdateFeedbackConfig(context, clientId, value).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _UpdateFeedbackConfig(final GiraffeContext context, final String clientId, final boolean value) {
        return new GiraffeCall(context, "/videocall/update_feedback_config").UseSession()
                .Use("client", clientId)
                .Use("value", value)
                .ReturnsCode();
    }
    //endregion
}
