package net.evrivan.cobra.giraffe.network;

import java.util.Locale;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.enums.VideochatEndReason;
import net.evrivan.cobra.giraffe.enums.VideochatFeedbackQuality;
import net.evrivan.cobra.giraffe.enums.VideochatMode;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.VideochatArchiveResult;
import net.evrivan.cobra.giraffe.results.VideochatConnectResult;
import net.evrivan.cobra.giraffe.results.VideochatInitiateResult;
import net.evrivan.cobra.giraffe.results.VideochatStatusResult;

/**
 * Static wrappers over the /videochat endpoints. Each operation has one private builder that holds
 * its parameters and registered server codes. The public blocking and Async methods differ only in
 * calling BlockingResult or AsyncResult, so parameter or code changes belong in the builder and
 * then apply to both.
 */
public final class VideochatAPI {
    //region Initiate
    /**
     * Initiates a new videochat session.
     *
     * @param clientId The client's unique identifier or serial number.
     * @param targetUserId The contact to call on the remote side.
     * @return The server object that created the chat session.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static VideochatInitiateResult Initiate(final GiraffeContext context, final String clientId, final int targetUserId) throws Exception {
        // Always uses VideochatMode.FULL; callers needing another mode must use the overload that
        // takes a mode.
        return VideochatAPI._Initiate(context, clientId, targetUserId, VideochatMode.FULL).BlockingResult();
    }

    /**
     * Initiates a new videochat session.
     *
     * @param clientId The client's unique identifier or serial number.
     * @param targetUserId The contact to call on the remote side.
     * @param mode Which mode to use to connect the call (full/audio)
     * @return The server object that created the chat session.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static VideochatInitiateResult Initiate(final GiraffeContext context, final String clientId, final int targetUserId, final VideochatMode mode) throws Exception {
        return VideochatAPI._Initiate(context, clientId, targetUserId, mode).BlockingResult();
    }

    /**
     * Initiates a new videochat session.
     *
     * @param clientId The client's unique identifier or serial number.
     * @param targetUserId The contact to call on the remote side.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void InitiateAsync(final GiraffeContext context, final String clientId, final int targetUserId, final GiraffeCallback<VideochatInitiateResult> callback) {
        // Same default as the blocking form: the mode is always VideochatMode.FULL here.
        VideochatAPI._Initiate(context, clientId, targetUserId, VideochatMode.FULL).AsyncResult(callback);
    }

    /**
     * Initiates a new videochat session.
     *
     * @param clientId The client's unique identifier or serial number.
     * @param targetUserId The contact to call on the remote side.
     * @param mode Which mode to use to connect the call (full/audio)
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void InitiateAsync(final GiraffeContext context, final String clientId, final int targetUserId, final VideochatMode mode, final GiraffeCallback<VideochatInitiateResult> callback) {
        VideochatAPI._Initiate(context, clientId, targetUserId, mode).AsyncResult(callback);
    }

    private static GiraffeResult<VideochatInitiateResult> _Initiate(final GiraffeContext context, final String clientId, final int targetUserId, final VideochatMode mode) {
        return new GiraffeCall(context, "/videochat/initiate").UseSession()
                .Use("client", clientId)
                .Use("target_user", targetUserId)
                .Use("mode", mode.toString().toLowerCase(Locale.ROOT))
                .IgnoreWarning(240401, "The target_user does not have any registered devices")
                .Throws(2401, "The target_user is not a contact of the current user")
                .Throws(2404, "The target_user does not have any registered devices")
                .Throws(2411, "There was a problem with the opentok service")
                .Throws(2402, "The target user is not accepting video calls")
                .Returns(VideochatInitiateResult.class);
    }
    //endregion

    //region Answer
    /**
     * Marks an "initiated" chat as "connected".
     *
     * @param chatId The chat to use.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void Answer(final GiraffeContext context, final String chatId) throws Exception {
         // The integer code from ReturnsCode is dropped, so a blocking caller learns about failure
         // only through the thrown exception.
         VideochatAPI._Answer(context, chatId).BlockingResult();
    }

    /**
     * Marks an "initiated" chat as "connected".
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void AnswerAsync(final GiraffeContext context, final String chatId, final GiraffeCallback<Integer> callback) {
        // The callback receives the Integer code that the blocking form discards.
        VideochatAPI._Answer(context, chatId).AsyncResult(callback);
    }

    /**
     * Only the chat's recipient may answer (2505), and only while the chat is ringing (2508). The
     * 25xx codes here are also reused by the archive builders.
     */
    private static GiraffeResult<Integer> _Answer(final GiraffeContext context, final String chatId) {
        return new GiraffeCall(context, "/videochat/answer").UseSession()
                .Use("chat_id", chatId)
                .Throws(2501, "The chat_id is not valid")
                .Throws(2505, "The current user is not the recipient of the chat")
                .Throws(2508, "The chat was not in the `ringing` state")
                .ReturnsCode();
    }
    //endregion

