// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

public class LocalVideoTrackPublication implements VideoTrackPublication {

    private final LocalVideoTrack track;

    LocalVideoTrackPublication(LocalVideoTrack track) {
        this.track = track;
    }

    public LocalVideoTrack getLocalVideoTrack() {
        return track;
    }

    @Override
    public String getTrackName() {
        return track.getName();
    }

    @Override
    public boolean isTrackEnabled() {
        return track.isEnabled();
    }
}
