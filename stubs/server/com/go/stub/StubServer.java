package com.go.stub;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers, which cannot be had: the GOPhoto backend (media.example:
 * /gophoto/entrance?funid=N, binary replies; /serverinfo/entrance, the server list) and the passport/accounts JSON
 * service (passport.example, accounts.example: /JsonApi/Login.aspx, /JsonApi/Reg.aspx, /Vacode.aspx captcha image).
 * It runs in the test JVM on port 80 of the address that the JVM's hosts file gives media.example (the passport
 * names map to the same address), keeps users, pictures (their bytes), comments, likes, follows and the messages
 * they make in memory, and answers from them. Other stand-in services add a handler for their path with handle().
 */
public class StubServer {
    private static StubServer instance;

    private final InetAddress address;
    private final Map<String, HttpHandler> routes = new LinkedHashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Photo> photos = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Event> events = new ArrayList<>();
    private int lastId;
    private String captcha;
    private Object[] version;

    static class User {
        int id;
        String email, md5, nick, thirdParty, icon = "", intro = "", homepage = "", phone = "", sex = "",
                family = "", first = "", birthday = "";
        final Set<Integer> following = new LinkedHashSet<>();
        final Set<String> linked = new LinkedHashSet<>();
    }

    static class Photo {
        int id, owner;
        String des, position, lat = "", lon = "", date, filters, frames;
        final String[] shares = {"", "", "", "", "", "", ""};
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();

        String name(char size) {
            return size + "_" + id + ".jpg";
        }
    }

    static class Comment {
        int id, uid, replyTo;
        String text, time;
    }

    /** something one user did that others see as a message: upload, like, comment, reply, follow. */
    static class Event {
        int id, actor, target, photo;
        String kind, text, time;
    }

    /** a passport (e-mail) or accounts (linked network) account; ggid is its id there. */
    static class Account {
        String pass, nick, ggid;
    }

    private StubServer(InetAddress address) {
        this.address = address;
        handle("/gophoto/entrance", ex -> send(ex, "application/octet-stream", backend(query(ex), form(ex))));
        handle("/serverinfo/entrance", ex -> send(ex, "application/octet-stream", new Reply(this)
                .i(1).i(0).i(1).s(address.getHostAddress() + ":80").i(0).i(1).s(address.getHostAddress()).bytes()));
        handle("/JsonApi/Login.aspx", ex -> send(ex, "application/json", json(passportLogin(query(ex)))));
        handle("/JsonApi/Reg.aspx", ex -> send(ex, "application/json", json(passportReg(query(ex)))));
        handle("/Vacode.aspx", ex -> send(ex, "image/png", captchaImage()));
        handle("/img/", ex -> {
            byte[] file;
            synchronized (this) { file = files.get(ex.getRequestURI().getPath().substring(5)); }
            send(ex, "image/jpeg", file);
        });
        PlacesStub.mount(this);
        try {
            NetworksStub.mount(this);
        } catch (Exception e) {
            throw new IllegalStateException("networks stand-in cannot listen", e);
        }
    }

    /** Starts the stand-in once per JVM (idempotent); see listen. */
    public static synchronized StubServer start() {
        try {
            if (instance == null) instance = new StubServer(InetAddress.getByName("media.example"));
            AtomicReference<HttpHandler> current = listen("media.example", 80, "/", null);
            current.set(instance::dispatch);
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server cannot listen on media.example:80", e);
        }
    }

    /** Forgets all users, accounts, sessions, pictures, comments, likes, follows and messages. */
    public synchronized void reset() {
        users.clear();
        photos.clear();
        files.clear();
        sessions.clear();
        accounts.clear();
        events.clear();
        lastId = 0;
        captcha = null;
        version = null;
        PlacesStub.reset();
        NetworksStub.reset();
    }