    //region Hangup
    /**
     * Gracefully ends a connected videochat session.
     *
     * @param chatId The chat to use.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void Hangup(final GiraffeContext context, final String chatId) throws Exception {
        // Passes a null reason. The builder then skips toString and hands null to Use for the
        // reason parameter.
        VideochatAPI._Hangup(context, chatId, null).BlockingResult();
    }

    /**
     * Gracefully ends a connected videochat session.
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void HangupAsync(final GiraffeContext context, final String chatId, final GiraffeCallback<Integer> callback) {
        VideochatAPI._Hangup(context, chatId, null).AsyncResult(callback);
    }

    /**
     * Gracefully ends a connected videochat session.
     *
     * @param chatId The chat to use.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void Hangup(final GiraffeContext context, final String chatId, final VideochatEndReason reason) throws Exception {
        VideochatAPI._Hangup(context, chatId, reason).BlockingResult();
    }

    /**
     * Gracefully ends a connected videochat session.
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void HangupAsync(final GiraffeContext context, final String chatId, final VideochatEndReason reason, final GiraffeCallback<Integer> callback) {
        VideochatAPI._Hangup(context, chatId, reason).AsyncResult(callback);
    }

    /**
     * Any participant may hang up (2604), but only once the chat is connected (2607). A chat still
     * ringing is ended through Cancel by the sender or Decline by the recipient. The reason is
     * lowercased with Locale.ROOT for the same reason as the mode in _Initiate.
     */
    private static GiraffeResult<Integer> _Hangup(final GiraffeContext context, final String chatId, final VideochatEndReason reason) {
        return new GiraffeCall(context, "/videochat/hangup").UseSession()
                .Use("chat_id", chatId)
                .Use("reason", reason != null ? reason.toString().toLowerCase(Locale.ROOT) : null)
                .Throws(2601, "The chat_id is not valid")
                .Throws(2604, "The current user is not a participant in the chat")
                .Throws(2607, "The chat was not in the `connected` state")
                .ReturnsCode();
    }
    //endregion

