/*
 * Part of the stand-in of the "giraffe" backend, written for this project, for tests and local runs:
 * video calls, both the OpenTok "videochat" (/videochat/*, cobra VideochatAPI) and the Twilio
 * "videocall" (/videocall/*). Calls keep who rang whom, who answered, declined or left, the
 * participants' identities, the room name, recording and feedback; every event is also recorded as
 * the push the backend would send. The OpenTok tokens handed out are opaque strings; the Twilio
 * access token is JWT-shaped (payload {"grants":{"identity":..,"video":{"room":..}}}, signed with a
 * key of this process), which the Twilio Video stand-in reads to put participants into one room.
 *
 * Form fields of /videocall/* as cobra's VideocallAPI sends them: videocall_key, identity, reason
 * (lower-case VideocallEndReason), client, target_user, token, message, target_pid, value, quality,
 * flag_audio, flag_video, flag_skip, flag_close.
 */
package giraffe;

import static giraffe.GiraffeServer.fail;
import static giraffe.GiraffeServer.ok;

import com.google.gson.JsonObject;

import giraffe.GiraffeServer.Auth;
import giraffe.GiraffeServer.Req;
import giraffe.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.Base64;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Calls {
    private static final String OPENTOK_KEY = "stand-in-opentok-key";
    /** Signs the Twilio access tokens; made anew in each process. */
    private static final byte[] TOKEN_KEY = Store.token("").getBytes(StandardCharsets.UTF_8);

    /** An OpenTok video chat between caller and target. */
    static final class Chat {
        String id, client, mode, session, connectToken, response;
        String status = "ringing", endReason, archiveStatus = "pending";
        int caller, target;
        Instant started;
    }

    /** A Twilio video call in one room; participants by identity. */
    static final class Call {
        String key, room, client, endReason;
        int host;
        Instant created;
        boolean ended, recording;
        final Map<String, Participant> participants = new LinkedHashMap<>();
    }

    static final class Participant {
        String identity, client, status;
        int userId, invitedBy;
    }

    private Calls() {}

    static void register(GiraffeServer s) {
        s.route("/videochat/initiate", Auth.USER, Calls::chatInitiate);
        s.route("/videochat/answer", Auth.USER, Calls::chatAnswer);
        s.route("/videochat/decline", Auth.USER, Calls::chatDecline);
        s.route("/videochat/end", Auth.USER, Calls::chatEnd);
        s.route("/videochat/archive_start", Auth.USER, Calls::chatArchiveStart);
        s.route("/videochat/connect", Auth.NONE, Calls::chatConnect);
        s.route("/videochat/response", Auth.USER, Calls::chatResponse);
        s.route("/videochat/status", Auth.USER, (st, r) -> {
            Chat c = chat(st, r, 2901);
            if (!inChat(c, r.user)) throw fail(2904);
            return ok("status", c.status, "end_reason", c.endReason);
        });
        s.route("/videochat/update_feedback_config", Auth.USER, (st, r) -> {
            r.user.videochat_feedback = Boolean.TRUE.equals(r.bool("value"));
            return ok();
        });
        s.route("/videochat/submit_feedback", Auth.USER, (st, r) -> feedback(st, r, "videochat", chat(st, r, 2501).id));

        s.route("/videocall/initiate", Auth.USER, Calls::callInitiate);
        s.route("/videocall/answer", Auth.USER, Calls::callAnswer);
        s.route("/videocall/join", Auth.USER, Calls::callJoin);
        s.route("/videocall/list_participants", Auth.USER, Calls::callParticipants);
        s.route("/videocall/end", Auth.USER, Calls::callEnd);
        s.route("/videocall/decline", Auth.USER, Calls::callDecline);
        s.route("/videocall/response_declined", Auth.USER, Calls::callResponseDeclined);
        s.route("/videocall/response_missed", Auth.USER, Calls::callResponseMissed);
        s.route("/videocall/invitable_contacts", Auth.USER, Calls::callInvitable);
        s.route("/videocall/invite", Auth.USER, Calls::callInvite);
        s.route("/videocall/start_recording", Auth.USER, (st, r) -> recording(st, r, true));
        s.route("/videocall/stop_recording", Auth.USER, (st, r) -> recording(st, r, false));
        s.route("/videocall/update_feedback_config", Auth.USER, (st, r) -> {
            r.user.videocall_feedback = Boolean.TRUE.equals(r.bool("value"));
            return ok();
        });
        s.route("/videocall/submit_feedback", Auth.USER, (st, r) -> feedback(st, r, "videocall", call(st, r).key));
    }

    /** The callee of initiate: a contact (2401) who takes video calls (2402). */
    private static User callee(Store s, Req r) {
        User target = s.user(r.num("target_user"));
        if (target == null || !s.areContacts(r.user, target)) throw fail(2401);
        if ("none".equals(target.videochat_mode)) throw fail(2402);
        return target;
    }

    private static Object feedback(Store s, Req r, String kind, String callId) {
        JsonObject f = Store.obj("user_id", r.user.id, "kind", kind, "call", callId, "created", Store.now());
        r.params.forEach(f::addProperty);
        s.feedback.add(f);
        return ok();
    }

    // ---- /videochat (OpenTok) ----

    private static Chat chat(Store s, Req r, int invalid) {
        Chat c = s.chats.get(r.need("chat_id"));
        if (c == null) throw fail(invalid);
        return c;
    }

    private static boolean inChat(Chat c, User u) { return c.caller == u.id || c.target == u.id; }

    private static boolean live(Chat c) { return c.status.equals("ringing") || c.status.equals("connected"); }

    /** The chat fields shared by the initiate and connect results and the videochat pushes. */
    private static JsonObject chatFields(Store s, Chat c) {
        return Store.obj("chat_id", c.id, "chat_archiving", "1".equals(s.config.get("videochat-record-enable")),
                "chat_exportable", false, "opentok_key", OPENTOK_KEY, "opentok_session", c.session,
                "opentok_token", Store.token("ot-token-"));
    }

    private static Object chatInitiate(Store s, Req r) {
        User target = callee(s, r);
        Chat c = new Chat();
        c.id = Store.token("chat-");
        c.client = r.str("client");
        c.mode = r.str("mode") == null ? "full" : r.str("mode");
        c.session = Store.token("ot-session-");
        c.connectToken = Store.token("connect-");
        c.caller = r.user.id;
        c.target = target.id;
        c.started = Store.now();
        s.chats.put(c.id, c);
        JsonObject push = chatFields(s, c);
        push.add("chat_from", s.userJson(r.user));
        push.addProperty("chat_started", Store.ISO.format(c.started));
        push.addProperty("connect_token", c.connectToken);
        s.push(target.id, "videochat_new", push);
        JsonObject result = ok("request_feedback", r.user.videochat_feedback, "target_user", s.contactJson(target, r.user));
        chatFields(s, c).entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
        if (!s.hasDevice(target)) result.add("warnings", Store.GSON.toJsonTree(List.of(Store.obj("code", 240401))));
        return result;
    }

    private static Object chatAnswer(Store s, Req r) {
        Chat c = chat(s, r, 2501);
        if (c.target != r.user.id) throw fail(2505);
        if (!c.status.equals("ringing")) throw fail(2508);
        c.status = "connected";
        s.push(c.caller, "videochat_answered", Store.obj("chat_id", c.id, "chat_connected", Store.now()));
        return ok();
    }

    private static Object chatDecline(Store s, Req r) {
        Chat c = chat(s, r, 2801);
        if (c.target != r.user.id) throw fail(2804);
        if (!c.status.equals("ringing")) throw fail(2809);
        c.status = "declined";
        c.endReason = r.str("reason") == null ? "decline" : r.str("reason");
        s.push(c.caller, "videochat_declined",
                Store.obj("chat_declined_by", s.userJson(r.user), "chat_id", c.id, "end_reason", c.endReason));
        return ok();
    }

    private static Object chatEnd(Store s, Req r) {
        Chat c = chat(s, r, 2851);
        if (!inChat(c, r.user)) throw fail(2854);
        if (!live(c)) return ok();
        int other = c.caller == r.user.id ? c.target : c.caller;
        if (c.status.equals("connected")) {
            c.status = "disconnected";
            c.endReason = r.str("reason") == null ? "hangup" : r.str("reason");
            s.push(other, "videochat_hungup", Store.obj("chat_id", c.id));
        } else if (c.caller == r.user.id) {
            c.status = "cancelled";
            c.endReason = r.str("reason") == null ? "cancel" : r.str("reason");
            JsonObject push = chatFields(s, c);
            push.add("chat_from", s.userJson(r.user));
            push.addProperty("chat_started", Store.ISO.format(c.started));
            s.push(other, "videochat_cancelled", push);
        } else {
            c.status = "declined";
            c.endReason = r.str("reason") == null ? "decline" : r.str("reason");
            s.push(other, "videochat_declined",
                    Store.obj("chat_declined_by", s.userJson(r.user), "chat_id", c.id, "end_reason", c.endReason));
        }
        return ok();
    }

    private static Object chatArchiveStart(Store s, Req r) {
        Chat c = chat(s, r, 2501);
        if (!inChat(c, r.user)) throw fail(2501);
        if (c.archiveStatus.equals("started")) throw fail(2509);
        c.archiveStatus = "started";
        return ok("archive_status", c.archiveStatus);
    }

    /** Exchanges the connect token (carried by the videochat_new push) for a user session of the callee. */
    private static Object chatConnect(Store s, Req r) {
        String token = r.need("token");
        for (Chat c : s.chats.values()) {
            if (!c.connectToken.equals(token)) continue;
            if (!live(c)) throw fail(3605);
            User user = s.user(c.target);
            JsonObject result = ok("chat_mode", c.mode, "request_feedback", user.videochat_feedback,
                    "session", s.newSession(user, r.str("client")), "chat_status", c.status,
                    "calling_user", s.userJson(s.user(c.caller)), "user", s.userJson(user));
            chatFields(s, c).entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
            return result;
        }
        throw fail(GiraffeServer.NOT_AUTHORIZED);
    }

    private static Object chatResponse(Store s, Req r) {
        Chat c = chat(s, r, 2801);
        if (c.target != r.user.id) throw fail(2804);
        c.response = r.str("response");
        User caller = s.user(c.caller);
        String text = r.user.firstname + ": " + c.response;
        JsonObject call = Store.obj("initiate_client", c.client, "created", c.started, "from", s.pushUser(caller),
                "to", s.pushUser(r.user), "key", c.id, "response_text", c.response);
        s.push(caller.id, "notify__videochat_declined_response", Store.obj("videochat", call, "notify_text", text,
                "notify_subject", r.user.firstname + " declined your call", "notify_id", s.nextId()));
        return ok();
    }

    // ---- /videocall (Twilio) ----

    private static Call call(Store s, Req r) {
        Call c = s.calls.get(r.need("videocall_key"));
        if (c == null) throw fail(2501);
        return c;
    }

    /** The caller's participant entry, by identity when one is sent (2505 if not in the call). */
    private static Participant me(Call c, Req r) {
        String identity = r.str("identity");
        for (Participant p : c.participants.values())
            if (p.userId == r.user.id && (identity == null || identity.equals(p.identity))) return p;
        throw fail(2505);
    }

    private static Participant addParticipant(Call c, User u, String client, String status, int invitedBy) {
        Participant p = new Participant();
        p.identity = u.pid;
        p.userId = u.id;
        p.client = client;
        p.status = status;
        p.invitedBy = invitedBy;
        c.participants.put(p.identity, p);
        return p;
    }

    /**
     * Access token for the call's room and the participant's identity: a JWT (HS256) whose payload
     * holds the grants the Twilio Video stand-in reads. Not a token Twilio would accept.
     */
    private static String accessToken(Call c, Participant p) {
        JsonObject grants = Store.obj("identity", p.identity, "video", Store.obj("room", c.room));
        String signed = base64Url(Store.obj("alg", "HS256", "typ", "JWT").toString()) + "."
                + base64Url(Store.obj("grants", grants).toString());
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TOKEN_KEY, "HmacSHA256"));
            return signed + "." + Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private static void ring(Store s, Call c, Participant p, User inviter) {
        JsonObject videocall = Store.obj("inviter", s.userJson(inviter), "host", s.userJson(s.user(c.host)),
                "created", c.created, "key", c.key);
        s.push(p.userId, "videocall_new", Store.obj("videocall", videocall, "access_token", accessToken(c, p)));
    }

    private static long count(Call c, String status) {
        return c.participants.values().stream().filter(p -> p.status.equals(status)).count();
    }

    /** Ends the call once nobody is left to talk to; the others still in it are told. */
    private static void endIfOver(Store s, Call c, String reason) {
        if (c.ended || count(c, "connected") > 1 || (count(c, "connected") == 1 && count(c, "ringing") > 0)) return;
        c.ended = true;
        c.endReason = reason;
        for (Participant p : c.participants.values())
            if (p.status.equals("connected") || p.status.equals("ringing")) {
                p.status = "left";
                s.push(p.userId, "videocall_ended", Store.obj("videocall_key", c.key, "reason", reason));
            }
    }

    /** Places a Twilio call, or, when the config's videocall-mode is another mode, an OpenTok chat in that mode. */
    private static Object callInitiate(Store s, Req r) {
        String mode = s.config.getOrDefault("videocall-mode", "twilio");
        if (!mode.equals("twilio")) {
            JsonObject chat = (JsonObject) chatInitiate(s, r);
            chat.remove("warnings"); // as for a Twilio call, no warning for a callee without a device
            chat.addProperty("videocall_mode", mode);
            return chat;
        }
        User target = callee(s, r);
        Call c = new Call();
        c.key = Store.token("vc-");
        c.room = "room-" + c.key;
        c.client = r.str("client");
        c.host = r.user.id;
        c.created = Store.now();
        s.calls.put(c.key, c);
        Participant host = addParticipant(c, r.user, c.client, "connected", r.user.id);
        ring(s, c, addParticipant(c, target, null, "ringing", r.user.id), r.user);
        return ok("videocall_mode", "twilio", "videocall_key", c.key, "videocall_identity", host.identity,
                "request_feedback", r.user.videocall_feedback, "chat_archiving", c.recording,
                "chat_exportable", false, "access_token", accessToken(c, host),
                "target_user", s.contactJson(target, r.user), "host", s.userJson(r.user));
    }

    private static Object callAnswer(Store s, Req r) {
        Call c = call(s, r);
        Participant p = me(c, r);
        if (c.ended || !p.status.equals("ringing")) throw fail(2508);
        p.status = "connected";
        for (Participant o : c.participants.values())
            if (o != p && (o.status.equals("connected") || o.status.equals("ringing")))
                s.push(o.userId, "videocall_answered", Store.obj("videocall_key", c.key, "answered_by", r.user.id));
        return ok();
    }

    /** Joins with a link token, which is the call's key; the caller must have been rung or invited. */
    private static Object callJoin(Store s, Req r) {
        Call c = s.calls.get(r.need("token"));
        if (c == null) throw fail(2501);
        Participant p = null;
        for (Participant o : c.participants.values()) if (o.userId == r.user.id) p = o;
        if (p == null) throw fail(2505);
        if (!c.ended) p.status = "connected";
        p.client = r.str("client");
        return ok("access_token", accessToken(c, p), "videocall_identity", p.identity, "videocall_key", c.key,
                "inviter", s.userJson(s.user(p.invitedBy)), "call_is_active", !c.ended,
                "request_feedback", r.user.videocall_feedback, "host", s.userJson(s.user(c.host)));
    }

    private static Object callParticipants(Store s, Req r) {
        Call c = call(s, r);
        me(c, r);
        List<JsonObject> list = new ArrayList<>();
        for (Participant p : c.participants.values()) {
            User u = s.user(p.userId);
            list.add(Store.obj("client", p.client, "firstname", u.firstname, "lastname", u.lastname,
                    "id_public", u.pid, "media_key", u.media_key, "pinned", false, "status", p.status,
                    "twilio_identity", p.identity));
        }
        return ok("participants", list);
    }

    private static Object callEnd(Store s, Req r) {
        Call c = call(s, r);
        Participant p = me(c, r);
        p.status = "left";
        endIfOver(s, c, r.str("reason") == null ? "hangup" : r.str("reason"));
        return ok();
    }

    private static Object callDecline(Store s, Req r) {
        Call c = call(s, r);
        Participant p = me(c, r);
        if (c.ended || !p.status.equals("ringing")) throw fail(2508);
        p.status = "declined";
        String reason = r.str("reason") == null ? "decline" : r.str("reason");
        s.push(c.host, "videocall_declined", Store.obj("videocall_key", c.key, "declined_by", r.user.id,
                "declined_by_user_name", r.user.firstname + " " + r.user.lastname,
                "declined_by_user_pid", r.user.pid, "reason", reason));
        if (reason.equals("timeout")) {
            User caller = s.user(p.invitedBy);
            JsonObject videocall = Store.obj("key", c.key, "from", s.userJson(caller), "to", s.userJson(r.user));
            s.push(r.user.id, "notify__videocall_missed", Store.obj("notify_id", s.nextId(),
                    "notify_text", "Missed call from " + caller.firstname, "videocall", videocall));
        }
        endIfOver(s, c, reason);
        return ok();
    }

    private static Object callResponseDeclined(Store s, Req r) {
        Call c = call(s, r);
        me(c, r);
        User host = s.user(c.host);
        String message = r.need("message");
        JsonObject call = Store.obj("initiate_client", c.client, "created", c.created, "from", s.pushUser(host),
                "to", s.pushUser(r.user), "key", c.key, "response_text", message);
        s.push(host.id, "notify__videocall_declined_response", Store.obj("videocall", call,
                "notify_text", r.user.firstname + ": " + message,
                "notify_subject", r.user.firstname + " declined your call", "notify_id", s.nextId()));
        return ok();
    }

    private static Object callResponseMissed(Store s, Req r) {
        Call c = call(s, r);
        me(c, r);
        User target = s.userByPid(r.need("target_pid"));
        boolean inCall = false;
        for (Participant p : c.participants.values()) inCall |= target != null && p.userId == target.id;
        if (!inCall) throw fail(2505);
        String message = r.need("message");
        JsonObject videocall = Store.obj("key", c.key, "from", s.userJson(r.user), "to", s.userJson(target),
                "response_text", message);
        s.push(target.id, "notify__videocall_missed_response", Store.obj("notify_id", s.nextId(),
                "notify_text", r.user.firstname + ": " + message, "videocall", videocall));
        return ok();
    }

    private static Object callInvitable(Store s, Req r) {
        Call c = call(s, r);
        me(c, r);
        List<JsonObject> list = new ArrayList<>();
        for (int id : r.user.contacts) {
            User u = s.user(id);
            String status = "available";
            for (Participant p : c.participants.values()) if (p.userId == id) status = p.status;
            list.add(Store.obj("id_public", u.pid, "firstname", u.firstname, "lastname", u.lastname,
                    "media_key", u.media_key, "email", Store.primaryEmail(u), "call_status", status));
        }
        return ok("contacts", list);
    }

    private static Object callInvite(Store s, Req r) {
        Call c = call(s, r);
        me(c, r);
        if (c.ended) throw fail(2508);
        User target = s.userByPid(r.need("target_pid"));
        if (target == null || !s.areContacts(r.user, target)) throw fail(2401);
        for (Participant p : c.participants.values())
            if (p.userId == target.id && (p.status.equals("ringing") || p.status.equals("connected")))
                throw fail(GiraffeServer.INVALID_PARAM);
        ring(s, c, addParticipant(c, target, null, "ringing", r.user.id), r.user);
        return ok();
    }

    private static Object recording(Store s, Req r, boolean start) {
        Call c = call(s, r);
        me(c, r);
        if (start == c.recording) throw fail(start ? 2509 : 2510);
        c.recording = start;
        return ok();
    }
}
