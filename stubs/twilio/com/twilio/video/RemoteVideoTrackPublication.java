// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

/** A remote participant's video track as this room sees it; the track is null unless subscribed. */
public class RemoteVideoTrackPublication implements VideoTrackPublication {

    final RemoteVideoTrack track;
    private final boolean subscribed;

    RemoteVideoTrackPublication(RemoteVideoTrack track, boolean subscribed) {
        this.track = track;
        this.subscribed = subscribed;
    }

    public boolean isTrackSubscribed() {
        return subscribed;
    }

    public RemoteVideoTrack getRemoteVideoTrack() {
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
