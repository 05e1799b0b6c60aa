// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

import java.nio.ByteBuffer;

public class RemoteDataTrack extends Track {

    /** Gets the messages the remote participant sends, on the main looper. */
    public interface Listener {
        void onMessage(RemoteDataTrack remoteDataTrack, ByteBuffer messageBuffer);

        void onMessage(RemoteDataTrack remoteDataTrack, String message);
    }

    private volatile Listener listener;

    RemoteDataTrack(String name) {
        super(name, true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void receive(String message) {
        Listener current = listener;
        if (current != null) {
            current.onMessage(this, message);
        }
    }
}
