// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

/**
 * Base of the local and remote audio, video and data tracks. A local track belongs to the
 * participant that published it (publisher); Room tells the other participants of the room about
 * its changes.
 */
public abstract class Track {

    private final String name;
    boolean enabled;
    LocalParticipant publisher;
    boolean released;

    Track(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
