/*
 * Part of the stand-in of the "giraffe" backend, written for this project, for tests and local runs:
 * sessions, accounts, devices, the user profile with its e-mails, phones and contacts, invites,
 * notifications, and the small lookups (push items, locations, resources, usage, feedback, tracking).
 */
package giraffe;

import static giraffe.GiraffeServer.fail;
import static giraffe.GiraffeServer.ok;

import com.google.gson.JsonObject;

import giraffe.GiraffeServer.Auth;
import giraffe.GiraffeServer.Req;
import giraffe.Store.Email;
import giraffe.Store.Invite;
import giraffe.Store.Notification;
import giraffe.Store.Phone;
import giraffe.Store.User;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

final class Accounts {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9 ().-]+");
    private static final Pattern COUNTRY = Pattern.compile("[A-Za-z]{2}");
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    private static final Pattern LANGUAGE = Pattern.compile("[a-z]{2}([-_][A-Za-z]{2})?");

    private Accounts() {}

    static void register(GiraffeServer s) {
        s.route("/session/from_password", Auth.NONE, Accounts::fromPassword);
        s.route("/session/from_token", Auth.DEVICE, Accounts::fromToken);
        s.route("/session/destroy", Auth.USER, (st, r) -> { st.sessions.remove(r.session); return ok(); });
        s.route("/session/create_for_client", Auth.USER,
                (st, r) -> ok("session", st.newSession(r.user, r.need("client"))));
        s.route("/account/status", Auth.DEVICE, Accounts::accountStatus);
        s.route("/account/send_auth_link", Auth.DEVICE, Accounts::sendAuthLink);
        s.route("/device/register", Auth.USER_OR_DEVICE, Accounts::deviceRegister);

        s.route("/user/profile", Auth.USER, (st, r) -> ok("user", st.currentUserJson(r.user)));
        s.route("/user/set_profile", Auth.USER, Accounts::setProfile);
        s.route("/user/list_families", Auth.USER, Accounts::families);
        s.route("/user/contacts_with_weather", Auth.USER, Accounts::contactsWithWeather);
        s.route("/user/contact_remove", Auth.USER, Accounts::contactRemove);
        s.route("/user/email_add", Auth.USER, Accounts::emailAdd);
        s.route("/user/email_update", Auth.USER, Accounts::emailUpdate);
        s.route("/user/email_remove", Auth.USER, Accounts::emailRemove);
        s.route("/user/email_primary", Auth.USER, Accounts::emailPrimary);
        s.route("/user/phone_add", Auth.USER, Accounts::phoneAdd);
        s.route("/user/phone_update", Auth.USER, Accounts::phoneUpdate);
        s.route("/user/phone_remove", Auth.USER, Accounts::phoneRemove);
        s.route("/user/phone_primary", Auth.USER, Accounts::phonePrimary);

        s.route("/invite/check", Auth.USER, (st, r) -> ok("inviter", st.userJson(st.user(openInvite(st, r, true).inviter))));
        s.route("/invite/claim", Auth.USER, Accounts::inviteClaim);
        s.route("/invite/reject", Auth.USER, (st, r) -> { openInvite(st, r, true).status = "rejected"; return ok(); });
        s.route("/invite/fetch", Auth.DEVICE, Accounts::inviteFetch);
        s.route("/invite/register", Auth.DEVICE, Accounts::inviteRegister);
        s.route("/invite/send", Auth.USER, Accounts::inviteSend);

        s.route("/notification/list", Auth.USER, Accounts::notificationList);
        s.route("/notification/opened", Auth.USER, Accounts::notificationOpened);
        s.route("/notification/dismiss_all", Auth.USER, Accounts::notificationDismissAll);
        s.route("/notification/preferences", Auth.USER, (st, r) -> ok("prefs", prefs(st, r.user)));
        s.route("/notification/set_preference", Auth.USER, Accounts::setPreference);

        s.route("/push/item", Auth.USER, Accounts::pushItem);
        s.route("/location/search", Auth.USER, Accounts::locationSearch);
        s.route("/externalresource/list", Auth.USER, (st, r) -> ok("resources", st.resources));
        s.route("/grandma/get_usage", Auth.USER, Accounts::usage);
        s.route("/platform/submit_feedback", Auth.USER, (st, r) -> {
            st.feedback.add(Store.obj("user_id", r.user.id, "client", r.str("client"), "message", r.str("message"),
                    "rating", r.str("rating"), "created", Store.now()));
            return ok();
        });
        s.route("/track/app_open", Auth.USER, (st, r) -> track(st, r, "app_open"));
        s.route("/track/marketing_push_open", Auth.USER, (st, r) -> track(st, r, "marketing_push_open"));
    }

    // ---- sessions and accounts ----

    private static Object fromPassword(Store s, Req r) {
        User u = s.userByEmail(r.str("email"));
        if (u == null || u.password == null || !u.password.equals(r.str("password"))) throw fail(2101);
        return ok("session", s.newSession(u, r.str("client")), "user", s.userJson(u));
    }

    private static Object fromToken(Store s, Req r) {
        String email = s.login_tokens.remove(r.need("token"));
        User u = s.userByEmail(email);
        if (u == null) throw fail(2202);
        return ok("session", s.newSession(u, r.str("client")), "user", s.userJson(u));
    }

    private static Object accountStatus(Store s, Req r) {
        String email = r.need("email");
        User u = s.userByEmail(email);
        boolean invited = false;
        for (Invite i : s.invites) invited |= i.status.equals("pending") && email.equalsIgnoreCase(i.email);
        String status = u == null ? "unregistered" : u.password == null ? "linkonly" : "configured";
        return ok("status", status, "registered", u != null, "link_only", u != null && u.password == null,
                "password_only", u != null && u.password_only, "invited", invited);
    }

    private static Object sendAuthLink(Store s, Req r) {
        User u = s.userByEmail(r.need("email"));
        if (u == null) throw fail(6204);
        s.newLoginToken(u);
        return ok();
    }

    private static Object deviceRegister(Store s, Req r) {
        JsonObject device = new JsonObject();
        r.params.forEach(device::addProperty);
        device.addProperty("registered", Store.ISO.format(Store.now()));
        if (r.user != null) device.addProperty("user_id", r.user.id);
        s.devices.put(r.str("identifier") != null ? r.str("identifier") : r.deviceId, device);

        Map<String, String> config = new TreeMap<>(s.config);
        String minVersion = config.remove("min_version");
        JsonObject result = ok("env", "stand-in", "support_phone", config.remove("support_phone"),
                "support_email", config.remove("support_email"), "paused_plan", config.remove("paused_plan"),
                "config", config);
        if (minVersion != null) result.addProperty("min_version", Integer.parseInt(minVersion));
        return result;
    }

    // ---- profile, contacts ----

    private static Object setProfile(Store s, Req r) {
        User u = r.user;
        if (r.str("firstname") != null) u.firstname = r.str("firstname");
        if (r.str("lastname") != null) u.lastname = r.str("lastname");
        if (r.params.containsKey("birthday")) {
            String b = r.str("birthday");
            if (b != null && !DATE.matcher(b).matches()) throw fail(GiraffeServer.INVALID_PARAM);
            u.birthday = b;
        }
        if (r.str("gender") != null) u.gender = r.str("gender");
        if (r.str("language") != null) u.language = r.str("language");
        if (r.params.containsKey("location_id")) {
            Long id = r.str("location_id") == null ? null : r.num("location_id");
            if (id != null && s.location(id) == null) throw fail(GiraffeServer.INVALID_PARAM);
            u.location_id = id;
        }
        return ok();
    }

    private static Object families(Store s, Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Family f : s.families)
            if (f.members.contains(r.user.id)) list.add(Store.obj("id", f.id, "name", f.name, "media_key", f.media_key));
        return ok("families", list);
    }

    private static Object contactsWithWeather(Store s, Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : r.user.contacts) {
            User c = s.user(id);
            JsonObject o = s.userJson(c);
            o.addProperty("editor", c.editors.contains(r.user.id) ? 1 : 0);
            if (c.weather != null) o.add("weather", c.weather);
            list.add(o);
        }
        return ok("contacts", list);
    }

    private static Object contactRemove(Store s, Req r) {
        User other = s.user(r.num("target_id"));
        if (other == null || !s.areContacts(r.user, other)) throw fail(8901);
        if (r.user.editors.contains(other.id)) throw fail(8902);
        r.user.contacts.remove(other.id);
        other.contacts.remove(r.user.id);
        return ok();
    }

    // ---- e-mails ----

    private static Email email(User u, String value) {
        for (Email e : u.emails) if (e.value.equalsIgnoreCase(value)) return e;
        return null;
    }

    private static Object emailAdd(Store s, Req r) {
        String value = r.str("email_value");
        if (value == null || !EMAIL.matcher(value).matches()) throw fail(4202);
        if (s.userByEmail(value) != null) throw fail(4203);
        Email e = new Email();
        e.value = value;
        e.primary = r.user.emails.isEmpty();
        r.user.emails.add(e);
        return ok();
    }

    private static Object emailUpdate(Store s, Req r) {
        Email e = email(r.user, r.need("email_value_existing"));
        if (e == null) throw fail(4231);
        String value = r.str("email_value_new");
        if (value == null || !EMAIL.matcher(value).matches()) throw fail(4232);
        User owner = s.userByEmail(value);
        if (owner != null && !(owner == r.user && value.equalsIgnoreCase(e.value))) throw fail(4233);
        e.value = value;
        return ok();
    }

    private static Object emailRemove(Store s, Req r) {
        Email e = email(r.user, r.need("email_value"));
        if (e == null) throw fail(4213);
        if (e.primary) throw fail(4214);
        r.user.emails.remove(e);
        return ok();
    }

    private static Object emailPrimary(Store s, Req r) {
        Email e = email(r.user, r.need("email_value"));
        if (e == null) throw fail(4226);
        if (e.primary) throw fail(4228);
        for (Email other : r.user.emails) other.primary = other == e;
        return ok();
    }

    // ---- phones ----

    private static String digits(String phone) { return phone.replaceAll("[^0-9]", ""); }

    private static Phone phone(User u, String value) {
        for (Phone p : u.phones) if (digits(p.value).equals(digits(value))) return p;
        return null;
    }

    /** Validates with the given codes {invalid country, invalid number, already registered}. */
    private static void checkPhone(Store s, String value, String country, int[] codes, Phone self) {
        if (country == null || !COUNTRY.matcher(country).matches()) throw fail(codes[0]);
        int n = value == null ? 0 : digits(value).length();
        if (value == null || !PHONE.matcher(value).matches() || n < 7 || n > 15) throw fail(codes[1]);
        for (User u : s.users) {
            Phone p = phone(u, value);
            if (p != null && p != self) throw fail(codes[2]);
        }
    }

    private static Object phoneAdd(Store s, Req r) {
        String value = r.str("phone_value");
        String country = r.str("phone_country");
        checkPhone(s, value, country, new int[] {4302, 4304, 4307}, null);
        Phone p = new Phone();
        p.value = value;
        p.country = country.toUpperCase(Locale.ROOT);
        p.primary = r.user.phones.isEmpty();
        r.user.phones.add(p);
        return ok();
    }

    private static Object phoneUpdate(Store s, Req r) {
        Phone p = phone(r.user, r.need("phone_value_existing"));
        if (p == null) throw fail(4331);
        String value = r.str("phone_value_new");
        String country = r.str("phone_country_new");
        checkPhone(s, value, country, new int[] {4332, 4334, 4336}, p);
        p.value = value;
        p.country = country.toUpperCase(Locale.ROOT);
        return ok();
    }

    private static Object phoneRemove(Store s, Req r) {
        Phone p = phone(r.user, r.need("phone_value"));
        if (p == null) throw fail(4313);
        if (p.primary) throw fail(4314);
        r.user.phones.remove(p);
        return ok();
    }

    private static Object phonePrimary(Store s, Req r) {
        Phone p = phone(r.user, r.need("phone_value"));
        if (p == null) throw fail(4326);
        if (p.primary) throw fail(4328);
        for (Phone other : r.user.phones) other.primary = other == p;
        return ok();
    }

    // ---- invites ----

    /** The pending invite named by "key"; with forCaller, it must be addressed to one of the caller's e-mails. */
    private static Invite openInvite(Store s, Req r, boolean forCaller) {
        Invite i = s.invite(r.need("key"));
        if (i == null || !i.status.equals("pending")) throw fail(3831);
        if (forCaller && (i.email == null || email(r.user, i.email) == null)) throw fail(3832);
        return i;
    }

    /** The invitee joins the inviter's contacts, and with connect_mode all_contacts all of theirs. */
    private static void accept(Store s, Invite i, User invitee) {
        User inviter = s.user(i.inviter);
        if ("all_contacts".equals(i.connect_mode))
            for (int id : new ArrayList<>(inviter.contacts)) s.connect(invitee, s.user(id));
        s.connect(invitee, inviter);
        i.status = "accepted";
        s.notify(inviter.id, "notify__contacts_new_invite", invitee.firstname + " is now one of your contacts",
                Store.obj("invite", Store.obj("invitee", s.pushUser(invitee))));
    }

    private static Object inviteClaim(Store s, Req r) {
        accept(s, openInvite(s, r, true), r.user);
        return ok();
    }

    private static Object inviteFetch(Store s, Req r) {
        Invite i = openInvite(s, r, false);
        String email = r.str("email");
        if (email == null || i.email == null || !i.email.equalsIgnoreCase(email)) throw fail(3832);
        if (s.userByEmail(email) != null) throw fail(3837);
        Map<String, String> data = new TreeMap<>();
        String[][] fields = {{"firstname", i.firstname}, {"lastname", i.lastname}, {"email", i.email},
                {"phone", i.phone}, {"gender", i.gender}, {"birthday", i.birthday}, {"language", i.language}};
        for (String[] f : fields) if (f[1] != null) data.put(f[0], f[1]);
        return ok("inviter", s.userJson(s.user(i.inviter)), "data", data);
    }

    private static Object inviteRegister(Store s, Req r) {
        Invite i = openInvite(s, r, false);
        String email = r.str("email");
        if (email == null || !EMAIL.matcher(email).matches() || s.userByEmail(email) != null) throw fail(3845);
        String phone = r.str("phone");
        if (phone != null && (!PHONE.matcher(phone).matches() || digits(phone).length() < 7)) throw fail(3846);
        String birthday = r.str("birthday");
        if (birthday != null && !DATE.matcher(birthday).matches()) throw fail(3847);
        User u = new User();
        u.id = (int) s.nextId();
        u.pid = "p" + u.id;
        u.firstname = r.str("firstname") != null ? r.str("firstname") : i.firstname;
        u.lastname = r.str("lastname") != null ? r.str("lastname") : i.lastname;
        u.gender = r.str("gender");
        u.birthday = birthday;
        if (r.str("language") != null) u.language = r.str("language");
        Email e = new Email();
        e.value = email;
        e.primary = true;
        u.emails.add(e);
        if (phone != null) {
            Phone p = new Phone();
            p.value = phone;
            p.country = "US";
            p.primary = true;
            u.phones.add(p);
        }
        s.users.add(u);
        accept(s, i, u);
        s.push(i.inviter, "invite_register_completed", Store.obj());
        return ok("session", s.newSession(u, r.str("client")), "user", s.userJson(u));
    }

    private static Object inviteSend(Store s, Req r) {
        String email = r.str("email");
        if (email == null || !EMAIL.matcher(email).matches()) throw fail(3855);
        if (email(r.user, email) != null) throw fail(3862);
        User existing = s.userByEmail(email);
        if (existing != null && s.areContacts(r.user, existing)) throw fail(3861);
        for (Invite i : s.invites)
            if (i.inviter == r.user.id && i.status.equals("pending") && email.equalsIgnoreCase(i.email)) throw fail(3863);
        String birthday = r.str("birthday");
        if (birthday != null && !DATE.matcher(birthday).matches()) throw fail(3857);
        Invite i = new Invite();
        i.key = Store.token("invite-");
        i.inviter = r.user.id;
        i.email = email;
        i.firstname = r.str("firstname");
        i.lastname = r.str("lastname");
        i.phone = r.str("phone");
        i.gender = r.str("gender");
        i.birthday = birthday;
        i.language = r.str("language");
        i.connect_mode = r.str("connect_mode");
        s.invites.add(i);
        return ok();
    }

    // ---- notifications ----

    private static Object notificationList(Store s, Req r) {
        Instant before = Store.parseTime(r.str("before"));
        List<Notification> mine = new ArrayList<>();
        for (Notification n : s.notifications)
            if (n.user_id == r.user.id && (before == null || n.created.isBefore(before))) mine.add(n);
        mine.sort((a, b) -> b.created.compareTo(a.created));
        List<JsonObject> list = new ArrayList<>();
        for (Notification n : mine.subList(0, Math.min(mine.size(), r.intOr("limit", 20))))
            list.add(Store.obj("id", n.id, "subject", n.subject, "text", n.text, "data", n.data,
                    "created", n.created, "is_opened", n.opened));
        return ok("notifications", list);
    }

    private static Object notificationOpened(Store s, Req r) {
        long id = r.num("notify_id");
        for (Notification n : s.notifications)
            if (n.id == id && n.user_id == r.user.id) {
                n.opened = true;
                return ok();
            }
        throw fail(GiraffeServer.INVALID_PARAM);
    }

    private static Object notificationDismissAll(Store s, Req r) {
        Instant until = Store.parseTime(r.str("timestamp"));
        for (Notification n : s.notifications)
            if (n.user_id == r.user.id && (until == null || !n.created.isAfter(until))) n.opened = true;
        return ok();
    }

    private static Map<String, Boolean> prefs(Store s, User u) {
        if (u.prefs == null) u.prefs = new TreeMap<>(s.notification_prefs);
        return u.prefs;
    }

    private static Object setPreference(Store s, Req r) {
        Map<String, Boolean> prefs = prefs(s, r.user);
        String key = r.need("key");
        if (!prefs.containsKey(key)) throw fail(8015);
        prefs.put(key, Boolean.parseBoolean(r.str("value")));
        return ok();
    }

    // ---- lookups ----

    private static Object pushItem(Store s, Req r) {
        String tag = r.need("tag");
        for (JsonObject p : s.pushes)
            if (p.get("tag").getAsString().equals(tag) && p.get("user_id").getAsInt() == r.user.id)
                return ok("data", p.get("data"));
        throw fail(GiraffeServer.INVALID_PARAM);
    }

    private static Object locationSearch(Store s, Req r) {
        String term = r.str("term");
        List<JsonObject> results = new ArrayList<>();
        if (term != null)
            for (JsonObject l : s.locations)
                if (l.get("display").getAsString().toLowerCase(Locale.ROOT).contains(term.trim().toLowerCase(Locale.ROOT)))
                    results.add(l);
        return ok("results", results);
    }

    private static Object usage(Store s, Req r) {
        User grandma = s.user(r.num("grandma_id"));
        if (grandma == null || !grandma.role.equals("grandma")) throw fail(10001);
        if (grandma != r.user && !grandma.editors.contains(r.user.id)) throw fail(10002);
        String language = r.str("language_code");
        if (language != null && !LANGUAGE.matcher(language).matches()) throw fail(10003);
        JsonObject usage = grandma.usage != null ? grandma.usage.deepCopy() : Store.obj("total_current_usage", 0,
                "total_past_usage", 0, "daily_usage", List.of(), "top_apps", List.of());
        usage.addProperty("user_id", grandma.id);
        return ok("usage", usage);
    }

    private static Object track(Store s, Req r, String event) {
        s.events.add(Store.obj("user_id", r.user.id, "event", event, "client", r.str("client"), "at", Store.now()));
        return ok();
    }
}
