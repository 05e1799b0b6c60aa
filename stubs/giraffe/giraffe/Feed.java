/*
 * Part of the stand-in of the "giraffe" backend, written for this project, for tests and local runs:
 * the family feed (posts, comments, views), media upload and download, the profile picture, and
 * game rooms.
 */
package giraffe;

import static giraffe.GiraffeServer.fail;
import static giraffe.GiraffeServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import giraffe.GiraffeServer.Auth;
import giraffe.GiraffeServer.Part;
import giraffe.GiraffeServer.Raw;
import giraffe.GiraffeServer.Req;
import giraffe.Store.Comment;
import giraffe.Store.GameRoom;
import giraffe.Store.Media;
import giraffe.Store.Post;
import giraffe.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

final class Feed {
    private static final Set<String> GAMES = Set.of("checkers", "chess", "yahtzy");

    private Feed() {}

    static void register(GiraffeServer s) {
        s.route("/feed/recent", Auth.USER, Feed::recent);
        s.route("/feed/item", Auth.USER, Feed::item);
        s.route("/feed/comments", Auth.USER, Feed::comments);
        s.route("/feed/submit_comment", Auth.USER, Feed::submitComment);
        s.route("/feed/submit_posts_v2", Auth.USER, Feed::submitPosts);
        s.route("/feed/hide", Auth.USER, Feed::hide);
        s.route("/feed/delete", Auth.USER, Feed::delete);
        s.route("/feed/viewed", Auth.USER, Feed::viewed);

        s.route("/media/upload_initiate", Auth.USER, Feed::uploadInitiate);
        s.route("/_ah/upload/", Auth.USER, Feed::upload);
        s.routeGet("/media/download_redirect", Auth.USER, Feed::download);
        s.route("/user/set_picture", Auth.USER, Feed::setPicture);

        s.route("/game/list_active_rooms", Auth.USER, Feed::listRooms);
        s.route("/game/get_room", Auth.USER, (st, r) -> ok("room", roomJson(st, room(st, r, 60201, 60202), r.user)));
        s.route("/game/room_invite_accept", Auth.USER, (st, r) -> {
            GameRoom g = room(st, r, 60201, 60202);
            g.accepted.add(r.user.id);
            g.declined.remove(r.user.id);
            return ok();
        });
        s.route("/game/room_invite_decline", Auth.USER, (st, r) -> {
            GameRoom g = room(st, r, 60401, 60402);
            g.declined.add(r.user.id);
            for (int id : g.players.keySet())
                if (id != r.user.id) st.push(id, "game_room_invite_declined", Store.obj("room", g.key, "game", g.game));
            return ok();
        });
        s.route("/game/room_dismiss", Auth.USER, (st, r) -> { room(st, r, 60201, 60202).dismissed.add(r.user.id); return ok(); });
        s.route("/game/*/create_challenge", Auth.USER, Feed::createChallenge);
    }

    // ---- feed ----

    private static boolean visible(Post p, User u) {
        return !p.deleted && !p.hidden_by.contains(u.id) && (p.author_id == u.id || p.audience.contains(u.id));
    }

    /** A visible post by id, or the given code. */
    private static Post visiblePost(Store s, Req r, int invalid) {
        Post p = s.post(r.num("post_id"));
        if (p == null || !visible(p, r.user)) throw fail(invalid);
        return p;
    }

    private static Object recent(Store s, Req r) {
        Instant before = Store.parseTime(r.str("before"));
        Long author = r.str("author_id") == null ? null : r.num("author_id");
        int limit = r.intOr("limit", 20);
        List<Post> list = new ArrayList<>();
        for (Post p : s.posts)
            if (visible(p, r.user) && (author == null || p.author_id == author) && (before == null || p.posted.isBefore(before)))
                list.add(p);
        list.sort((a, b) -> b.posted.compareTo(a.posted));
        boolean more = list.size() > limit;
        list = list.subList(0, Math.min(limit, list.size()));
        Set<Integer> users = new LinkedHashSet<>();
        List<JsonObject> posts = new ArrayList<>();
        for (Post p : list) posts.add(s.postJson(p, users));
        Instant next = more ? list.get(list.size() - 1).posted : null;
        return ok("posts", posts, "users", s.usersJson(users), "paging", paging(limit, before, next));
    }

