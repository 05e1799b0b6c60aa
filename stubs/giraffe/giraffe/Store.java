/*
 * Part of the stand-in of the "giraffe" backend, written for this project, for tests and local runs:
 * the whole in-memory state, loaded from the class path resource /giraffe/seed.json, and the JSON
 * views of it in the field names of the cobra result and model classes.
 */
package giraffe;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.imageio.ImageIO;

final class Store {

    // ---- seeded state (field names as in seed.json) ----
    Map<String, String> config = new TreeMap<>();
    Map<String, Boolean> notification_prefs = new TreeMap<>();
    List<JsonObject> locations = new ArrayList<>();
    List<JsonObject> resources = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Family> families = new ArrayList<>();
    List<Media> media = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Notification> notifications = new ArrayList<>();
    List<Invite> invites = new ArrayList<>();
    Map<String, String> login_tokens = new HashMap<>();
    List<GameRoom> game_rooms = new ArrayList<>();

    // ---- runtime state ----
    final transient Map<String, Session> sessions = new HashMap<>();
    final transient Map<String, JsonObject> devices = new HashMap<>();
    final transient Map<String, Integer> uploads = new HashMap<>();
    final transient List<JsonObject> pushes = new ArrayList<>();
    final transient List<JsonObject> feedback = new ArrayList<>();
    final transient List<JsonObject> events = new ArrayList<>();
    final transient Map<String, Calls.Chat> chats = new HashMap<>();
    final transient Map<String, Calls.Call> calls = new HashMap<>();
    private transient long lastId;

    static final class User {
        int id;
        String pid, firstname, lastname, role = "companion", media_key = "!NONE", gender, birthday;
        String language = "en", videochat_mode = "opentok", password;
        boolean password_only;
        Long location_id;
        List<Email> emails = new ArrayList<>();
        List<Phone> phones = new ArrayList<>();
        Set<Integer> contacts = new TreeSet<>();
        Set<Integer> editors = new TreeSet<>();
        JsonObject weather, usage, billing_cci;
        Map<String, Boolean> prefs;
        boolean videochat_feedback = true, videocall_feedback = true;
    }

    static final class Email { String value; boolean primary, integrated; }

    static final class Phone { String value, country; boolean primary, integrated; }

    static final class Family { long id; String name, media_key; Set<Integer> members = new TreeSet<>(); }

    static final class Media {
        long id;
        String media_key, type = "image/jpeg", description;
        int created_by;
        Instant created;
        Float duration;
        transient byte[] bytes;
    }

    static final class Post {
        long id, media_id;
        int author_id;
        Instant posted;
        String text = "";
        boolean comments_allowed = true, deleted;
        Set<Integer> audience;
        Set<Integer> hidden_by = new HashSet<>(), viewed_by = new HashSet<>();
    }

    static final class Comment { long id, post_id; int author_id; Instant posted; String text; Long media_id; }

    static final class Notification {
        long id;
        int user_id;
        String subject, text;
        JsonObject data = new JsonObject();
        Instant created;
        boolean opened;
    }

    static final class Invite {
        String key, email, firstname, lastname, phone, gender, birthday, language, connect_mode;
        int inviter;
        String status = "pending";
    }

    static final class GameRoom {
        String key, game, videocall_id;
        int host;
        Map<Integer, String> players = new TreeMap<>();
        Set<Integer> accepted = new TreeSet<>(), declined = new TreeSet<>(), dismissed = new TreeSet<>();
        Instant expires, waiting_since;
        boolean unseen_outcome;
    }

    record Session(int userId, String client) {}

