// Stand-in for the Twilio Video Android SDK (com.twilio.video), written for this project from its
// callers; not the library's code.
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One client's connection to a room. Rooms live in this process, keyed by name: every Room
 * connected under the same name sees the others' local participants as its remote participants,
 * with the tracks they publish. All listener calls are posted to the main looper.
 */
public class Room {

    public enum State {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        /** twilioException is null when the room was left with disconnect(). */
        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);
    }

    static final Object LOCK = new Object();
    // The connected rooms of this process, by room name. Guarded by LOCK, like the state below.
    private static final Map<String, List<Room>> ROOMS = new HashMap<>();

    final ConnectOptions options;
    private final Listener listener;
    private String name;
    private State state = State.CONNECTING;
    private LocalParticipant localParticipant;
    private final Map<String, RemoteParticipant> remoteParticipants = new LinkedHashMap<>();

    Room(ConnectOptions options, Listener listener) {
        this.options = options;
        this.listener = listener;
    }

    public String getName() {
        synchronized (LOCK) {
            return name;
        }
    }

    public State getState() {
        synchronized (LOCK) {
            return state;
        }
    }

    /** Null until the room is connected. */
    public LocalParticipant getLocalParticipant() {
        synchronized (LOCK) {
            return localParticipant;
        }
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        synchronized (LOCK) {
            return new ArrayList<>(remoteParticipants.values());
        }
    }

    /**
     * Leaves the room: this listener hears onDisconnected, and every other participant's room
     * hears onParticipantDisconnected. The local tracks are unpublished (not released), so a
     * later connect may publish them again.
     */
    public void disconnect() {
        List<Runnable> calls = new ArrayList<>();
        synchronized (LOCK) {
            if (state == State.DISCONNECTED) {
                return;
            }
            boolean wasConnected = state == State.CONNECTED;
            state = State.DISCONNECTED;
            calls.add(() -> listener.onDisconnected(this, null));
            if (wasConnected) {
                for (Room peer : peers()) {
                    RemoteParticipant gone = peer.remoteParticipants.remove(localParticipant.getIdentity());
                    calls.add(() -> peer.listener.onParticipantDisconnected(peer, gone));
                }
                List<Room> rooms = ROOMS.get(name);
                rooms.remove(this);
                if (rooms.isEmpty()) {
                    ROOMS.remove(name);
                }
                remoteParticipants.clear();
                for (Track track : localParticipant.published) {
                    track.publisher = null;
                }
                localParticipant.published.clear();
            }
        }
        post(calls);
    }

    void connect() {
        String identity = null;
        String roomName = null;
        TwilioException failure = null;
        try {
            JSONObject grants = readTokenPayload(options.accessToken).getJSONObject("grants");
            identity = grants.getString("identity");
            roomName = grants.getJSONObject("video").getString("room");
        } catch (JSONException | IllegalArgumentException e) {
            failure = new TwilioException("Invalid Access Token: " + e.getMessage());
        }
        final String joinIdentity = identity;
        final String joinName = roomName;
        final TwilioException joinFailure = failure;
        new Handler(Looper.getMainLooper()).post(() -> join(joinIdentity, joinName, joinFailure));
    }

    /**
     * The access token is a JSON Web Token; its payload names the participant and the room:
     * {"grants": {"identity": "...", "video": {"room": "..."}}}. The signature is not checked.
     */
    private static JSONObject readTokenPayload(String token) throws JSONException {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("not a JSON Web Token");
        }
        return new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
    }

    private void join(String identity, String roomName, TwilioException failure) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (LOCK) {
            if (state != State.CONNECTING) {
                return;
            }
            if (failure != null) {
                state = State.DISCONNECTED;
                calls.add(() -> listener.onConnectFailure(this, failure));
            } else {
                name = roomName;
                localParticipant = new LocalParticipant(this, identity);
                publishAtConnect(options.audioTracks);
                publishAtConnect(options.videoTracks);
                publishAtConnect(options.dataTracks);

                List<Room> rooms = ROOMS.get(name);
                if (rooms == null) {
                    rooms = new ArrayList<>();
                    ROOMS.put(name, rooms);
                }
                calls.add(() -> listener.onConnected(this));
                for (Room peer : rooms) {
                    remoteParticipants.put(peer.localParticipant.getIdentity(), peer.localParticipant.seenBy(this));
                    RemoteParticipant joined = localParticipant.seenBy(peer);
                    peer.remoteParticipants.put(identity, joined);
                    calls.add(() -> peer.listener.onParticipantConnected(peer, joined));
                }
                rooms.add(this);
                state = State.CONNECTED;
            }
        }
        for (Runnable call : calls) {
            call.run();
        }
    }

    private void publishAtConnect(List<? extends Track> tracks) {
        for (Track track : tracks) {
            if (track != null && !track.released && track.publisher == null) {
                track.publisher = localParticipant;
                localParticipant.published.add(track);
            }
        }
    }

    /** The other connected rooms of the same name. Call with LOCK held, while connected. */
    private List<Room> peers() {
        List<Room> peers = new ArrayList<>(ROOMS.get(name));
        peers.remove(this);
        return peers;
    }

    static boolean publish(LocalParticipant participant, Track track) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (LOCK) {
            Room room = participant.room;
            if (room.state != State.CONNECTED || room.localParticipant != participant
                    || track.released || track.publisher != null) {
                return false;
            }
            track.publisher = participant;
            participant.published.add(track);
            for (Room peer : room.peers()) {
                RemoteParticipant remote = peer.remoteParticipants.get(participant.getIdentity());
                Object publication = remote.add(track, peer.options.automaticSubscription);
                calls.add(() -> remote.tellSubscription(publication, true));
            }
        }
        post(calls);
        return true;
    }

    static boolean unpublish(LocalParticipant participant, Track track) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (LOCK) {
            if (track.publisher != participant) {
                return false;
            }
            track.publisher = null;
            participant.published.remove(track);
            for (Room peer : participant.room.peers()) {
                RemoteParticipant remote = peer.remoteParticipants.get(participant.getIdentity());
                Object publication = remote.remove(track);
                calls.add(() -> remote.tellSubscription(publication, false));
            }
        }
        post(calls);
        return true;
    }

    static void enable(Track track, boolean enable) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (LOCK) {
            if (track.released || track.enabled == enable) {
                return;
            }
            track.enabled = enable;
            LocalParticipant participant = track.publisher;
            if (participant != null) {
                for (Room peer : participant.room.peers()) {
                    RemoteParticipant remote = peer.remoteParticipants.get(participant.getIdentity());
                    Object publication = remote.get(track);
                    if (publication instanceof RemoteAudioTrackPublication) {
                        ((RemoteAudioTrackPublication) publication).track.enabled = enable;
                    } else if (publication instanceof RemoteVideoTrackPublication) {
                        ((RemoteVideoTrackPublication) publication).track.enabled = enable;
                    }
                    calls.add(() -> remote.tellEnabled(publication, enable));
                }
            }
        }
        post(calls);
    }

    static void release(Track track) {
        synchronized (LOCK) {
            if (track.released) {
                return;
            }
            if (track.publisher != null) {
                unpublish(track.publisher, track);
            }
            track.released = true;
        }
    }

    static void send(LocalDataTrack track, String message) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (LOCK) {
            LocalParticipant participant = track.publisher;
            if (participant == null) {
                return;
            }
            for (Room peer : participant.room.peers()) {
                RemoteParticipant remote = peer.remoteParticipants.get(participant.getIdentity());
                RemoteDataTrackPublication publication = (RemoteDataTrackPublication) remote.get(track);
                if (publication.isTrackSubscribed()) {
                    calls.add(() -> publication.track.receive(message));
                }
            }
        }
        post(calls);
    }

    private static void post(List<Runnable> calls) {
        if (calls.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Runnable call : calls) {
                call.run();
            }
        });
    }
}
