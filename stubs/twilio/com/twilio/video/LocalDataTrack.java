// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

import android.content.Context;

import java.util.UUID;

public class LocalDataTrack extends Track {

    private LocalDataTrack(String name) {
        super(name, true);
    }

    public static LocalDataTrack create(Context context) {
        return new LocalDataTrack(UUID.randomUUID().toString());
    }

    /**
     * Hands the message to the RemoteDataTrack listeners of the other participants of the room
     * (on the main looper). Before the track is published, or after it is released, the message
     * goes nowhere.
     */
    public void send(String message) {
        Room.send(this, message);
    }

    public void release() {
        Room.release(this);
    }
}