    //region Cancel
    /**
     * Cancels an "initiated" chat.
     *
     * @param chatId The chat to use.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void Cancel(final GiraffeContext context, final String chatId) throws Exception {
        // A null reason is passed, so no reason text is built. The chat must still be ringing when
        // this runs.
        VideochatAPI._Cancel(context, chatId, null).BlockingResult();
    }

    /**
     * Cancels an "initiated" chat.
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void CancelAsync(final GiraffeContext context, final String chatId, final GiraffeCallback<Integer> callback) {
        VideochatAPI._Cancel(context, chatId, null).AsyncResult(callback);
    }

    /**
     * Cancels an "initiated" chat.
     *
     * @param chatId The chat to use.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void Cancel(final GiraffeContext context, final String chatId, final VideochatEndReason reason) throws Exception {
        VideochatAPI._Cancel(context, chatId, reason).BlockingResult();
    }

    /**
     * Cancels an "initiated" chat.
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void CancelAsync(final GiraffeContext context, final String chatId, final VideochatEndReason reason, final GiraffeCallback<Integer> callback) {
        VideochatAPI._Cancel(context, chatId, reason).AsyncResult(callback);
    }

    /**
     * Only the sender may cancel (2704), and only while the chat is ringing (2709). This mirrors
     * _Decline, which covers the recipient's side.
     */
    private static GiraffeResult<Integer> _Cancel(final GiraffeContext context, final String chatId, final VideochatEndReason reason) {
        return new GiraffeCall(context, "/videochat/cancel").UseSession()
                .Use("chat_id", chatId)
                .Use("reason", reason != null ? reason.toString().toLowerCase(Locale.ROOT) : null)
                .Throws(2701, "The chat_id is not valid")
                .Throws(2704, "The current user is not the sender in the chat")
                .Throws(2709, "The chat was not in the `ringing` state")
                .ReturnsCode();
    }
    //endregion

    //region End
    /**
     * Ends a videochat session.
     *
     * @param chatId The chat to use.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void End(final GiraffeContext context, final String chatId) throws Exception {
        VideochatAPI._End(context, chatId, null).BlockingResult();
    }

    /**
     * Ends a videochat session.
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void EndAsync(final GiraffeContext context, final String chatId, final GiraffeCallback<Integer> callback) {
        VideochatAPI._End(context, chatId, null).AsyncResult(callback);
    }

    /**
     * Ends a videochat session.
     *
     * @param chatId The chat to use.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void End(final GiraffeContext context, final String chatId, final VideochatEndReason reason) throws Exception {
        VideochatAPI._End(context, chatId, reason).BlockingResult();
    }

    /**
     * Ends a videochat session.
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void EndAsync(final GiraffeContext context, final String chatId, final VideochatEndReason reason, final GiraffeCallback<Integer> callback) {
        VideochatAPI._End(context, chatId, reason).AsyncResult(callback);
    }

    /**
     * Unlike hangup, cancel and decline, no state code is registered here. The only checks listed
     * are a valid chat id and that the caller is a participant.
     */
    private static GiraffeResult<Integer> _End(final GiraffeContext context, final String chatId, final VideochatEndReason reason) {
        return new GiraffeCall(context, "/videochat/end").UseSession()
                .Use("chat_id", chatId)
                .Use("reason", reason != null ? reason.toString().toLowerCase(Locale.ROOT) : null)
                .Throws(2851, "The chat_id is not valid")
                .Throws(2854, "The current user is not a participant in the chat")
                .ReturnsCode();
    }
    //endregion

    //region Decline
    /**
     * Marks an "initiated" chat as "declined".
     *
     * @param chatId The chat to use.
     * @param reason The reason that the chat was declined.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void Decline(final GiraffeContext context, final String chatId, final VideochatEndReason reason) throws Exception {
        // reason may be null here as well; the builder then skips the conversion.
        VideochatAPI._Decline(context, chatId, reason).BlockingResult();
    }

    /**
     * Marks an "initiated" chat as "declined".
     *
     * @param chatId The chat to use.
     * @param reason The reason that the chat was declined.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void DeclineAsync(final GiraffeContext context, final String chatId, final VideochatEndReason reason, final GiraffeCallback<Integer> callback) {
        VideochatAPI._Decline(context, chatId, reason).AsyncResult(callback);
    }

    /**
     * Only the recipient may decline (2804), and only while the chat is ringing (2809).
     */
    private static GiraffeResult<Integer> _Decline(final GiraffeContext context, final String chatId, final VideochatEndReason reason) {
        return new GiraffeCall(context, "/videochat/decline").UseSession()
                .Use("chat_id", chatId)
                .Use("reason", reason != null ? reason.toString().toLowerCase(Locale.ROOT) : null)
                .Throws(2801, "The chat_id is not valid")
                .Throws(2804, "The current user is not a recipient in the chat")
                .Throws(2809, "The chat was not in the `ringing` state")
                .ReturnsCode();
    }
    //endregion