    private static JsonObject paging(int limit, Instant before, Instant next) {
        return Store.obj("limit", limit, "order", "desc", "self", Store.obj("before", before),
                "next", next == null ? null : Store.obj("before", next));
    }

    private static Object item(Store s, Req r) {
        Post p = visiblePost(s, r, GiraffeServer.INVALID_PARAM);
        Set<Integer> users = new LinkedHashSet<>();
        JsonObject post = s.postJson(p, users);
        return ok("post", post, "users", s.usersJson(users));
    }

    private static Object comments(Store s, Req r) {
        Post p = visiblePost(s, r, GiraffeServer.INVALID_PARAM);
        Instant before = Store.parseTime(r.str("before"));
        int limit = r.intOr("limit", 10);
        List<Comment> all = new ArrayList<>();
        for (Comment c : s.commentsOf(p)) if (before == null || c.posted.isBefore(before)) all.add(c);
        boolean more = all.size() > limit;
        List<Comment> page = all.subList(Math.max(0, all.size() - limit), all.size());
        Set<Integer> users = new LinkedHashSet<>();
        List<JsonObject> list = new ArrayList<>();
        for (Comment c : page) {
            list.add(s.commentJson(c));
            users.add(c.author_id);
        }
        Instant next = more ? page.get(0).posted : null;
        return ok("comments", list, "users", s.usersJson(users), "paging", paging(limit, before, next));
    }

    private static Object submitComment(Store s, Req r) {
        Post p = s.post(r.num("post_id"));
        if (p == null) throw fail(7801);
        if (!visible(p, r.user) || !p.comments_allowed) throw fail(7802);
        Long mediaId = r.str("media_id") == null ? null : r.num("media_id");
        if (mediaId != null) {
            Media m = s.mediaById(mediaId);
            if (m == null) throw fail(7804);
            if (m.created_by != r.user.id) throw fail(7805);
        }
        Comment c = new Comment();
        c.id = s.nextId();
        c.post_id = p.id;
        c.author_id = r.user.id;
        c.posted = Store.now();
        c.text = r.str("text") == null ? "" : r.str("text");
        c.media_id = mediaId;
        s.comments.add(c);
        if (p.author_id != r.user.id) {
            String subject = r.user.role.equals("grandma") ? "notify__feed_comment_bygrandma" : "notify__feed_comment_mypost";
            String text = r.user.firstname + " commented on your post";
            JsonObject data = Store.obj("post", Store.obj("id", p.id, "author", s.pushUser(s.user(p.author_id))),
                    "comment", Store.obj("id", c.id, "author", s.pushUser(r.user)));
            Store.Notification n = s.notify(p.author_id, subject, text, data);
            JsonObject push = data.deepCopy();
            push.addProperty("notify_id", n.id);
            push.addProperty("notify_text", text);
            s.push(p.author_id, subject, push);
        }
        return ok("comment", s.commentJson(c));
    }

