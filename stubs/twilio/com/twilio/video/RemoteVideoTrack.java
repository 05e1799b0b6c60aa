// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

public class RemoteVideoTrack extends Track {

    RemoteVideoTrack(String name, boolean enabled) {
        super(name, enabled);
    }
}
