// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

public class LocalAudioTrackPublication implements AudioTrackPublication {

    private final LocalAudioTrack track;

    LocalAudioTrackPublication(LocalAudioTrack track) {
        this.track = track;
    }

    public LocalAudioTrack getLocalAudioTrack() {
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
