/*
 * Stand-in for the linked networks' servers that the served libraries call (tests may reach nothing but loopback):
 *  - OAuth 1.0a request and access tokens (signpost: api.twitter.com, api.t.sina.com.cn, www.tumblr.com /oauth/*
 *    over http, open.t.qq.com /cgi-bin/*_token over https; flickrj: api.flickr.com /services/oauth/* over https).
 *    authorize() does the authorize page's part: it signs a named account in and gives the callback URL the page
 *    would redirect to. Signatures are not checked; the token names the account.
 *  - Twitter REST 1 (twitter4j 2.2.6: http api.twitter.com/1/, upload.twitter.com/1/): verify credentials, update
 *    (with media), show, destroy, favourite, friends ids.
 *  - Tumblr API v2 (http api.tumblr.com/v2/): user info, post, reblog, like, delete, posts by id, followers.
 *  - Flickr (https api.flickr.com): /services/rest (JSON) test login, comments, favourites; /services/upload/ (XML).
 * Posts, likes and comments are kept in memory (posts()); refuse(network) makes one network answer 401 to everything.
 * StubServer mounts the http paths on its port-80 server; the https hosts get a TLS server on port 443 of the address
 * api.flickr.com resolves to, with the certificate stubs/networks.p12 (its certificate is in the test trust store).
 */
