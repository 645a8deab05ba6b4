/*
 * Stand-in for the old Facebook Android SDK's AsyncFacebookRunner (com.facebook.android), which is
 * not on Maven Central. It reaches no server: each request runs on its own thread against a small
 * in-memory graph that keeps what the app posts (photos, feed posts, comments, likes) and answers
 * reads from it ("me", "me/friends", "me/picture", "<id>/likes", "<id>"). A request without a valid
 * session ends in onFacebookError.
 */
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests are answered from static in-memory maps shared by every runner in the process, which
 * persist until reset() clears them; each call answers on a new thread.
 */
public class AsyncFacebookRunner {

    public interface RequestListener {
        void onComplete(String response, Object state);

        void onComplete(InputStream response, Object state);

        void onIOException(IOException e, Object state);

        void onFileNotFoundException(FileNotFoundException e, Object state);

        void onMalformedURLException(MalformedURLException e, Object state);

        void onFacebookError(FacebookError e, Object state);
    }

    /** Profile JSON per access token; a token without one is answered with a profile made from it. */
    public static final Map<String, String> USERS = new HashMap<String, String>();
    /** Friend ids per access token. */
    public static final Map<String, List<String>> FRIENDS = new HashMap<String, List<String>>();
    /** Everything posted, in order: the request's parameters plus "path", "id" and "from". */
    public static final List<Bundle> POSTS = new ArrayList<Bundle>();
    /** User ids that like an object, per object id. */
    public static final Map<String, Set<String>> LIKES = new HashMap<String, Set<String>>();
    private static int nextId = 1000;

    /** A 1x1 PNG, the answer to "me/picture". */
    private static final byte[] PICTURE = {
            -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0,
            31, 21, -60, -119, 0, 0, 0, 13, 73, 68, 65, 84, 120, -38, 99, -8, -49, -64, -16, 31, 0, 5, 0, 1, -1,
            -119, -103, 61, 29, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126 };

    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    public static synchronized void reset() {
        USERS.clear();
        FRIENDS.clear();
        POSTS.clear();
        LIKES.clear();
    }

    public void request(String graphPath, RequestListener listener) {
        request(graphPath, new Bundle(), "GET", listener, null, false);
    }

    public void request(String graphPath, Bundle parameters, RequestListener listener, boolean stream) {
        request(graphPath, parameters, "GET", listener, null, stream);
    }

    public void request(final String graphPath, final Bundle parameters, final String httpMethod,
            final RequestListener listener, final Object state, final boolean stream) {
        // The token is read on the calling thread; with no valid session this stub reports
        // onFacebookError, whereas the SDK sends the request without a token and passes the
        // server's error JSON to onComplete.
        final String token = facebook.isSessionValid() ? facebook.getAccessToken() : null;
        new Thread() {
            @Override
            public void run() {
                if (token == null) {
                    listener.onFacebookError(new FacebookError("Error validating access token"), state);
                } else if (stream) {
                    listener.onComplete(new ByteArrayInputStream(PICTURE), state);
                } else {
                    listener.onComplete(answer(token, graphPath, parameters, httpMethod), state);
                }
            }
        }.start();
    }

    public void logout(Context context, final RequestListener listener) {
        // Logout here only clears the token and expiry; the SDK also clears the web view's cookies
        // and calls auth.expireSession, passing the server's answer to onComplete, where this stub
        // always passes "true".
        facebook.setAccessToken(null);
        facebook.setAccessExpires(0);
        new Thread() {
            @Override
            public void run() {
                listener.onComplete("true", null);
            }
        }.start();
    }

    static synchronized String me(String token) {
        String user = USERS.get(token);
        return user != null ? user
                : "{\"id\":\"" + (token.hashCode() & 0x7fffffff) + "\",\"name\":" + JSONObject.quote("fb_" + token) + "}";
    }

    private static synchronized String answer(String token, String path, Bundle params, String method) {
        try {
            String userId = new JSONObject(me(token)).getString("id");
            if (path.endsWith("/likes")) {
                String id = path.substring(0, path.length() - 6);
                if (!LIKES.containsKey(id)) {
                    LIKES.put(id, new LinkedHashSet<String>());
                }
                if (method.equals("POST")) {
                    return String.valueOf(LIKES.get(id).add(userId));
                } else if (method.equals("DELETE")) {
                    return String.valueOf(LIKES.get(id).remove(userId));
                }
                JSONArray data = new JSONArray();
                for (String liker : LIKES.get(id)) {
                    data.put(new JSONObject().put("id", liker));
                }
                return new JSONObject().put("data", data).toString();
            }
            if (method.equals("POST")) {
                Bundle post = new Bundle(params);
                post.putString("path", path);
                post.putString("from", userId);
                post.putString("id", String.valueOf(nextId++));
                POSTS.add(post);
                return new JSONObject().put("id", post.getString("id")).toString();
            }
            if (path.equals("me")) {
                return me(token);
            }
            if (path.equals("me/friends")) {
                JSONArray data = new JSONArray();
                List<String> friends = FRIENDS.get(token);
                for (int i = 0; friends != null && i < friends.size(); i++) {
                    data.put(new JSONObject().put("id", friends.get(i)).put("name", friends.get(i)));
                }
                return new JSONObject().put("data", data).toString();
            }
            for (Bundle post : POSTS) {
                if (path.equals(post.getString("id"))) {
                    return new JSONObject().put("id", path).put("from", post.getString("from")).toString();
                }
            }
            return "{\"error\":{\"type\":\"GraphMethodException\",\"message\":\"Unsupported get request.\"}}";
        } catch (Exception e) {
            return "{\"error\":{\"message\":\"" + e + "\"}}";
        }
    }
}