    //region Status
    /**
     * Gets the current status of a videochat session.
     *
     * @param chatId The chat to use.
     * @return The server object with the latest status information.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static VideochatStatusResult Status(final GiraffeContext context, final String chatId) throws Exception {
        // Read-only lookup; the chat's state is unchanged by this call.
        return VideochatAPI._Status(context, chatId).BlockingResult();
    }

    /**
     * Gets the current status of a videochat session.
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void StatusAsync(final GiraffeContext context, final String chatId, final GiraffeCallback<VideochatStatusResult> callback) {
        VideochatAPI._Status(context, chatId).AsyncResult(callback);
    }

    /**
     * Any participant may query status (2904). No state requirement is registered, so it works
     * whatever stage the chat is in.
     */
    private static GiraffeResult<VideochatStatusResult> _Status(final GiraffeContext context, final String chatId) {
        return new GiraffeCall(context, "/videochat/status").UseSession()
                .Use("chat_id", chatId)
                .Throws(2901, "The chat_id is not valid")
                .Throws(2904, "The current user is not a participant in the chat")
                .Returns(VideochatStatusResult.class);
    }
    //endregion

    //region Response
    /**
     * Marks an "initiated" chat as "connected" (accepted) or "declined" (not accepted).
     *
     * @param chatId The chat to use.
     * @param response Either "accepted" or "declined" to set the state of a chat.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void Response(final GiraffeContext context, final String chatId, final String response) throws Exception {
        // response is sent verbatim, with no check or lowercasing on this side. The documented
        // values are "accepted" and "declined".
        VideochatAPI._Response(context, chatId, response).BlockingResult();
    }

    /**
     * Marks an "initiated" chat as "connected" (accepted) or "declined" (not accepted).
     *
     * @param chatId The chat to use.
     * @param response Either "accepted" or "declined" to set the state of a chat.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void ResponseAsync(final GiraffeContext context, final String chatId, final String response, final GiraffeCallback<Integer> callback) {
        VideochatAPI._Response(context, chatId, response).AsyncResult(callback);
    }

    /**
     * Registers exactly the same codes and messages as _Decline (2801, 2804, 2809). An error from
     * this call cannot be told apart from a decline error by code alone.
     */
    private static GiraffeResult<Integer> _Response(final GiraffeContext context, final String chatId, final String response) {
        return new GiraffeCall(context, "/videochat/response").UseSession()
                .Use("chat_id", chatId)
                .Use("response", response)
                .Throws(2801, "The chat_id is not valid")
                .Throws(2804, "The current user is not a recipient in the chat")
                .Throws(2809, "The chat was not in the `ringing` state")
                .ReturnsCode();
    }
    //endregion

    //region Connect
    /**
     * Exchanges a connection token for a session ID and unique token.
     *
     * @param token A token submitted from a push notification.
     * @param clientId The client's unique identifier or serial number.
     * @return The server object with details about the chat session.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static VideochatConnectResult Connect(final GiraffeContext context, final String token, final String clientId) throws Exception {
        // This is the only call in the class built without UseSession. The push-notification token
        // and the client id are the only inputs sent.
        return VideochatAPI._Connect(context, token, clientId).BlockingResult();
    }

    /**
     * Exchanges a connection token for a session ID and unique token.
     *
     * @param token A token submitted from a push notification.
     * @param clientId The client's unique identifier or serial number.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void Connect(final GiraffeContext context, final String token, final String clientId, final GiraffeCallback<VideochatConnectResult> callback) {
        // The async overload keeps the name Connect instead of ConnectAsync. It is selected only
        // by the trailing callback parameter.
        VideochatAPI._Connect(context, token, clientId).AsyncResult(callback);
    }

    /**
     * 3605 is the only registered code, which is raised when the chat has already ended by the
     * time the token is exchanged.
     */
    private static GiraffeResult<VideochatConnectResult> _Connect(final GiraffeContext context, final String token, final String clientId) {
        return new GiraffeCall(context, "/videochat/connect")
            .Use("token", token)
            .Use("client", clientId)
            .Throws(3605, "Video chat has already ended")
            .Returns(VideochatConnectResult.class);
    }
    //endregion

