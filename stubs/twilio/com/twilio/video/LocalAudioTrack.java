// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

import android.content.Context;

import java.util.UUID;

public class LocalAudioTrack extends Track {

    private LocalAudioTrack(boolean enabled, String name) {
        super(name, enabled);
    }

    public static LocalAudioTrack create(Context context, boolean enabled, String name) {
        return new LocalAudioTrack(enabled, name != null ? name : UUID.randomUUID().toString());
    }

    /** Mutes (false) or unmutes (true); the other participants of its room are told. */
    public void enable(boolean enable) {
        Room.enable(this, enable);
    }

    /** Unpublishes the track if it is published; it cannot be enabled or published again. */
    public void release() {
        Room.release(this);
    }
}