    private static Object submitPosts(Store s, Req r) {
        JsonArray posts = jsonArray(r.str("posts"));
        JsonArray targets = jsonArray(r.str("targets"));
        if (posts.isEmpty() || targets.isEmpty()) throw fail(7702);
        Set<Integer> audience = new TreeSet<>();
        for (JsonElement t : targets) {
            JsonObject target = t.getAsJsonObject();
            String type = target.has("type") ? target.get("type").getAsString() : "";
            long id = target.has("id") && !target.get("id").isJsonNull() ? target.get("id").getAsLong() : 0;
            switch (type) {
                case "contacts" -> audience.addAll(r.user.contacts);
                case "user" -> {
                    User u = s.user(id);
                    if (u == null || !s.areContacts(r.user, u)) throw fail(7703);
                    audience.add(u.id);
                }
                case "family" -> {
                    Store.Family f = null;
                    for (Store.Family x : s.families) if (x.id == id && x.members.contains(r.user.id)) f = x;
                    if (f == null) throw fail(7705);
                    audience.addAll(f.members);
                }
                default -> throw fail(7702);
            }
        }
        audience.remove(r.user.id);
        List<Post> created = new ArrayList<>();
        for (JsonElement e : posts) {
            JsonObject in = e.getAsJsonObject();
            if (!in.has("media_id") || in.get("media_id").isJsonNull()) throw fail(7701);
            Media m = s.mediaById(in.get("media_id").getAsLong());
            if (m == null) throw fail(7701);
            if (m.created_by != r.user.id) throw fail(7704);
            String text = in.has("text") && !in.get("text").isJsonNull() ? in.get("text").getAsString() : "";
            created.add(newPost(s, r.user, m, text, audience));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Post p : created) {
            s.posts.add(p);
            out.add(s.postJson(p, new TreeSet<>()));
            for (int id : p.audience)
                s.push(id, "notify__feed_post_added", Store.obj("notify_text", r.user.firstname + " added a post",
                        "post", Store.obj("id", p.id, "author", s.pushUser(r.user))));
        }
        return ok("posts", out);
    }

    private static JsonArray jsonArray(String text) {
        try {
            JsonElement e = text == null ? null : JsonParser.parseString(text);
            if (e == null || !e.isJsonArray()) throw fail(7702);
            return e.getAsJsonArray();
        } catch (JsonSyntaxException | IllegalStateException e) {
            throw fail(7702);
        }
    }

    private static Post newPost(Store s, User author, Media m, String text, Set<Integer> audience) {
        Post p = new Post();
        p.id = s.nextId();
        p.author_id = author.id;
        p.posted = Store.now();
        p.text = text;
        p.media_id = m.id;
        p.audience = new TreeSet<>(audience);
        return p;
    }

    /** Test hook: a post with a generated photo for all of the author's contacts. */
    static long addPost(Store s, User author, String text) {
        Media m = new Media();
        m.id = s.nextId();
        m.media_key = Store.token("m-");
        m.created_by = author.id;
        m.created = Store.now();
        m.bytes = s.mediaByKey(author.media_key) != null ? s.mediaByKey(author.media_key).bytes : new byte[] {0};
        s.media.add(m);
        Post p = newPost(s, author, m, text, author.contacts);
        s.posts.add(p);
        return p.id;
    }

    private static Object hide(Store s, Req r) {
        visiblePost(s, r, 7403).hidden_by.add(r.user.id);
        return ok();
    }

    private static Object delete(Store s, Req r) {
        Post p = s.post(r.num("post_id"));
        if (p == null) throw fail(7433);
        if (p.author_id != r.user.id) throw fail(7435);
        if (!visible(p, r.user)) throw fail(7437);
        p.deleted = true;
        return ok();
    }

    private static Object viewed(Store s, Req r) {
        Post p = s.post(r.num("post_id"));
        if (p == null) throw fail(7503);
        if (!visible(p, r.user)) throw fail(7505);
        JsonObject result = ok();
        if (!p.viewed_by.add(r.user.id)) result.add("warnings", Store.GSON.toJsonTree(List.of(Store.obj("code", 750601))));
        return result;
    }

    // ---- media ----

    private static Object uploadInitiate(Store s, Req r) {
        String token = Store.token("");
        s.uploads.put(token, r.user.id);
        String host = r.host != null ? "http://" + r.host : "http://127.0.0.1";
        return ok("location", host + "/_ah/upload/" + token);
    }

    private static Object upload(Store s, Req r) {
        Integer owner = s.uploads.get(r.pathArg);
        if (owner == null || owner != r.user.id) throw fail(3104);
        Part data = r.files.get("data");
        if (data == null || data.data().length == 0) throw fail(3102);
        String mode = r.str("mode");
        if (mode != null && !Set.of("normal", "silent", "sharecontacts").contains(mode)) throw fail(3113);
        s.uploads.remove(r.pathArg);
        Media m = new Media();
        m.id = s.nextId();
        m.media_key = Store.token("m-");
        m.type = mediaType(data);
        m.created_by = r.user.id;
        m.created = Store.now();
        m.description = r.str("description");
        m.bytes = data.data();
        s.media.add(m);
        return ok("media", s.mediaJson(m));
    }

