package net.evrivan.cobra.giraffe.results;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.evrivan.cobra.giraffe.models.UserModel;

import org.joda.time.DateTime;

/**
 * MessageDiffResult
 *
 * Class for returning the result of the message diff call.
 */
public class MessageDiffResult extends AbstractGiraffeResult {

    /**
     * List of messages
     */
    public List<Message> messages;

    /**
     * Users referenced by the sender_id and recipient_id of {@link #messages}
     */
    public List<UserModel> ref_users;

    /**
     * Information object on how to retrieve the next page of results
     */
    public Paging paging;


    /**
     * The id fields are primitive longs and read 0 when missing. A status outside unread, read and
     * deleted becomes null under Gson.
     */
    public static class Message {

        /**
         * Identifier number for specific message
         */
        public long id;

        /**
         * Read status of this message
         */
        public Status status;

        /**
         * Message subject
         */
        public String subject;

        /**
         * Message body
         */
        public String text;

        /**
         * Datetime this message was sent
         */
        public DateTime datetime;

        /**
         * Calendar UIDs referenced by this message
         */
        public List<String> calendar_uids;

        /**
         * List of message attachments
         */
        public List<Attachment> attachments;

        /**
         * ID of user who sent this message
         */
        public long sender_id;

        /**
         * ID of user who this message was sent to
         */
        public long recipient_id;

        /**
         * Whether the sender of this message accepts replies from the recipient
         */
        public boolean replies_allowed;

        /**
         * Enum for message read status
         */
        public enum Status {
            /**
             * Message is unread
             */
            @SerializedName("unread")
            UNREAD,

            /**
             * Message is read
             */
            @SerializedName("read")
            READ,

            /**
             * Message is deleted
             */
            @SerializedName("deleted")
            DELETED
        }

    }

    /**
     * Objects of type Paging tell the client where to find the the next page of results
     */
    public static class Paging {

        /**
         * True if there are more result pages. False if this is the last page
         */
        public boolean has_more;

        /**
         * Next position value used to retrieve the next page of results
         */
        public String next_position;

    }


    /**
     * Attachments associated with {@link MessageDiffResult.Message}
     */
    public static class Attachment {

        /**
         * Key, type and id are read as sent. The type is not limited to a fixed set.
         */
        public String key;

        public String type;

        /**
         * Reads 0 when absent.
         */
        public long id;

    }
}
