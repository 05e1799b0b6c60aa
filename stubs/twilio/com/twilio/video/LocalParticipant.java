// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

/** This client in a connected room, with the tracks it publishes. */
public class LocalParticipant implements Participant {

    final Room room;
    private final String identity;
    final List<Track> published = new ArrayList<>();

    LocalParticipant(Room room, String identity) {
        this.room = room;
        this.identity = identity;
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    public List<LocalAudioTrackPublication> getLocalAudioTracks() {
        List<LocalAudioTrackPublication> tracks = new ArrayList<>();
        synchronized (Room.LOCK) {
            for (Track track : published) {
                if (track instanceof LocalAudioTrack) {
                    tracks.add(new LocalAudioTrackPublication((LocalAudioTrack) track));
                }
            }
        }
        return tracks;
    }

    public List<LocalVideoTrackPublication> getLocalVideoTracks() {
        List<LocalVideoTrackPublication> tracks = new ArrayList<>();
        synchronized (Room.LOCK) {
            for (Track track : published) {
                if (track instanceof LocalVideoTrack) {
                    tracks.add(new LocalVideoTrackPublication((LocalVideoTrack) track));
                }
            }
        }
        return tracks;
    }

    @Override
    public List<AudioTrackPublication> getAudioTracks() {
        return new ArrayList<AudioTrackPublication>(getLocalAudioTracks());
    }

    @Override
    public List<VideoTrackPublication> getVideoTracks() {
        return new ArrayList<VideoTrackPublication>(getLocalVideoTracks());
    }

    /**
     * Publishes the track to the room; false if the room is not connected or the track is
     * released or already published.
     */
    public boolean publishTrack(LocalVideoTrack track) {
        return Room.publish(this, track);
    }

    /** False if this participant does not publish the track. */
    public boolean unpublishTrack(LocalVideoTrack track) {
        return Room.unpublish(this, track);
    }

    /** This participant as the other room sees it: a remote participant with the same tracks. */
    RemoteParticipant seenBy(Room viewer) {
        RemoteParticipant remote = new RemoteParticipant(identity);
        for (Track track : published) {
            remote.add(track, viewer.options.automaticSubscription);
        }
        return remote;
    }
}
