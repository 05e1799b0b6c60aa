// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Another client connected to the same room, with the tracks it publishes. */
public class RemoteParticipant implements Participant {

    /** Changes of this participant's tracks, heard on the main looper. */
    public interface Listener {
        default void onAudioTrackSubscribed(RemoteParticipant remoteParticipant,
                RemoteAudioTrackPublication remoteAudioTrackPublication, RemoteAudioTrack remoteAudioTrack) {
        }

        default void onAudioTrackUnsubscribed(RemoteParticipant remoteParticipant,
                RemoteAudioTrackPublication remoteAudioTrackPublication, RemoteAudioTrack remoteAudioTrack) {
        }

        default void onVideoTrackSubscribed(RemoteParticipant remoteParticipant,
                RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack) {
        }

        default void onVideoTrackUnsubscribed(RemoteParticipant remoteParticipant,
                RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack) {
        }

        default void onDataTrackSubscribed(RemoteParticipant remoteParticipant,
                RemoteDataTrackPublication remoteDataTrackPublication, RemoteDataTrack remoteDataTrack) {
        }

        default void onDataTrackUnsubscribed(RemoteParticipant remoteParticipant,
                RemoteDataTrackPublication remoteDataTrackPublication, RemoteDataTrack remoteDataTrack) {
        }

        default void onAudioTrackEnabled(RemoteParticipant remoteParticipant,
                RemoteAudioTrackPublication remoteAudioTrackPublication) {
        }

        default void onAudioTrackDisabled(RemoteParticipant remoteParticipant,
                RemoteAudioTrackPublication remoteAudioTrackPublication) {
        }

        default void onVideoTrackEnabled(RemoteParticipant remoteParticipant,
                RemoteVideoTrackPublication remoteVideoTrackPublication) {
        }

        default void onVideoTrackDisabled(RemoteParticipant remoteParticipant,
                RemoteVideoTrackPublication remoteVideoTrackPublication) {
        }
    }

    private final String identity;
    // Keyed by the publishing side's local track, in order of publishing.
    private final Map<Track, Object> publications = new LinkedHashMap<>();
    private volatile Listener listener;

    RemoteParticipant(String identity) {
        this.identity = identity;
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public List<AudioTrackPublication> getAudioTracks() {
        List<AudioTrackPublication> tracks = new ArrayList<>();
        synchronized (Room.LOCK) {
            for (Object publication : publications.values()) {
                if (publication instanceof RemoteAudioTrackPublication) {
                    tracks.add((RemoteAudioTrackPublication) publication);
                }
            }
        }
        return tracks;
    }

    @Override
    public List<VideoTrackPublication> getVideoTracks() {
        List<VideoTrackPublication> tracks = new ArrayList<>();
        synchronized (Room.LOCK) {
            for (Object publication : publications.values()) {
                if (publication instanceof RemoteVideoTrackPublication) {
                    tracks.add((RemoteVideoTrackPublication) publication);
                }
            }
        }
        return tracks;
    }

    public List<RemoteDataTrackPublication> getRemoteDataTracks() {
        List<RemoteDataTrackPublication> tracks = new ArrayList<>();
        synchronized (Room.LOCK) {
            for (Object publication : publications.values()) {
                if (publication instanceof RemoteDataTrackPublication) {
                    tracks.add((RemoteDataTrackPublication) publication);
                }
            }
        }
        return tracks;
    }

    /** Mirrors a track the participant published; returns the new publication. */
    Object add(Track local, boolean subscribe) {
        Object publication;
        if (local instanceof LocalAudioTrack) {
            publication = new RemoteAudioTrackPublication(
                    new RemoteAudioTrack(local.getName(), local.isEnabled()), subscribe);
        } else if (local instanceof LocalVideoTrack) {
            publication = new RemoteVideoTrackPublication(
                    new RemoteVideoTrack(local.getName(), local.isEnabled()), subscribe);
        } else {
            publication = new RemoteDataTrackPublication(new RemoteDataTrack(local.getName()), subscribe);
        }
        publications.put(local, publication);
        return publication;
    }

    Object remove(Track local) {
        return publications.remove(local);
    }

    Object get(Track local) {
        return publications.get(local);
    }

    /** Tells the listener that a subscribed track came (true) or went (false). */
    void tellSubscription(Object publication, boolean subscribed) {
        Listener current = listener;
        if (current == null) {
            return;
        }
        if (publication instanceof RemoteAudioTrackPublication) {
            RemoteAudioTrackPublication audio = (RemoteAudioTrackPublication) publication;
            if (!audio.isTrackSubscribed()) return;
            if (subscribed) current.onAudioTrackSubscribed(this, audio, audio.track);
            else current.onAudioTrackUnsubscribed(this, audio, audio.track);
        } else if (publication instanceof RemoteVideoTrackPublication) {
            RemoteVideoTrackPublication video = (RemoteVideoTrackPublication) publication;
            if (!video.isTrackSubscribed()) return;
            if (subscribed) current.onVideoTrackSubscribed(this, video, video.track);
            else current.onVideoTrackUnsubscribed(this, video, video.track);
        } else {
            RemoteDataTrackPublication data = (RemoteDataTrackPublication) publication;
            if (!data.isTrackSubscribed()) return;
            if (subscribed) current.onDataTrackSubscribed(this, data, data.track);
            else current.onDataTrackUnsubscribed(this, data, data.track);
        }
    }

    /** Tells the listener that an audio or video track was enabled or disabled. */
    void tellEnabled(Object publication, boolean enabled) {
        Listener current = listener;
        if (current == null) {
            return;
        }
        if (publication instanceof RemoteAudioTrackPublication) {
            RemoteAudioTrackPublication audio = (RemoteAudioTrackPublication) publication;
            if (enabled) current.onAudioTrackEnabled(this, audio);
            else current.onAudioTrackDisabled(this, audio);
        } else if (publication instanceof RemoteVideoTrackPublication) {
            RemoteVideoTrackPublication video = (RemoteVideoTrackPublication) publication;
            if (enabled) current.onVideoTrackEnabled(this, video);
            else current.onVideoTrackDisabled(this, video);
        }
    }
}