    /** The part's content type, else a guess from the file name (MediaType: image/jpeg, video/mp4, audio/mp3). */
    private static String mediaType(Part p) {
        if (p.contentType() != null) return p.contentType();
        String name = p.filename().toLowerCase(Locale.ROOT);
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".mp3")) return "audio/mp3";
        return "image/jpeg";
    }

    /** Serves the stored bytes; errors are HTTP 400 with the envelope (3204 bad key, 3206 bad size). */
    private static Object download(Store s, Req r) {
        Media m = r.str("media_key") == null ? null : s.mediaByKey(r.str("media_key"));
        int code = m == null ? 3204 : r.str("size") == null ? 3206 : 0;
        if (code != 0) return new Raw(400, "application/json; charset=utf-8",
                Store.obj("result", code).toString().getBytes(StandardCharsets.UTF_8));
        return new Raw(200, m.type, m.bytes);
    }

    private static Object setPicture(Store s, Req r) {
        Media m = s.mediaById(r.num("media_id"));
        if (m == null || m.created_by != r.user.id) throw fail(6703);
        if (!m.type.startsWith("image/")) throw fail(6705);
        r.user.media_key = m.media_key;
        return ok();
    }

    // ---- games ----

    private static GameRoom room(Store s, Req r, int invalid, int notParticipant) {
        String key = r.need("room");
        for (GameRoom g : s.game_rooms)
            if (g.key.equals(key)) {
                if (!g.players.containsKey(r.user.id)) throw fail(notParticipant);
                return g;
            }
        throw fail(invalid);
    }

    /** GameRoomListActiveResult as seen by viewer. */
    private static JsonObject roomJson(Store s, GameRoom g, User viewer) {
        List<JsonObject> participants = new ArrayList<>();
        for (int id : g.players.keySet()) {
            User u = s.user(id);
            participants.add(Store.obj("id_public", u.pid, "firstname", u.firstname, "media_key", u.media_key));
        }
        return Store.obj("key", g.key, "game", g.game, "player", g.players.get(viewer.id), "expires", g.expires,
                "waiting_since", g.waiting_since, "unseen_outcome", g.unseen_outcome, "participants", participants);
    }

    private static Object listRooms(Store s, Req r) {
        List<JsonObject> rooms = new ArrayList<>();
        Instant now = Store.now();
        for (GameRoom g : s.game_rooms)
            if (g.players.containsKey(r.user.id) && !g.dismissed.contains(r.user.id) && !g.declined.contains(r.user.id)
                    && g.expires.isAfter(now))
                rooms.add(roomJson(s, g, r.user));
        return ok("rooms", rooms);
    }

    private static Object createChallenge(Store s, Req r) {
        if (!GAMES.contains(r.pathArg)) throw fail(GiraffeServer.INVALID_PARAM);
        User opponent = s.userByPid(r.need("opponent"));
        if (opponent == null) throw fail(60101);
        if (!s.areContacts(r.user, opponent)) throw fail(60103);
        GameRoom g = new GameRoom();
        g.key = Store.token("room-");
        g.game = r.pathArg;
        g.host = r.user.id;
        g.players.put(r.user.id, Store.token("pl-"));
        g.players.put(opponent.id, Store.token("pl-"));
        g.accepted.add(r.user.id);
        g.expires = Store.now().plus(2, ChronoUnit.DAYS);
        g.waiting_since = Store.now();
        g.videocall_id = r.str("videocall_id");
        s.game_rooms.add(g);
        s.push(opponent.id, "game_room_invite", Store.obj("game", g.game, "room", g.key, "player", g.players.get(opponent.id),
                "expires", g.expires, "inviter", Store.obj("firstname", r.user.firstname, "media_key", r.user.media_key)));
        String host = s.config.get("orangutan-base-url");
        return ok("host", host, "room", g.key, "identifier", g.players.get(r.user.id), "opponent_url",
                host == null ? null : host + "/play/" + g.game + "?room=" + g.key + "&player=" + g.players.get(opponent.id));
    }
}