    // ---- loading ----

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Instant.class, (JsonSerializer<Instant>) (t, type, c) -> new JsonPrimitive(ISO.format(t)))
            .registerTypeAdapter(Instant.class, (JsonDeserializer<Instant>) (j, type, c) -> parseTime(j.getAsString()))
            .create();
    private static final SecureRandom RANDOM = new SecureRandom();

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/giraffe/seed.json")) {
            if (in == null) throw new IllegalStateException("class path resource /giraffe/seed.json not found");
            Store s = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
            s.init();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void init() {
        config = Collections.synchronizedMap(new TreeMap<>(config));
        // contacts are mutual
        for (User u : users) for (int c : u.contacts) user(c).contacts.add(u.id);
        for (Post p : posts) if (p.audience == null) p.audience = new TreeSet<>(user(p.author_id).contacts);
        for (Media m : media) if (m.bytes == null) m.bytes = image(m.media_key);
        lastId = 1000;
        for (User u : users) lastId = Math.max(lastId, u.id);
        for (Media m : media) lastId = Math.max(lastId, m.id);
        for (Post p : posts) lastId = Math.max(lastId, p.id);
        for (Comment c : comments) lastId = Math.max(lastId, c.id);
        for (Notification n : notifications) lastId = Math.max(lastId, n.id);
    }

    /** A small solid JPEG standing in for the seeded photos; the colour follows the key. */
    private static byte[] image(String key) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(key.hashCode() & 0xFFFFFF);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- lookups and small helpers ----

    long nextId() { return ++lastId; }

    static String token(String prefix) {
        byte[] b = new byte[12];
        RANDOM.nextBytes(b);
        return prefix + HexFormat.of().formatHex(b);
    }

    static Instant now() { return Instant.now().truncatedTo(ChronoUnit.MILLIS); }

    /** Joda DateTime.toString() as cobra sends it ("2014-01-25T13:30:00.000-05:00"), or null. */
    static Instant parseTime(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException e) {
            throw GiraffeServer.fail(GiraffeServer.INVALID_PARAM);
        }
    }

    User user(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users) for (Email e : u.emails) if (e.value.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User userByPid(String pid) {
        for (User u : users) if (u.pid.equals(pid)) return u;
        return null;
    }

    Media mediaById(long id) {
        for (Media m : media) if (m.id == id) return m;
        return null;
    }

    Media mediaByKey(String key) {
        for (Media m : media) if (m.media_key.equals(key)) return m;
        return null;
    }

    Post post(long id) {
        for (Post p : posts) if (p.id == id && !p.deleted) return p;
        return null;
    }

    Invite invite(String key) {
        for (Invite i : invites) if (i.key.equals(key)) return i;
        return null;
    }

    JsonObject location(Long id) {
        if (id == null) return null;
        for (JsonObject l : locations) if (l.get("id").getAsLong() == id) return l;
        return null;
    }

    String newSession(User u, String client) {
        String t = token("s_");
        sessions.put(t, new Session(u.id, client));
        return t;
    }

    User userForSession(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : user(s.userId());
    }

    /** Mints a single-use login token, as the e-mailed auth link would carry. */
    String newLoginToken(User u) {
        String t = token("login-");
        login_tokens.put(t, primaryEmail(u));
        return t;
    }

    boolean areContacts(User a, User b) { return a.contacts.contains(b.id); }

    /** Makes a and b mutual contacts. */
    void connect(User a, User b) {
        if (a.id == b.id) return;
        a.contacts.add(b.id);
        b.contacts.add(a.id);
    }

    boolean hasDevice(User u) {
        for (JsonObject d : devices.values())
            if (d.has("user_id") && d.get("user_id").getAsInt() == u.id) return true;
        return false;
    }

    static String primaryEmail(User u) {
        for (Email e : u.emails) if (e.primary) return e.value;
        return u.emails.isEmpty() ? null : u.emails.get(0).value;
    }

    static String primaryPhone(User u) {
        for (Phone p : u.phones) if (p.primary) return p.value;
        return u.phones.isEmpty() ? null : u.phones.get(0).value;
    }

    /** Records a push for userId (what the backend would send through FCM) and returns its tag. */
    String push(int userId, String subject, JsonObject data) {
        String tag = token("push-");
        pushes.add(obj("tag", tag, "user_id", userId, "subject", subject, "data", data, "created", now()));
        return tag;
    }

    Notification notify(int userId, String subject, String text, JsonObject data) {
        Notification n = new Notification();
        n.id = nextId();
        n.user_id = userId;
        n.subject = subject;
        n.text = text;
        n.data = data;
        n.created = now();
        notifications.add(n);
        return n;
    }

    // ---- JSON views ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** UserModel */
    JsonObject userJson(User u) {
        return obj("id", u.id, "can_message", true, "can_call_voice", false,
                "can_call_video", !"none".equals(u.videochat_mode), "pid", u.pid, "media_key", u.media_key,
                "videochat_mode", u.videochat_mode, "firstname", u.firstname, "lastname", u.lastname,
                "location", location(u.location_id), "phone", primaryPhone(u), "phone_sms", primaryPhone(u),
                "email", primaryEmail(u), "role", u.role);
    }

    /** CurrentUserModel */
    JsonObject currentUserJson(User u) {
        JsonObject o = userJson(u);
        o.add("emails", GSON.toJsonTree(u.emails));
        o.add("phones", GSON.toJsonTree(u.phones));
        if (u.gender != null) o.addProperty("gender", u.gender);
        if (u.birthday != null) o.addProperty("birthday", u.birthday);
        o.addProperty("language", u.language);
        if (u.billing_cci != null) o.add("billing_cci", u.billing_cci);
        return o;
    }

    /** UserContactModel, seen by viewer */
    JsonObject contactJson(User u, User viewer) {
        JsonObject o = userJson(u);
        o.addProperty("can_edit", u.editors.contains(viewer.id));
        o.addProperty("editor", !u.editors.isEmpty());
        return o;
    }

    /** MediaModel */
    JsonObject mediaJson(Media m) {
        if (m == null) return null;
        return obj("id", m.id, "media_key", m.media_key, "type", m.type, "created", m.created,
                "description", m.description, "duration", m.duration);
    }

    /** FeedCommentsItem */
    JsonObject commentJson(Comment c) {
        return obj("id", c.id, "parent_id", c.post_id, "author_id", c.author_id, "posted", c.posted,
                "text", c.text, "media", c.media_id == null ? null : mediaJson(mediaById(c.media_id)));
    }

    List<Comment> commentsOf(Post p) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.post_id == p.id) list.add(c);
        list.sort((a, b) -> a.posted.compareTo(b.posted));
        return list;
    }

    /** FeedRecentItem with its last three comments; their authors are added to users. */
    JsonObject postJson(Post p, Set<Integer> users) {
        List<Comment> all = commentsOf(p);
        List<JsonObject> shown = new ArrayList<>();
        for (Comment c : all.subList(Math.max(0, all.size() - 3), all.size())) {
            shown.add(commentJson(c));
            users.add(c.author_id);
        }
        users.add(p.author_id);
        return obj("id", p.id, "author_id", p.author_id, "posted", p.posted, "text", p.text,
                "comments_allowed", p.comments_allowed, "comments_total", all.size(), "comments", shown,
                "media", mediaJson(mediaById(p.media_id)));
    }

    List<JsonObject> usersJson(Set<Integer> ids) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : new LinkedHashSet<>(ids)) list.add(userJson(user(id)));
        return list;
    }

    /** PushData.User */
    JsonObject pushUser(User u) {
        return obj("id", u.id, "firstname", u.firstname, "lastname", u.lastname, "media_key", u.media_key);
    }
}
