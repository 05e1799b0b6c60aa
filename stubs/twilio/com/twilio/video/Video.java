// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

import android.content.Context;

public final class Video {

    private Video() {
    }

    /**
     * Starts connecting to the room named in the access token and returns the room at once; the
     * listener hears onConnected or onConnectFailure later, on the main looper.
     */
    public static Room connect(Context context, ConnectOptions connectOptions, Room.Listener roomListener) {
        Room room = new Room(connectOptions, roomListener);
        room.connect();
        return room;
    }
}
