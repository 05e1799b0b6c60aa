package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.enums.MessageSendType;
import net.evrivan.cobra.giraffe.http.Cast;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.ReceivedMessageModel;
import net.evrivan.cobra.giraffe.results.CountResult;
import net.evrivan.cobra.giraffe.results.MessageDiffResult;
import net.evrivan.cobra.giraffe.results.MessageHistoryResult;
import net.evrivan.cobra.giraffe.results.MessageInboxResult;

import org.joda.time.DateTime;

/**
 * Holds only static methods, so callers never create an instance.
 */
@SuppressWarnings("unused")
public final class MessageAPI
{

    // *********************
    // Get the message changes since a position
    public static MessageDiffResult Diff(GiraffeUserContext context, String position, int limit)
            throws Exception
    {
        // Position and limit are passed to the server unchanged; the diff result is returned as
        // parsed.
        return _Diff(context, position, limit).BlockingResult();
    }

    private static GiraffeResult<MessageDiffResult> _Diff(
            GiraffeUserContext context, String position, int limit)
    {
        // No error codes are mapped for this endpoint.
        return new GiraffeCall(context, "/message/diff")
                .UseSession()
                .Use("position", position)
                .Use("limit", limit)
                .Returns(MessageDiffResult.class);
    }

    // *********************
    // Get as paged, possibly time bounded list, messages this user has received
    @Deprecated
    public static List<ReceivedMessageModel> Inbox(GiraffeUserContext context, int limit)
            throws Exception
    {
        // Passes null for both time bounds, so only the limit constrains the request.
        return (List<ReceivedMessageModel>) _Inbox(context, null, null, limit).BlockingResult();
    }

    @Deprecated
    public static List<ReceivedMessageModel> Inbox(
            GiraffeUserContext context, DateTime before, DateTime after, int limit)
            throws Exception
    {
        return (List<ReceivedMessageModel>) _Inbox(context, before, after, limit).BlockingResult();
    }

    @Deprecated
    private static GiraffeResult<List<ReceivedMessageModel>> _Inbox(
            GiraffeUserContext context, DateTime before, DateTime after, int limit)
    {
        // The Cast swaps the parsed MessageInboxResult for its messages list, so callers never see
        // the wrapper.
        return new GiraffeCall(context, "/message/inbox")
                .UseSession()
                .UseDateTime("before", before)
                .UseDateTime("after", after)
                .Use("limit", limit)
                .Returns(MessageInboxResult.class,
                        new Cast<MessageInboxResult, List<ReceivedMessageModel>>()
                        {
                            @Override
                            public List<ReceivedMessageModel> cast(MessageInboxResult result)
                            {
                                return result.messages;
                            }
                        });
    }

    // *********************
    // Get count - as in "how many messages do I have?!?!"
    // *********************
    public static CountResult InboxCount(GiraffeUserContext context)
            throws Exception
    {
        // Blocks until the count arrives; InboxCountAsync builds the same request.
        return _InboxCount(context).BlockingResult();
    }

    public static void InboxCountAsync(
            GiraffeUserContext context, GiraffeCallback<CountResult> callback)
    {
        // Returns at once; the count or error is delivered to the callback.
        _InboxCount(context).AsyncResult(callback);
    }
    private static GiraffeResult<CountResult> _InboxCount(GiraffeUserContext context)
    {
        return new GiraffeCall(context, "/message/inbox_count")
                .UseSession()
                .Returns(CountResult.class);
    }

    // *********************
    // Set read field for a message id
    public static void Read(GiraffeUserContext context, int message_id)
            throws Exception
    {
        _Read(context, message_id).BlockingResult();
    }

    /**
     * ReturnsCode yields the server's integer code; Read discards it and relies on codes 5002 and
     * 5004 being mapped to messages.
     */
    private static GiraffeResult<Integer> _Read(GiraffeUserContext context, int message_id)
    {
        return new GiraffeCall(context, "/message/read")
                .UseSession()
                .Use("message_id", message_id)
                .Throws(5002, "The current user is not the recipient of the provided message")
                .Throws(5004, "The provided message is not unread")
                .ReturnsCode();
    }

    // *********************
    // Delete a message by id
    public static void Delete(GiraffeUserContext context, int message_id)
            throws Exception
    {
        _Delete(context, message_id).BlockingResult();
    }

    /**
     * Codes 5102 and 5104 are mapped, so deleting a message twice or deleting another user's
     * message reports a specific message.
     */
    private static GiraffeResult<Integer> _Delete(GiraffeUserContext context, int message_id)
    {
        return new GiraffeCall(context, "/message/delete")
                .UseSession()
                .Use("message_id", message_id)
                .Throws(5102, "The current user is not the recipient of the provided message")
                .Throws(5104, "The provided message had been previously deleted")
                .ReturnsCode();
    }

