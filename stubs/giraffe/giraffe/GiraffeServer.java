/*
 * Stand-in of the "giraffe" backend, written for this project, for tests and local runs.
 *
 * It speaks the wire protocol of the cobra client library (net.evrivan.cobra.http.HttpBuilder,
 * cobra.giraffe.http.GiraffeCall): POST application/x-www-form-urlencoded (multipart/form-data for
 * the media upload) to <base>/<area>/<action>, the session in the "x-auth-session" header, and a
 * JSON envelope {"result":1000, ...} whose field names are those of the cobra result classes.
 * All state is in memory (Store), seeded from the class path resource /giraffe/seed.json.
 * Binds 127.0.0.1 only.
 */
package giraffe;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GiraffeServer {

    static final int OK = 1000;
    static final int NOT_AUTHORIZED = 1001;
    /** A missing or malformed parameter where cobra names no code of its own (this stand-in's choice). */
    static final int INVALID_PARAM = 1003;

    enum Auth { NONE, USER, DEVICE, USER_OR_DEVICE }

    interface Handler { Object handle(Store s, Req r); }

    record Route(Auth auth, boolean allowGet, Handler handler) {}

    /** A raw (non-envelope) answer, used by /media/download_redirect. */
    record Raw(int status, String contentType, byte[] body) {}

    /** Ends a call with a non-1000 result code. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code) { super(null, null, false, false); this.code = code; }
    }

    static Fail fail(int code) { return new Fail(code); }

    /** One uploaded file of a multipart body. */
    record Part(String filename, String contentType, byte[] data) {}

    /** The parsed request: form, multipart or query parameters, and the caller. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        String session, deviceId, pathArg, host;
        Store.User user;

        String str(String key) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String key) {
            String v = str(key);
            if (v == null) throw fail(INVALID_PARAM);
            return v;
        }

        long num(String key) {
            try {
                return Long.parseLong(need(key));
            } catch (NumberFormatException e) {
                throw fail(INVALID_PARAM);
            }
        }

        int intOr(String key, int fallback) { return str(key) == null ? fallback : (int) num(key); }

        Boolean bool(String key) { return str(key) == null ? null : Boolean.parseBoolean(str(key)); }
    }

    // Device session v4 (GiraffeDeviceContext): #d4_<client>_<deviceId>_<ts>_<MD5(ts), upper hex>_<sha1>
    private static final Pattern DEVICE_SESSION =
            Pattern.compile("#d4_([^_]+)_(.+)_([0-9]+)_([0-9A-F]{32})_([0-9a-f]{40})");
    private static final Pattern GAME_CHALLENGE = Pattern.compile("/game/([a-z_]+)/create_challenge");
    private static final String UPLOAD_PREFIX = "/_ah/upload/";

    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();

    private GiraffeServer(Store store, int port) throws IOException {
        this.store = store;
        Accounts.register(this);
        Feed.register(this);
        Calls.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server seeded from /giraffe/seed.json; port 0 picks a free port. */
    public static GiraffeServer start(int port) {
        try {
            return new GiraffeServer(Store.load(), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        GiraffeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- test hooks ----

    /** The config map /device/register answers with; min_version, support_phone, support_email and
     *  paused_plan are moved to the result fields of the same name. Changes apply to the next call. */
    public Map<String, String> config() { return store.config; }

    /** A fresh single-use login token for /session/from_token, as /account/send_auth_link mails it. */
    public String loginToken(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            if (u == null) throw new IllegalArgumentException("no user " + email);
            return store.newLoginToken(u);
        }
    }

    /** Every push sent so far: {tag, user_id, subject, data, created}; /push/item serves data by tag. */
    public List<JsonObject> pushes() {
        synchronized (store) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject p : store.pushes) copy.add(p.deepCopy());
            return copy;
        }
    }

    /** Adds a photo post by the user with this e-mail, shown to that user's contacts; returns its id. */
    public long addPost(String authorEmail, String text) {
        synchronized (store) {
            Store.User u = store.userByEmail(authorEmail);
            if (u == null) throw new IllegalArgumentException("no user " + authorEmail);
            return Feed.addPost(store, u, text);
        }
    }

    // ---- routing ----

    void route(String path, Auth auth, Handler handler) { routes.put(path, new Route(auth, false, handler)); }

    void routeGet(String path, Auth auth, Handler handler) { routes.put(path, new Route(auth, true, handler)); }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Req req = new Req();
            Route route = routes.get(path);
            Matcher game = GAME_CHALLENGE.matcher(path);
            if (route == null && game.matches()) {
                route = routes.get("/game/*/create_challenge");
                req.pathArg = game.group(1);
            } else if (route == null && path.startsWith(UPLOAD_PREFIX)) {
                route = routes.get(UPLOAD_PREFIX);
                req.pathArg = path.substring(UPLOAD_PREFIX.length());
            }
            if (route == null) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String method = ex.getRequestMethod();
            if (!method.equals("POST") && !(route.allowGet() && method.equals("GET"))) {
                send(ex, 405, "text/plain; charset=utf-8", "Method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            readParams(ex, req);
            Object out;
            synchronized (store) {
                try {
                    authorize(route.auth(), req);
                    out = route.handler().handle(store, req);
                } catch (Fail f) {
                    out = Store.obj("result", f.code);
                }
            }
            if (out instanceof Raw raw) {
                send(ex, raw.status(), raw.contentType(), raw.body());
            } else {
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private void authorize(Auth auth, Req req) {
        String s = req.session;
        boolean device = s != null && s.startsWith("#d4_");
        if (auth == Auth.NONE) return;
        if (device && (auth == Auth.DEVICE || auth == Auth.USER_OR_DEVICE)) {
            if (!checkDeviceSession(s, req)) throw fail(NOT_AUTHORIZED);
            return;
        }
        if (!device && auth != Auth.DEVICE) {
            req.user = store.userForSession(s);
            if (req.user != null) return;
        }
        throw fail(NOT_AUTHORIZED);
    }

    /**
     * Checks the structure and that the MD5 part is MD5(ts) in upper-case hex. The SHA1 part signs
     * the fields with the client secret, which this project does not hold, so any 40 lower-case hex
     * digits are accepted there.
     */
    static boolean checkDeviceSession(String session, Req req) {
        Matcher m = DEVICE_SESSION.matcher(session);
        if (!m.matches()) return false;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(m.group(3).getBytes(StandardCharsets.ISO_8859_1));
            if (!HexFormat.of().withUpperCase().formatHex(md5).equals(m.group(4))) return false;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        req.deviceId = m.group(2);
        return true;
    }

    // ---- request parsing ----

    private static void readParams(HttpExchange ex, Req req) throws IOException {
        req.host = ex.getRequestHeaders().getFirst("Host");
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), req.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (b.find()) parseMultipart(body, b.group(1), req);
        }
        String header = ex.getRequestHeaders().getFirst("x-auth-session");
        // media URLs handed to the Android download manager carry the session as a query parameter
        req.session = header != null ? header : req.params.get("session");
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headers = indexOf(body, headEnd, start);
            if (next < 0 || headers < 0 || headers > next) break;
            String head = new String(body, start, headers - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headers + 4, next - 2);
            String name = headerValue(head, "name=\"([^\"]*)\"");
            String filename = headerValue(head, "filename=\"([^\"]*)\"");
            String type = headerValue(head, "(?i)content-type:\\s*([^\\r\\n]+)");
            if (name != null && filename != null) req.files.put(name, new Part(filename, type, content));
            else if (name != null) req.params.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String headerValue(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- answers ----

    /** The success envelope with the given field/value pairs (null values are left out). */
    static JsonObject ok(Object... kv) {
        JsonObject o = Store.obj("result", OK);
        Store.obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }
}
