package net.evrivan.cobra.giraffe.enums;

/**
 * This enum describes the backend handling suggested for a message. Used to
 * distinguish a standard file/text message from a voice message.
 */
public enum MessageSendType {
    NORMAL("normal"),
    VOICE_MESSAGE("voicemessage");

    private final String val;

    MessageSendType(String val) { this.val = val; }
    /**
     * Gives the wire text; VOICE_MESSAGE becomes "voicemessage", without an underscore.
     */
    @Override public String toString() { return val; }
}