    // *********************
    // Send a message to a user
    public static void Send(
            GiraffeUserContext context,
            long to, String text,
            GiraffeCallback<Integer> callback)
    {
        // The only Send overload that does not block; the callback receives the integer code, with
        // null subject, reply_to 0 and NORMAL type.
        _Send(context, to, null, text, 0, null, MessageSendType.NORMAL).AsyncResult(callback);
    }
    public static void Send(
            GiraffeUserContext context, long to, String subject, String text)
            throws Exception
    {
        _Send(context, to, subject, text, 0, null, MessageSendType.NORMAL).BlockingResult();
    }
    public static void Send(GiraffeUserContext context, long to, String text)
            throws Exception
    {
        _Send(context, to, null, text, 0, null, MessageSendType.NORMAL).BlockingResult();
    }
    public static void Send(
            GiraffeUserContext context, long to, String subject, String text, long[] attachments)
            throws Exception
    {
        // Supplying attachments here without a type makes the message VOICE_MESSAGE, not NORMAL.
        _Send(context, to, subject, text, 0, attachments, MessageSendType.VOICE_MESSAGE)
                .BlockingResult();
    }
    public static void Send(
            GiraffeUserContext context, long to, long[] attachments, MessageSendType type)
            throws Exception
    {
        // Text is sent as an empty string rather than null when only attachments are given.
        _Send(context, to, null, "", 0, attachments, type).BlockingResult();
    }
    public static void Send(
            GiraffeUserContext context, long to,
            String subject,
            String text,
            int reply_to)
            throws Exception
    {
        // reply_to is the id of the message being answered; the overloads without it send 0.
        _Send(context, to, subject, text, reply_to, null, MessageSendType.NORMAL).BlockingResult();
    }
    public static void Send(
            GiraffeUserContext context, long to, String text, int reply_to)
            throws Exception
    {
        _Send(context, to, null, text, reply_to, null, MessageSendType.NORMAL).BlockingResult();
    }
    public static void Send(
            GiraffeUserContext context, long to,
            String subject,
            String text,
            int reply_to,
            long[] attachments)
            throws Exception
    {
        // As with the other subject-and-attachments overload, VOICE_MESSAGE is chosen here.
        _Send(context, to, subject, text, reply_to, attachments, MessageSendType.VOICE_MESSAGE)
                .BlockingResult();
    }
    public static void Send(
            GiraffeUserContext context, long to, int reply_to, long[] attachments, MessageSendType type)
            throws Exception
    {
        // Both reply_to and the type come from the caller here, with empty text.
        _Send(context, to, null, "", reply_to, attachments, type).BlockingResult();
    }

    private static GiraffeResult<Integer> _Send(
            GiraffeUserContext context,
            long to, String subject, String text, int reply_to, long[] attachments, MessageSendType type)
    {
        // Every parameter is sent even when null or 0. Attachments are encoded as JSON through
        // UseJSON, and codes 4902 and 4908 are mapped to messages.
        return new GiraffeCall(context, "/message/send")
                .UseSession()
                .Use("to", to)
                .Use("text", text)
                .Use("subject", subject)
                .Use("reply_to", reply_to)
                .Use("type", type)
                .UseJSON("attachments", attachments)
                .Throws(4902, "The to user is not a contact of the current user")
                .Throws(4908, "The reply_to message is not valid")
                .ReturnsCode();
    }


    // *********************
    // Send a blast message
    public static void SendBlast(
            GiraffeUserContext context, String subject, String text, long[] attachments)
            throws Exception
    {
        // Unlike Send with attachments and a subject, this blast overload keeps NORMAL type.
        _SendBlast(context, subject, text, attachments, MessageSendType.NORMAL).BlockingResult();
    }
    public static void SendBlast(GiraffeUserContext context, String text)
            throws Exception
    {
        _SendBlast(context, null, text, null, MessageSendType.NORMAL).BlockingResult();
    }
    public static void SendBlast(
            GiraffeUserContext context, long[] attachments, MessageSendType type)
            throws Exception
    {
        // Empty text, as in the attachment-only Send overloads.
        _SendBlast(context, null, "", attachments, type).BlockingResult();
    }
    private static GiraffeResult<Integer> _SendBlast(
            GiraffeUserContext context, String subject, String text, long[] attachments, MessageSendType type)
    {
        // No recipient is sent and no error codes are mapped, unlike _Send.
        return new GiraffeCall(context, "/message/send_blast")
                .UseSession()
                .Use("text", text)
                .Use("subject", subject)
                .Use("type", type)
                .UseJSON("attachments", attachments)
                .ReturnsCode();
    }

    // *********************
    // Get the message history with a correspondent
    public static void History(
            GiraffeUserContext context, int correspondent, int limit, GiraffeCallback<MessageHistoryResult> callback)
    {
        // Returns at once; the history goes to the callback.
        _History(context, correspondent, limit).AsyncResult(callback);
    }

    public static MessageHistoryResult History(
            GiraffeUserContext context, int correspondent, int limit)
            throws Exception
    {
        return _History(context, correspondent, limit).BlockingResult();
    }


    private static GiraffeResult<MessageHistoryResult> _History(
            GiraffeUserContext context, int correspondent, int limit)
    {
        // Correspondent and limit are passed through unchanged; the history result is returned as
        // parsed.
        return new GiraffeCall(context, "/message/history")
                        .UseSession()
                        .Use("correspondent", correspondent)
                        .Use("limit", limit)
                        .Returns(MessageHistoryResult.class);
    }

}