package com.go.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class NetworksStub implements HttpHandler {

    /** A signed-in account: network, name, numeric id. */
    public static class Account {
        public final String network, name;
        public final long id;

        Account(String network, String name, long id) {
            this.network = network;
            this.name = name;
            this.id = id;
        }
    }

    /** Something an account sent: kind (status, photo, comment, like, unlike, reblog, link, delete), text, target. */
    public static class Post {
        public final Account by;
        public final String kind, text, target;
        public final long id;

        Post(Account by, String kind, String text, String target, long id) {
            this.by = by;
            this.kind = kind;
            this.text = text;
            this.target = target;
            this.id = id;
        }
    }

    private static final Map<String, String[]> requestTokens = new HashMap<String, String[]>(); // token → secret, callback, verifier, name
    private static final Map<String, Account> tokens = new HashMap<String, Account>();
    private static final Map<String, Account> accounts = new HashMap<String, Account>(); // network:name
    private static final List<Post> posts = new ArrayList<Post>();
    private static final Map<Account, List<String>> friends = new HashMap<Account, List<String>>();
    private static final Set<String> refusing = new HashSet<String>();
    private static long lastId = 1000;

    /** Adds the http paths to the backend stand-in and starts the https server once per JVM. */
    public static synchronized void mount(StubServer server) throws Exception {
        NetworksStub handler = new NetworksStub();
        server.handle("/oauth/", handler).handle("/1/", handler).handle("/v2/", handler);
        StubServer.listen("api.flickr.com", 443, "/", "stubs/networks.p12").set(handler);
    }

    /** Forgets all tokens, accounts, posts and friends; no network refuses. */
    public static synchronized void reset() {
        requestTokens.clear();
        tokens.clear();
        accounts.clear();
        posts.clear();
        friends.clear();
        refusing.clear();
    }

    /** Makes a network (twitter, sina, tumblr, flickr, tencent) answer 401 to every call. */
    public static synchronized void refuse(String network) {
        refusing.add(network);
    }

    /**
     * The authorize page: the person signs in as name and allows the app; returns the URL it redirects to (the
     * callback given with the request token, with oauth_token and oauth_verifier).
     */
    public static synchronized String authorize(String authorizeUrl, String name) {
        String token = param(authorizeUrl, "oauth_token");
        String[] request = requestTokens.get(token);
        request[2] = String.valueOf(++lastId); // digits: Tencent's callback pattern takes no other verifier
        request[3] = name;
        return request[1] + (request[1].contains("?") ? "&" : "?") + "oauth_token=" + token + "&oauth_verifier="
                + request[2];
    }

    /** An access token and secret for an account, as a finished sign-in leaves them. */
    public static synchronized String[] link(String network, String name) {
        String token = newToken(account(network, name));
        return new String[] {token, "s" + token};
    }

    public static synchronized void addFriends(String network, String name, String... friendNames) {
        List<String> ids = new ArrayList<String>();
        for (String f : friendNames)
            ids.add(String.valueOf(account(network, f).id));
        friends.put(account(network, name), ids);
    }

    public static synchronized List<Post> posts() {
        return new ArrayList<Post>(posts);
    }

    public static synchronized Account account(String network, String name) {
        Account a = accounts.get(network + ":" + name);
        if (a == null) {
            a = new Account(network, name, ++lastId);
            accounts.put(network + ":" + name, a);
        }
        return a;
    }

    private static String newToken(Account a) {
        String token = a.id + "-" + Long.toHexString(++lastId * 7919L) + "a"; // Twitter's form: "<user id>-..."
        tokens.put(token, a);
        return token;
    }

    private static String network(String host) {
        host = host == null ? "" : host.replaceAll(":\\d+$", "");
        if (host.endsWith("twitter.com")) return "twitter";
        if (host.endsWith("sina.com.cn")) return "sina";
        if (host.endsWith("tumblr.com")) return "tumblr";
        if (host.endsWith("flickr.com")) return "flickr";
        return "tencent";
    }

    public void handle(HttpExchange ex) throws IOException {
        int[] status = {200};
        String type = "application/json", reply;
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = StubServer.query(ex);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded"))
            p.putAll(decode(new String(body, StandardCharsets.US_ASCII)));
        else if (contentType != null && contentType.startsWith("multipart/"))
            p.putAll(multipart(new String(body, StandardCharsets.ISO_8859_1)));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("OAuth "))
            for (String pair : auth.substring(6).split(",")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2)
                    p.put(kv[0], URLDecoder.decode(kv[1].replace("\"", ""), StandardCharsets.UTF_8));
            }
        String network = network(ex.getRequestHeaders().getFirst("Host"));
        synchronized (NetworksStub.class) {
            try {
                if (refusing.contains(network)) {
                    status[0] = 401;
                    reply = "{\"error\":\"refused\"}";
                } else if (path.endsWith("request_token")) {
                    type = "text/plain";
                    String token = Long.toHexString(++lastId * 104729L) + "b";
                    requestTokens.put(token, new String[] {"r" + token, p.get("oauth_callback"), null, null});
                    reply = "oauth_token=" + token + "&oauth_token_secret=r" + token + "&oauth_callback_confirmed=true";
                } else if (path.endsWith("access_token")) {
                    type = "text/plain";
                    String[] request = requestTokens.remove(p.get("oauth_token"));
                    if (request == null || request[2] == null || !request[2].equals(p.get("oauth_verifier"))) {
                        status[0] = 401;
                        reply = "oauth_problem=token_rejected";
                    } else {
                        Account a = account(network, request[3]);
                        String token = newToken(a);
                        reply = "oauth_token=" + token + "&oauth_token_secret=s" + token + "&user_id=" + a.id
                                + "&screen_name=" + a.name + "&user_nsid=" + a.id + "&username=" + a.name
                                + "&fullname=" + a.name;
                    }
                } else {
                    Account me = tokens.get(p.get("oauth_token"));
                    if (me == null) {
                        status[0] = 401;
                        reply = "{\"error\":\"Could not authenticate you.\"}";
                    } else if (network.equals("twitter")) {
                        reply = twitter(me, path, p, status);
                    } else if (network.equals("tumblr")) {
                        reply = tumblr(me, path, p);
                    } else if (path.startsWith("/services/upload")) {
                        type = "text/xml";
                        reply = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<rsp stat=\"ok\"><photoid>"
                                + post(me, "photo", p.get("description"), null) + "</photoid></rsp>";
                    } else {
                        reply = flickr(me, p);
                    }
                }
            } catch (RuntimeException e) {
                status[0] = 400;
                reply = "{\"error\":\"" + e + "\"}";
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(status[0], out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static long post(Account by, String kind, String text, String target) {
        Post post = new Post(by, kind, text, target, ++lastId);
        posts.add(post);
        return post.id;
    }

    private static Post find(String network, String id) {
        for (Post post : posts)
            if (post.by.network.equals(network) && String.valueOf(post.id).equals(id))
                return post;
        return null;
    }

    // ---- Twitter REST 1, as twitter4j 2.2.6 reads it ----

    private static String twitter(Account me, String path, Map<String, String> p, int[] status) {
        String id = path.replaceAll(".*/(\\d+)\\.json$", "$1");
        if (path.endsWith("/account/verify_credentials.json"))
            return user(me);
        if (path.endsWith("/statuses/update.json") || path.endsWith("/statuses/update_with_media.json"))
            return tweet(find("twitter", String.valueOf(post(me, p.containsKey("media[]") ? "photo" : "status",
                    p.get("status"), p.get("in_reply_to_status_id")))));
        if (path.endsWith("/friends/ids.json")) {
            List<String> ids = friends.get(me);
            return "{\"ids\":[" + (ids == null ? "" : String.join(",", ids))
                    + "],\"next_cursor\":0,\"previous_cursor\":0}";
        }
        Post post = find("twitter", id);
        if (post == null) {
            status[0] = 404;
            return "{\"error\":\"No status found with that ID.\"}";
        }
        if (path.contains("/favorites/create/"))
            post(me, "like", null, id);
        else if (path.contains("/statuses/destroy/"))
            post(me, "delete", null, id);
        return tweet(post);
    }

    private static String date() {
        return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date());
    }

    private static String user(Account a) {
        return "{\"id\":" + a.id + ",\"name\":\"" + a.name + "\",\"screen_name\":\"" + a.name
                + "\",\"description\":\"\",\"url\":null,\"profile_image_url\":\"http://api.twitter.com/img/" + a.name
                + ".png\",\"created_at\":\"" + date() + "\"}";
    }

    private static String tweet(Post post) {
        return "{\"id\":" + post.id + ",\"text\":\"" + String.valueOf(post.text).replace("\"", "\\\"")
                + "\",\"source\":\"web\",\"created_at\":\"" + date() + "\",\"user\":" + user(post.by) + "}";
    }

    // ---- Tumblr API v2: {"meta":{...},"response":{...}} ----

    private static String tumblr(Account me, String path, Map<String, String> p) {
        String response = "{}";
        if (path.endsWith("/user/info")) {
            response = "{\"user\":{\"name\":\"" + me.name + "\",\"blogs\":[{\"name\":\"" + me.name + "\"}]}}";
        } else if (path.endsWith("/user/like") || path.endsWith("/user/unlike")) {
            post(me, path.endsWith("/like") ? "like" : "unlike", null, p.get("id"));
        } else if (path.endsWith("/posts")) {
            Post post = find("tumblr", p.get("id"));
            response = "{\"posts\":[" + (post == null ? "" : "{\"id\":" + post.id + ",\"reblog_key\":\"k" + post.id + "\"}")
                    + "]}";
        } else if (path.endsWith("/followers")) {
            StringBuilder users = new StringBuilder();
            for (String id : friends.getOrDefault(me, new ArrayList<String>()))
                for (Account a : accounts.values())
                    if (String.valueOf(a.id).equals(id))
                        users.append(users.length() == 0 ? "" : ",").append("{\"name\":\"").append(a.name).append("\"}");
            response = "{\"users\":[" + users + "]}";
        } else if (path.endsWith("/post/delete")) {
            post(me, "delete", null, p.get("id"));
        } else if (path.endsWith("/post/reblog")) {
            response = "{\"id\":" + post(me, "reblog", p.get("comment"), p.get("id")) + "}";
        } else if (path.endsWith("/post")) {
            response = "{\"id\":" + post(me, p.get("type"), p.containsKey("caption") ? p.get("caption") : p.get("url"),
                    p.get("source")) + "}";
        }
        return "{\"meta\":{\"status\":200,\"msg\":\"OK\"},\"response\":" + response + "}";
    }

    // ---- Flickr REST (format=json) ----

    private static String flickr(Account me, Map<String, String> p) {
        String method = String.valueOf(p.get("method"));
        if (method.equals("flickr.test.login"))
            return "{\"user\":{\"id\":\"" + me.id + "\",\"username\":{\"_content\":\"" + me.name + "\"}},\"stat\":\"ok\"}";
        if (method.equals("flickr.photos.comments.addComment"))
            return "{\"comment\":{\"id\":\"" + post(me, "comment", p.get("comment_text"), p.get("photo_id"))
                    + "\"},\"stat\":\"ok\"}";
        if (method.equals("flickr.favorites.add") || method.equals("flickr.favorites.remove")) {
            post(me, method.endsWith("add") ? "like" : "unlike", null, p.get("photo_id"));
            return "{\"stat\":\"ok\"}";
        }
        return "{\"stat\":\"fail\",\"code\":112,\"message\":\"Method not found\"}";
    }

    // ---- request parsing ----

    private static String param(String url, String name) {
        return decode(url.substring(url.indexOf('?') + 1)).get(name);
    }

    private static Map<String, String> decode(String s) {
        Map<String, String> m = new HashMap<String, String>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The text fields of a multipart body; a file part is kept under its name as "(file)". */
    private static Map<String, String> multipart(String body) {
        Map<String, String> m = new HashMap<String, String>();
        for (String part : body.split("\r\n--")) {
            int name = part.indexOf("name=\""), head = part.indexOf("\r\n\r\n");
            if (name < 0 || head < 0)
                continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4);
            m.put(key, part.substring(0, head).contains("filename=") ? "(file)"
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