    //region Export Logs
    /**
     * Marks an "connected" chat to send a client's localstorage logs to be added to the export along
     * with the chat.
     *
     * @param chatId The chat to use.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void UpdateExportApproved(final GiraffeContext context, final String chatId) throws Exception {
        // Always sends the literal status "approved"; the builder itself does not restrict the
        // value.
        VideochatAPI._UpdateExport(context, chatId, "approved").BlockingResult();
    }

    /**
     * Marks an "connected" chat to send a client's localstorage logs to be added to the export along
     * with the chat.
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void UpdateExportApprovedAsync(final GiraffeContext context, final String chatId, final GiraffeCallback<Integer> callback) {
        VideochatAPI._UpdateExport(context, chatId, "approved").AsyncResult(callback);
    }

    /**
     * Marks an "connected" chat to NOT send a client's localstorage logs to be added to the export along
     * with the chat
     *
     * @param chatId The chat to use.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void UpdateExportDenied(final GiraffeContext context, final String chatId) throws Exception {
        // Always sends the literal status "denied".
        VideochatAPI._UpdateExport(context, chatId, "denied").BlockingResult();
    }

    /**
     * Marks an "connected" chat to NOT send a client's localstorage logs to be added to the export along
     * with the chat
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void UpdateExportDeniedAsync(final GiraffeContext context, final String chatId, final GiraffeCallback<Integer> callback) {
        VideochatAPI._UpdateExport(context, chatId, "denied").AsyncResult(callback);
    }

    /**
     * Only the two public wrappers reach this builder, so status is always "approved" or "denied".
     * The chat must be connected (3505), and the decision can be made only once: a second approval
     * or denial raises 3509.
     */
    private static GiraffeResult<Integer> _UpdateExport(final GiraffeContext context, final String chatId, final String status) {
        return new GiraffeCall(context, "/videochat/update_export").UseSession()
                .Use("chat_id", chatId)
                .Use("status", status)
                .Throws(3501, "The chat_id is not valid")
                .Throws(3502, "Invalid status")
                .Throws(3504, "Chat is not accessible")
                .Throws(3505, "Chat has not in the `connected` state")
                .Throws(3509, "Chat export has already been approved or denied")
                .ReturnsCode();
    }
    //endregion

    //region Start Archiving
    /**
     * To start archiving the video chat (should only be done by the patient)
     *
     * @param chatId The chat to use.
     * @return Details about the archive that was initiated.
     */
    public static VideochatArchiveResult ArchiveStart(final GiraffeContext context, final String chatId) throws Exception {
        // Returns the archive details, unlike the Stop wrapper, which only yields a code.
        return VideochatAPI._ArchiveStart(context, chatId).BlockingResult();
    }

    /**
     * To start archiving the video chat (should only be done by the patient)
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void ArchiveStartAsync(final GiraffeContext context, final String chatId, final GiraffeCallback<VideochatArchiveResult> callback) {
        VideochatAPI._ArchiveStart(context, chatId).AsyncResult(callback);
    }

    /**
     * Reuses the generic 2501 chat-id code from _Answer. Starting twice for one chat raises 2509.
     */
    private static GiraffeResult<VideochatArchiveResult> _ArchiveStart(final GiraffeContext context, final String chatId) {
        return new GiraffeCall(context, "/videochat/archive_start").UseSession()
                .Use("chat_id", chatId)
                .Throws(2501, "The chat_id is not valid")
                .Throws(2509, "Archiving has already started for this chat")
                .Returns(VideochatArchiveResult.class);
    }
    //endregion

