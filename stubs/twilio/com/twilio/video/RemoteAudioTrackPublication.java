// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

/** A remote participant's audio track as this room sees it; the track is null unless subscribed. */
public class RemoteAudioTrackPublication implements AudioTrackPublication {

    final RemoteAudioTrack track;
    private final boolean subscribed;

    RemoteAudioTrackPublication(RemoteAudioTrack track, boolean subscribed) {
        this.track = track;
        this.subscribed = subscribed;
    }

    public boolean isTrackSubscribed() {
        return subscribed;
    }

    public RemoteAudioTrack getRemoteAudioTrack() {
        return subscribed ? track : null;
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
