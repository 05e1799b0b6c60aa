// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

import android.content.Context;

import java.util.UUID;

/** A camera track; no frames flow in this stand-in, so the capturer and format go unused. */
public class LocalVideoTrack extends Track {

    private LocalVideoTrack(boolean enabled, String name) {
        super(name, enabled);
    }

    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer,
            VideoFormat videoFormat, String name) {
        return new LocalVideoTrack(enabled, name != null ? name : UUID.randomUUID().toString());
    }

    /** Turns the video off (false) or on (true); the other participants of its room are told. */
    public void enable(boolean enable) {
        Room.enable(this, enable);
    }

    /** Unpublishes the track if it is published; it cannot be enabled or published again. */
    public void release() {
        Room.release(this);
    }
}