    //region Stop Archiving
    /**
     * To stop archiving the video chat (should only be done by the patient)
     *
     * @param chatId The chat to use.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static void ArchiveStop(final GiraffeContext context, final String chatId) throws Exception {
        // Raises 2510 if ArchiveStart was never successful for this chat.
        VideochatAPI._ArchiveStop(context, chatId).BlockingResult();
    }

    /**
     * To stop archiving the video chat (should only be done by the patient)
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void ArchiveStopAsync(final GiraffeContext context, final String chatId, final GiraffeCallback<Integer> callback) {
        VideochatAPI._ArchiveStop(context, chatId).AsyncResult(callback);
    }

    /**
     * Must follow a successful ArchiveStart (2510). Only the chat id is sent; no archive id is
     * needed.
     */
    private static GiraffeResult<Integer> _ArchiveStop(final GiraffeContext context, final String chatId) {
        return new GiraffeCall(context, "/videochat/archive_stop").UseSession()
                .Use("chat_id", chatId)
                .Throws(2501, "The chat_id is not valid")
                .Throws(2510, "Archiving has not been started for this chat")
                .ReturnsCode();
    }
    //endregion

    //region Reject Archiving
    /**
     * To reject archiving a video chat (should only be done by the caregiver).  Also works to
     * interrupt a chat that is currently in progress of being archived.
     *
     * @param chatId The chat to use.
     * @return Details about the archive that was initiated.
     */
    public static VideochatArchiveResult ArchiveReject(final GiraffeContext context, final String chatId) throws Exception {
        // Unlike ArchiveStop, this returns archive details.
        return VideochatAPI._ArchiveReject(context, chatId).BlockingResult();
    }

    /**
     * To reject archiving a video chat (should only be done by the caregiver).  Also works to
     * interrupt a chat that is currently in progress of being archived.
     *
     * @param chatId The chat to use.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void ArchiveRejectAsync(final GiraffeContext context, final String chatId, final GiraffeCallback<VideochatArchiveResult> callback) {
        VideochatAPI._ArchiveReject(context, chatId).AsyncResult(callback);
    }

    /**
     * Only the chat-id code is registered. No state check is listed, which matches the documented
     * use both before and during archiving.
     */
    private static GiraffeResult<VideochatArchiveResult> _ArchiveReject(final GiraffeContext context, final String chatId) {
        return new GiraffeCall(context, "/videochat/archive_reject").UseSession()
                .Use("chat_id", chatId)
                .Throws(2501, "The chat_id is not valid")
                .Returns(VideochatArchiveResult.class);
    }
    //endregion