    /**
     * The handler slot behind host:port, listening once per JVM: the slot is kept in the system properties, so that a
     * second Robolectric sandbox (another class loader) takes the socket over with its own handler instead of binding
     * again. With a key store (password "gophoto") the server speaks https.
     */
    @SuppressWarnings("unchecked")
    static synchronized AtomicReference<HttpHandler> listen(String host, int port, String path, String keyStoreFile)
            throws Exception {
        String key = "com.go.stub:" + host + ":" + port;
        AtomicReference<HttpHandler> current = (AtomicReference<HttpHandler>) System.getProperties().get(key);
        if (current == null) {
            AtomicReference<HttpHandler> ref = current = new AtomicReference<>();
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(host), port);
            HttpServer server = HttpServer.create();
            if (keyStoreFile != null) {
                char[] password = "gophoto".toCharArray();
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keyStoreFile)) {
                    keyStore.load(in, password);
                }
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(keyStore, password);
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(keys.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create();
                https.setHttpsConfigurator(new HttpsConfigurator(tls));
                server = https;
            }
            server.bind(address, 0);
            server.createContext(path, ex -> ref.get().handle(ex));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-" + host);
                t.setDaemon(true);
                return t;
            }));
            server.start();
            System.getProperties().put(key, current);
        }
        return current;
    }

    /** The host's part: points the app's server list and backend address at the stand-in before it starts. */
    public static void pointApp(Context context) {
        String host = start().address.getHostAddress();
        context.getSharedPreferences("ServiceUrlist_preferences", Context.MODE_PRIVATE).edit()
                .putString("serviceUrl", host + ":80").putString("actionUrl", host).commit();
    }

    /** Serves requests whose path starts with the given prefix (the longest prefix wins). */
    public synchronized StubServer handle(String pathPrefix, HttpHandler handler) {
        routes.put(pathPrefix, handler);
        return this;
    }

    /** For tests: a picture by the user with this nickname (made if new), as an upload leaves it; returns its id. */
    public synchronized int addPhoto(String nick, String des, byte[] jpeg) {
        User u = users.values().stream().filter(x -> x.nick.equals(nick)).findFirst().orElseGet(() -> newUser(nick));
        return newPhoto(u, des, "", jpeg).id;
    }

    /** Offers a version (in the client's form, e.g. 01.80.00) at funId 19 to phones with an older one (kind: the
     *  client's upgrade flag); the APK is served at /img/<apkName>. */
    public synchronized void offerVersion(int kind, String name, String text, String apkName, byte[] apk) {
        files.put(apkName, apk);
        version = new Object[] {kind, text, "http://media.example/img/" + apkName, name};
    }

    /** The code shown in the last captcha image (what the person at the phone reads off it). */
    public synchronized String lastCaptcha() {
        return captcha;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), best = null;
        synchronized (this) {
            for (String prefix : routes.keySet())
                if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        }
        if (best == null) send(ex, "text/plain", null);
        else routes.get(best).handle(ex);
    }

    /** Sends a 200 reply with Content-Length (the client needs it), or 404 when body is null. */
    public static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getRequestBody().readAllBytes();
        ex.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
        ex.close();
    }

    /** The query parameters of a request (decoded once); a key without '=' maps to null. */
    public static Map<String, String> query(HttpExchange ex) {
        return decode(ex.getRequestURI().getRawQuery());
    }

    /** The form fields of a POST body (application/x-www-form-urlencoded, UTF-8). */
    public static Map<String, String> form(HttpExchange ex) throws IOException {
        return decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII));
    }

    private static Map<String, String> decode(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- passport / accounts (JSON: msg "<code>:<text>", ggInfo holding the account id) ----

    private synchronized String[] passportLogin(Map<String, String> q) {
        Account a = accounts.get(q.get("FT_USER_NUM"));
        if (a == null) return new String[] {"403:account not found", null};
        if (!a.pass.equals(q.get("FT_USER_PASS"))) return new String[] {"401:wrong password", null};
        return new String[] {"100:OK", a.ggid};
    }

    private synchronized String[] passportReg(Map<String, String> q) {
        String login = q.containsKey("FT_USER_MAIL") ? q.get("FT_USER_MAIL") : q.get("FT_USER_ACCOUNT");
        Account a = accounts.get(login);
        if (q.containsKey("FT_USER_ACCOUNT")) { // a linked network's account (accounts.example)
            if (a != null) return new String[] {"405:already registered", null};
        } else {
            if (captcha == null || !captcha.equals(q.get("FT_USER_CODE"))) return new String[] {"401:wrong code", null};
            if (a != null) return a.pass.equals(q.get("FT_USER_PASS"))
                    ? new String[] {"404:account exists", a.ggid} : new String[] {"403:e-mail already registered", null};
            for (Account other : accounts.values())
                if (String.valueOf(q.get("FT_USER_NAME")).equals(other.nick)) return new String[] {"402:nickname taken", null};
        }
        a = new Account();
        a.pass = q.get("FT_USER_PASS");
        a.nick = q.get("FT_USER_NAME");
        a.ggid = String.valueOf(++lastId);
        accounts.put(login, a);
        return new String[] {"100:OK", a.ggid};
    }

    private static byte[] json(String[] msgAndGgid) {
        String s = "{\"msg\":\"" + msgAndGgid[0] + "\"" + (msgAndGgid[1] == null ? ""
                : ",\"ggInfo\":\"{\\\"ID\\\":\\\"" + msgAndGgid[1] + "\\\"}\"") + "}";
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** A new four-digit code drawn as a PNG (digits from a 3x5 pixel font, scaled up). */
    private byte[] captchaImage() throws IOException {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        String code = String.format("%04d", new Random().nextInt(10000));
        synchronized (this) { captcha = code; }
        BufferedImage img = new BufferedImage(80, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 80; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, 0xffffff);
        for (int d = 0; d < 4; d++)
            for (int bit = 0; bit < 15; bit++)
                if (font[code.charAt(d) - '0'].charAt(bit) == '1')
                    for (int dx = 0; dx < 4; dx++) for (int dy = 0; dy < 4; dy++)
                        img.setRGB(6 + d * 18 + bit % 3 * 4 + dx, 6 + bit / 3 * 4 + dy, 0x203080);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    // ---- the backend: one binary reply per funId ----

    private static final Set<Integer> NEEDS_SESSION = Set.of(3, 4, 11, 12, 13, 14, 15, 20, 22, 26, 30, 31, 32);
    private static final Set<Integer> STATUS_BYTE_FIRST = Set.of(3, 4, 11, 12, 13, 20, 22, 30, 31, 32);

    private synchronized byte[] backend(Map<String, String> q, Map<String, String> f) {
        int funId = num(q.get("funid"), 0);
        String sid = f.get("sid");
        User me = sid == null ? null : users.get(sessions.get(sid));
        Reply r = new Reply(this);
        if (me == null && (NEEDS_SESSION.contains(funId) || sid != null && !sid.isEmpty())) {
            // unknown session: code 0x66, with a failure byte where the caller reads one
            r.head(Reply.SESSION_EXPIRED, STATUS_BYTE_FIRST.contains(funId));
            return STATUS_BYTE_FIRST.contains(funId) ? r.b(0).s("session expired").bytes() : r.bytes();
        }
        switch (funId) {
            case 1: return register(f, r);
            case 2: case 35: return login(f, r);
            case 34: return registerLinked(f, r);
            case 3: return upload(f, me, r);
            case 4: return follow(f, me, r);
            case 5: return users(r, f, me, followers(num(f.get("uid"), 0)), false);
            case 6: {
                User u = users.get(num(f.get("uid"), 0));
                List<User> list = u == null ? List.of() : u.following.stream().map(users::get).collect(Collectors.toList());
                return users(r, f, me, list, false);
            }
            case 8: {
                Photo p = photos.get(num(f.get("imguid"), 0));
                return users(r, f, me, p == null ? List.of() : p.likes.stream().map(users::get).collect(Collectors.toList()), true);
            }
            case 21: return users(r, f, me, users.values().stream().filter(u -> me == null || u.id != me.id && !me.following.contains(u.id))
                    .sorted(Comparator.comparingInt(u -> -photosOf(u.id).size())).collect(Collectors.toList()), false);
            case 24: {
                String key = String.valueOf(f.get("key")).toLowerCase();
                return users(r, f, me, users.values().stream().filter(u -> u.nick.toLowerCase().contains(key)).collect(Collectors.toList()), false);
            }
            case 25: {
                Set<String> ids = Set.of(String.valueOf(f.get("acids")).split(";"));
                return users(r, f, me, users.values().stream().filter(u -> u.linked.stream()
                        .anyMatch(l -> ids.contains(l.substring(l.indexOf(':') + 1)))).collect(Collectors.toList()), false);
            }
            case 9: {
                Photo p = photos.get(num(f.get("imguid"), 0));
                r.head(Reply.OK, true).b(p == null ? 1 : 0);
                paged(r, f, p == null ? List.<Comment>of() : p.comments, (w, c) -> w.comment(c));
                return r.bytes();
            }
            case 10: case 17: {
                List<Photo> list = new ArrayList<>(funId == 10 ? photosOf(num(f.get("uid"), 0)) : newestPhotos());
                if (funId == 17) list.sort(Comparator.comparingInt((Photo p) -> -p.likes.size()
                        - ("1".equals(f.get("type")) ? 0 : p.comments.size())));
                if (f.get("pn") == null && f.get("imguid") != null) { // the last id the client has: the page after it
                    int last = num(f.get("imguid"), 0), at = 0;
                    while (at < list.size() && list.get(at).id != last) at++;
                    f.put("pn", String.valueOf(at / Math.max(1, num(f.get("num"), 10)) + 2));
                }
                r.hotHead(true);
                paged(r, f, list, (w, p) -> w.photo(p, me));
                return r.bytes();
            }
            case 11: return editProfile(f, me, r);
            case 12: return like(f, me, r);
            case 13: return comment(f, me, r);
            case 14: return messages(f, me, r);
            case 15: {
                r.head(Reply.OK, true);
                paged(r, f, newestPhotos().stream().filter(p -> p.owner == me.id || me.following.contains(p.owner))
                        .collect(Collectors.toList()), (w, p) -> w.details(p, me, 3));
                return r.bytes();
            }
            case 16: {
                User u = users.get(num(f.get("uid"), 0));
                if (u == null) return r.head(Reply.OK, false).bytes();
                r.head(Reply.OK, true).user(u, me).b(0);
                boolean details = "2".equals(f.get("model"));
                paged(r, f, photosOf(u.id), (w, p) -> { if (details) w.details(p, me, Integer.MAX_VALUE); else w.photo(p, me); });
                return r.bytes();
            }
            case 18: return images(f, r);
            case 19: return version == null || ((String) version[3]).compareTo(String.valueOf(f.get("vps")).replaceAll(".*#", "")) <= 0
                    ? r.head(Reply.OK, false).bytes() // nothing newer than the phone's version (vps's last # field)
                    : r.head(Reply.OK, true).i((Integer) version[0]).s((String) version[1]).s((String) version[2]).bytes();
            case 20: sessions.remove(sid); return r.head(Reply.OK, true).b(1).bytes();
            case 22: me.linked.add(f.get("acty") + ":" + f.get("acid")); return r.head(Reply.OK, true).b(1).bytes();
            case 23: {
                Photo p = photos.get(num(f.get("imguid"), 0));
                r.head(Reply.OK, true).b(p == null ? 1 : 0);
                return p == null ? r.bytes() : r.details(p, me, Integer.MAX_VALUE).bytes();
            }
            case 26:
                return r.head(Reply.OK, true).i(me.id).s(me.icon).s(me.nick).s(me.email).s(me.family).s(me.first)
                        .s(me.birthday).s(me.sex).s(me.phone).s(me.intro).s(me.homepage).bytes();
            case 27: return nearby(f, me, r);
            case 28: {
                boolean known = users.values().stream().anyMatch(u -> String.valueOf(f.get("email")).equals(u.email));
                return r.head(Reply.OK, true).b(known ? 1 : 2).bytes(); // 1: the password was mailed
            }
            case 30: {
                Photo p = photos.get(num(f.get("imguid"), 0));
                if (p == null || p.owner != me.id) return r.head(Reply.OK, true).b(0).bytes();
                photos.remove(p.id);
                for (char size : "smb".toCharArray()) files.remove(p.name(size));
                return r.head(Reply.OK, true).b(1).bytes();
            }
            case 31: {
                int comid = num(f.get("comid"), 0);
                for (Photo p : photos.values())
                    if (p.comments.removeIf(c -> c.id == comid && (c.uid == me.id || p.owner == me.id)))
                        return r.head(Reply.OK, true).b(1).bytes();
                return r.head(Reply.OK, true).b(0).bytes();
            }
            case 32: {
                int seen = num(f.get("uid"), 0);
                return r.head(Reply.OK, true).b(1).i((int) events.stream().filter(e -> e.target == me.id && e.id > seen).count()).bytes();
            }
            case 33: {
                User u = users.get(num(f.get("uid"), 0));
                if (u == null) return r.head(Reply.OK, false).bytes();
                return r.head(Reply.OK, true).i(u.id).s(u.icon).s(u.nick).i(photosOf(u.id).size()).i(followers(u.id).size())
                        .i(u.following.size()).b(me != null && me.following.contains(u.id) ? 1 : 0).s(u.intro).bytes();
            }
            default: return r.head(Reply.OK, false).bytes();
        }
    }

    private byte[] register(Map<String, String> f, Reply r) {
        String email = URLDecoder.decode(String.valueOf(f.get("email")), StandardCharsets.UTF_8); // the client encodes it twice
        boolean passport = accounts.values().stream().anyMatch(a -> a.ggid.equals(f.get("ggid")));
        String error = !passport ? "not registered at the passport"
                : users.values().stream().anyMatch(u -> email.equals(u.email)) ? "e-mail already registered"
                : users.values().stream().anyMatch(u -> u.nick.equals(f.get("name"))) ? "nickname taken" : null;
        if (error != null) return r.head(Reply.OK, true).b(0).s(error).bytes();
        User u = newUser(f.get("name"));
        u.email = email;
        u.md5 = md5(f.get("passw"));
        avatar(u, f.get("imgdata"));
        return r.head(Reply.OK, true).b(1).s(String.valueOf(u.id)).s(u.nick).bytes();
    }

    private byte[] login(Map<String, String> f, Reply r) {
        User u = null;
        for (User each : users.values())
            if (f.containsKey("acty") ? (f.get("acty") + ":" + f.get("acid")).equals(each.thirdParty)
                    : String.valueOf(f.get("email")).equals(each.email)) u = each;
        if (u == null || !f.containsKey("acty") && !u.md5.equals(md5(f.get("passw")))) {
            r.head(Reply.OK, true).b(0);
            if (f.containsKey("acty")) r.i(404); // funId 35 reads a code before the text
            return r.s(u == null ? "account not found" : "wrong password").bytes();
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.id);
        return r.head(Reply.OK, true).b(1).s(sid).s(String.valueOf(u.id)).s(u.nick).s(u.icon).bytes();
    }

    private byte[] registerLinked(Map<String, String> f, Reply r) {
        String key = f.get("acty") + ":" + f.get("acid");
        if (users.values().stream().noneMatch(u -> key.equals(u.thirdParty))) {
            String name = f.get("name") == null || f.get("name").isEmpty() ? "user" : f.get("name");
            User u = newUser(name);
            if (users.values().stream().anyMatch(o -> o != u && o.nick.equals(name))) u.nick = name + " " + u.id;
            u.thirdParty = key;
            u.linked.add(key);
        }
        return r.head(Reply.OK, true).b(1).s("").s("").bytes();
    }

    private byte[] upload(Map<String, String> f, User me, Reply r) {
        String imguid = f.get("imguid");
        if (imguid == null || imguid.isEmpty()) {
            byte[] bytes = latin1(f.get("imgdata"));
            if (bytes == null) return r.head(Reply.OK, true).b(0).bytes();
            Photo p = newPhoto(me, f.get("des"), f.get("position"), bytes);
            p.filters = f.get("imgfilterty");
            p.frames = f.get("imgpackty");
            String gps = f.get("gps"); // longitude_latitude
            if (gps != null && gps.contains("_")) {
                p.lon = gps.substring(0, gps.indexOf('_'));
                p.lat = gps.substring(gps.indexOf('_') + 1);
            }
            return r.head(Reply.OK, true).b(1).s("http://media.example/img/" + p.name('m')).i(p.id).bytes();
        }
        Photo p = photos.get(num(imguid, 0));
        if (p == null || p.owner != me.id) return r.head(Reply.OK, true).b(0).bytes();
        if ("1".equals(f.get("type"))) {
            String[] keys = {"sinaid", "twid", "fbid", "fkid", "tumid", "tumname", "qqid"};
            for (int k = 0; k < keys.length; k++) if (f.get(keys[k]) != null) p.shares[k] = f.get(keys[k]);
        } else {
            if (f.get("des") != null) p.des = f.get("des");
            if (f.get("position") != null) p.position = f.get("position");
        }
        return r.head(Reply.OK, true).b(1).bytes();
    }

    private byte[] follow(Map<String, String> f, User me, Reply r) {
        User u = users.get(num(f.get("uid"), 0));
        if (u == null || u == me) return r.head(Reply.OK, true).b(0).s(u == null ? "user not found" : "that is you").bytes();
        if ("1".equals(f.get("action"))) {
            if (me.following.add(u.id)) event("follow", me.id, u.id, 0, null);
        } else {
            me.following.remove(u.id);
        }
        return r.head(Reply.OK, true).b(1).bytes();
    }

    private byte[] editProfile(Map<String, String> f, User me, Reply r) {
        String nick = f.get("name");
        if (nick != null && (nick.isEmpty() || users.values().stream().anyMatch(u -> u != me && u.nick.equals(nick))))
            return r.head(Reply.OK, true).b(0).bytes();
        if (nick != null) me.nick = nick;
        if (f.get("phone") != null) me.phone = f.get("phone");
        if (f.get("website") != null) me.homepage = f.get("website");
        if (f.get("sex") != null) me.sex = f.get("sex");
        if (f.get("realname") != null) me.first = f.get("realname");
        if (f.get("familyname") != null) me.family = f.get("familyname");
        if (f.get("des") != null) me.intro = f.get("des");
        if (f.get("bdate") != null) me.birthday = f.get("bdate");
        avatar(me, f.get("imgdata"));
        return r.head(Reply.OK, true).b(1).bytes();
    }

    private byte[] like(Map<String, String> f, User me, Reply r) {
        Photo p = photos.get(num(f.get("imguid"), 0));
        if (p == null) return r.head(Reply.OK, true).b(0).bytes();
        if (!"2".equals(f.get("type"))) {
            if (p.likes.add(me.id) && p.owner != me.id) event("like", me.id, p.owner, p.id, null);
        } else {
            p.likes.remove(me.id);
        }
        return r.head(Reply.OK, true).b(1).bytes();
    }

    private byte[] comment(Map<String, String> f, User me, Reply r) {
        Photo p = photos.get(num(f.get("imguid"), 0));
        String text = f.get("cont");
        if (p == null || text == null || text.isEmpty()) return r.head(Reply.OK, true).b(0).bytes();
        Comment c = new Comment();
        c.id = ++lastId;
        c.uid = me.id;
        c.text = text;
        c.time = now();
        User to = users.get(num(f.get("uid"), 0));
        c.replyTo = to == null ? 0 : to.id;
        p.comments.add(c);
        if (p.owner != me.id) event("comment", me.id, p.owner, p.id, text);
        if (to != null && to != me && to.id != p.owner) event("reply", me.id, to.id, p.id, text);
        return r.head(Reply.OK, true).b(1).bytes();
    }

    /** funId 14: type 2 = what the users one follows did; with msgid = that message's pictures; else one's own. The
     *  client writes the author's nickname before msg, and usernames are the others named in it; type 3 (UserHistory)
     *  shows msg alone, so there it starts with the author, who is its one name. */
    private byte[] messages(Map<String, String> f, User me, Reply r) {
        List<Event> newest = new ArrayList<>(events);
        java.util.Collections.reverse(newest);
        r.head(Reply.OK, true);
        if (f.get("msgid") != null) {
            Event e = newest.stream().filter(x -> x.id == num(f.get("msgid"), 0)).findFirst().orElse(null);
            Photo p = e == null ? null : photos.get(e.photo);
            paged(r, f, p == null ? List.<Photo>of() : List.of(p), (w, x) -> w.photo(x, me));
        } else if ("2".equals(f.get("type"))) {
            paged(r, f, newest.stream().filter(e -> me.following.contains(e.actor) && !e.kind.equals("reply"))
                    .collect(Collectors.toList()), (w, e) -> {
                User actor = users.get(e.actor);
                Photo p = photos.get(e.photo);
                User other = e.kind.equals("follow") ? users.get(e.target)
                        : p == null || e.kind.equals("upload") ? null : users.get(p.owner);
                w.i(actor.id).s(actor.nick).s(actor.icon).i(e.id).s(other == null ? "" : String.valueOf(other.id))
                        .s(other == null ? "" : other.nick).s(text(e, false)).s(e.time).i(0).i(0).i(0).i(p == null ? 0 : 1);
                if (p != null) w.photo(p, me);
            });
        } else {
            boolean history = "3".equals(f.get("type"));
            paged(r, f, newest.stream().filter(e -> e.target == me.id).collect(Collectors.toList()), (w, e) -> {
                User actor = users.get(e.actor);
                Photo p = photos.get(e.photo);
                w.i(actor.id).s(actor.nick).s(actor.icon).i(e.id).s(history ? String.valueOf(actor.id) : "")
                        .s(history ? actor.nick : "").s((history ? actor.nick + " " : "") + text(e, true)).s(e.time)
                        .i(p == null ? 0 : 1);
                if (p != null) w.photo(p, me);
            });
        }
        return r.bytes();
    }

    private String text(Event e, boolean toTarget) {
        User target = users.get(e.target);
        Photo p = photos.get(e.photo);
        String owner = p == null ? "" : users.get(p.owner).nick;
        switch (e.kind) {
            case "upload": return "shared a photo";
            case "like": return toTarget ? "liked your photo" : "liked a photo of " + owner;
            case "comment": return (toTarget ? "commented on your photo: " : "commented on a photo of " + owner + ": ") + e.text;
            case "reply": return "replied to you: " + e.text;
            default: return "is now following " + (toTarget ? "you" : target.nick);
        }
    }

    private byte[] nearby(Map<String, String> f, User me, Reply r) {
        double lat = dbl(f.get("lat")), lon = dbl(f.get("long"));
        List<Photo> list = newestPhotos().stream().filter(p -> Math.abs(dbl(p.lat)) <= 90 && Math.abs(dbl(p.lon)) <= 180)
                .sorted(Comparator.comparingDouble(p -> Math.hypot(dbl(p.lat) - lat, dbl(p.lon) - lon)))
                .collect(Collectors.toList());
        boolean details = "2".equals(f.get("model"));
        r.head(Reply.OK, true).b(0);
        paged(r, f, list, (w, p) -> { if (details) w.details(p, me, Integer.MAX_VALUE); else w.photo(p, me); });
        return r.bytes();
    }

    /** funId 18: the files asked for (";"-separated names) that exist, each as name, length, bytes. */
    private byte[] images(Map<String, String> f, Reply r) {
        List<String> found = new ArrayList<>();
        for (String name : String.valueOf(f.get("imgids")).split(";")) if (files.containsKey(name)) found.add(name);
        r.head(Reply.OK, !found.isEmpty());
        if (found.isEmpty()) return r.bytes();
        r.i(found.size());
        for (String name : found) r.s(name).i(files.get(name).length).raw(files.get(name));
        return r.bytes();
    }

    private byte[] users(Reply r, Map<String, String> f, User me, List<User> list, boolean imgExistByte) {
        r.head(Reply.OK, true);
        if (imgExistByte) r.b(photos.containsKey(num(f.get("imguid"), 0)) ? 0 : 1);
        paged(r, f, list, (w, u) -> w.user(u, me));
        return r.bytes();
    }

    /** PAGE then this page's items; num = page size, pn = page number from 1. */
    private static <T> void paged(Reply r, Map<String, String> f, List<T> all, BiConsumer<Reply, T> item) {
        int size = Math.max(1, num(f.get("num"), 10)), page = Math.max(1, num(f.get("pn"), 1));
        List<T> part = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        r.page(Math.max(1, (all.size() + size - 1) / size), part.size());
        for (T t : part) item.accept(r, t);
    }

    List<Photo> photosOf(int uid) {
        return newestPhotos().stream().filter(p -> p.owner == uid).collect(Collectors.toList());
    }

    List<User> followers(int uid) {
        return users.values().stream().filter(u -> u.following.contains(uid)).collect(Collectors.toList());
    }

    private List<Photo> newestPhotos() {
        List<Photo> list = new ArrayList<>(photos.values());
        java.util.Collections.reverse(list);
        return list;
    }

    private User newUser(String nick) {
        User u = new User();
        u.id = ++lastId;
        u.nick = nick;
        users.put(u.id, u);
        return u;
    }

    private Photo newPhoto(User owner, String des, String position, byte[] bytes) {
        Photo p = new Photo();
        p.id = ++lastId;
        p.owner = owner.id;
        p.des = des;
        p.position = position;
        p.date = now();
        photos.put(p.id, p);
        for (char size : "smb".toCharArray()) files.put(p.name(size), bytes);
        event("upload", owner.id, 0, p.id, null);
        return p;
    }

    /** A new avatar file (a new name each time, so the client's cache shows the new one). */
    private void avatar(User u, String imgdata) {
        byte[] bytes = latin1(imgdata);
        if (bytes == null) return;
        u.icon = "a_" + u.id + "_" + (++lastId) + ".jpg";
        files.put(u.icon, bytes);
    }

    private void event(String kind, int actor, int target, int photo, String text) {
        Event e = new Event();
        e.id = ++lastId;
        e.kind = kind;
        e.actor = actor;
        e.target = target;
        e.photo = photo;
        e.text = text;
        e.time = now();
        events.add(e);
    }

    /** Image bytes sent as a form value: each byte one ISO-8859-1 character. */
    private static byte[] latin1(String s) {
        return s == null || s.isEmpty() ? null : s.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Upper-case hex MD5, as the client sends passwords to the passport. */
    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static int num(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return dflt; }
    }

    private static double dbl(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return 999; }
    }
}
