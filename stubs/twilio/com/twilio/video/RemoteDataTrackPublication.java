// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

/** A remote participant's data track as this room sees it; the track is null unless subscribed. */
public class RemoteDataTrackPublication {

    final RemoteDataTrack track;
    private final boolean subscribed;

    RemoteDataTrackPublication(RemoteDataTrack track, boolean subscribed) {
        this.track = track;
        this.subscribed = subscribed;
    }

    public boolean isTrackSubscribed() {
        return subscribed;
    }

    public RemoteDataTrack getRemoteDataTrack() {
        return subscribed ? track : null;
    }

    public String getTrackName() {
        return track.getName();
    }
}