    //region Feedback
    /**
     * To submit feedback quality after a chat ends.
     *
     * @param chatId The chat to use.
     * @param clientId The client's unique identifier or serial number.
     * @param quality The feedback quality of the chat.
     * @param flagAudio (Optional) Whether there was an audio problem, or null for no problem.
     * @param flagVideo (Optional) Whether there was a video problem, or null for no problem.
     * @param flagSkip (Optional) Whether there was a frame-skipping problem, or null for no problem.
     * @param flagClose (Optional) Whether there was a closed captioning problem, or null for no problem.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static Integer SubmitFeedback(final GiraffeContext context, final String chatId, final String clientId, final VideochatFeedbackQuality quality, final Boolean flagAudio, final Boolean flagVideo, final Boolean flagSkip, final Boolean flagClose) throws Exception {
        // Unlike most blocking wrappers here, this one returns the server's integer code instead
        // of discarding it.
        return VideochatAPI._SubmitFeedback(context, chatId, clientId, quality, flagAudio, flagVideo, flagSkip, flagClose).BlockingResult();
    }

    /**
     * To submit feedback quality after a chat ends.
     *
     * @param chatId The chat to use.
     * @param clientId The client's unique identifier or serial number.
     * @param quality The feedback quality of the chat.
     * @param flagAudio (Optional) Whether there was an audio problem, or null for no problem.
     * @param flagVideo (Optional) Whether there was a video problem, or null for no problem.
     * @param flagSkip (Optional) Whether there was a frame-skipping problem, or null for no problem.
     * @param flagClose (Optional) Whether there was a closed captioning problem, or null for no problem.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void SubmitFeedbackAsync(final GiraffeContext context, final String chatId, final String clientId, final VideochatFeedbackQuality quality, final Boolean flagAudio, final Boolean flagVideo, final Boolean flagSkip, final Boolean flagClose, final GiraffeCallback<Integer> callback) {
        VideochatAPI._SubmitFeedback(context, chatId, clientId, quality, flagAudio, flagVideo, flagSkip, flagClose).AsyncResult(callback);
    }

    /**
     * chat_id and client are always added, even when null. Every other field is added only when
     * non-null, so leaving it null omits the parameter entirely.
     */
    private static GiraffeResult<Integer> _SubmitFeedback(final GiraffeContext context, final String chatId, final String clientId, final VideochatFeedbackQuality quality, final Boolean flagAudio, final Boolean flagVideo, final Boolean flagSkip, final Boolean flagClose) {
        final GiraffeCall call = new GiraffeCall(context, "/videochat/submit_feedback").UseSession()
                .Use("chat_id", chatId)
                .Use("client", clientId)
                .Throws(2501, "The chat_id is not valid");

        // A null quality omits the parameter; when present it is lowercased with Locale.ROOT like
        // the other enum values.
        if (quality != null)
            call.Use("quality", quality.toString().toLowerCase(Locale.ROOT));

        // Boolean.FALSE is still sent as an explicit false. Only null leaves a flag out, so "no
        // problem reported" and "reported as no problem" reach the server differently. The return
        // value of Use is ignored in these lines, so they depend on call being updated in place.
        if (flagAudio != null)
            call.Use("flag_audio", flagAudio);

        if (flagVideo != null)
            call.Use("flag_video", flagVideo);

        if (flagSkip != null)
            call.Use("flag_skip", flagSkip);

        if (flagClose != null)
            call.Use("flag_close", flagClose);

        // Registered codes stay limited to 2501 whichever optional fields were added.
        return call.ReturnsCode();
    }
    //endregion

    //region Update Feedback
    /**
     * To enable or disable the feedback popup functionality for the current user.
     *
     * @param clientId The client's unique identifier or serial number.
     * @param value True to enable, or false to disable.
     * @throws Exception If a network problem or giraffe exception occurs.
     */
    public static Integer UpdateFeedbackConfig(final GiraffeContext context, final String clientId, final boolean value) throws Exception {
        // Like SubmitFeedback, this returns the integer code.
        return VideochatAPI._UpdateFeedbackConfig(context, clientId, value).BlockingResult();
    }

    /**
     * To enable or disable the feedback popup functionality for the current user.
     *
     * @param clientId The client's unique identifier or serial number.
     * @param value True to enable, or false to disable.
     * @param callback Invoked when the server provides a result or error message.
     */
    public static void UpdateFeedbackConfigAsync(final GiraffeContext context, final String clientId, final boolean value, final GiraffeCallback<Integer> callback) {
        VideochatAPI._UpdateFeedbackConfig(context, clientId, value).AsyncResult(callback);
    }

    /**
     * value is a primitive boolean, so it is always sent; there is no way to omit it.
     */
    private static GiraffeResult<Integer> _UpdateFeedbackConfig(final GiraffeContext context, final String clientId, final boolean value) {
        return new GiraffeCall(context, "/videochat/update_feedback_config").UseSession()
                .Use("client", clientId)
                .Use("value", value)
                .ReturnsCode();
    }
    //endregion
}
