/*
 * Stand-in for weibo4android's Weibo client (Sina Weibo; the library is not on Maven Central).
 * It reaches no server: it keeps the statuses and comments the app posts in memory and answers
 * reads from them. The account is the one of the access token; calls without a token throw
 * WeiboException, as the service does for an unauthorised client.
 */
package weibo4android;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Weibo {
    /** Every status posted, in order. */
    public static final List<Status> STATUSES = new ArrayList<Status>();
    /** Every comment posted, in order. */
    public static final List<Comment> COMMENTS = new ArrayList<Comment>();
    /** Profiles per access token; a token without one gets a profile made from it. */
    public static final Map<String, User> USERS = new HashMap<String, User>();
    private static long nextId = 3000;

    private String token;
    private String tokenSecret;

    public static synchronized void reset() {
        STATUSES.clear();
        COMMENTS.clear();
        USERS.clear();
    }

    public void setToken(String token, String tokenSecret) {
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    private User self() throws WeiboException {
        if (token == null || tokenSecret == null) {
            throw new WeiboException("40113:Error: token_rejected");
        }
        User user = USERS.get(token);
        if (user != null) {
            return user;
        }
        try {
            return new User(token.hashCode() & 0x7fffffffL, "weibo_" + token, "",
                    new URL("http://api.t.sina.com.cn/img/" + (token.hashCode() & 0x7fffffff) + ".png"), null, "n");
        } catch (MalformedURLException e) {
            throw new WeiboException(e.toString());
        }
    }

    public synchronized User verifyCredentials() throws WeiboException {
        return self();
    }

    public synchronized Status updateStatus(String status) throws WeiboException {
        return post(status, false, 0, 0);
    }

    public synchronized Status uploadStatus(String status, byte[] image) throws WeiboException {
        return post(status, image != null, 0, 0);
    }

    /** The post is placed at the given point. */
    public synchronized Status uploadStatus(String status, byte[] image, double latitude, double longitude)
            throws WeiboException {
        return post(status, image != null, latitude, longitude);
    }

    private Status post(String text, boolean withImage, double latitude, double longitude) throws WeiboException {
        Status status = new Status(nextId++, text, self(), withImage, latitude, longitude);
        STATUSES.add(status);
        return status;
    }

    public synchronized Status destroyStatus(long id) throws WeiboException {
        User me = self();
        for (Status status : STATUSES) {
            if (status.getId() == id && status.getUser().getId() == me.getId()) {
                STATUSES.remove(status);
                return status;
            }
        }
        throw new WeiboException("20101:target weibo does not exist");
    }

    /** cid, when not null, is the comment replied to. */
    public synchronized Comment updateComment(String comment, String id, String cid) throws WeiboException {
        User me = self();
        Comment c = new Comment(nextId++, comment, me, id);
        COMMENTS.add(c);
        return c;
    }

    /** Newest first, 20 a page; page counts from 1. */
    public synchronized List<Comment> getComments(String id, int page) throws WeiboException {
        self();
        List<Comment> all = new ArrayList<Comment>();
        for (int i = COMMENTS.size() - 1; i >= 0; i--) {
            if (COMMENTS.get(i).getStatusId().equals(id)) {
                all.add(COMMENTS.get(i));
            }
        }
        int from = Math.min(all.size(), (page - 1) * 20);
        return new ArrayList<Comment>(all.subList(from, Math.min(all.size(), from + 20)));
    }

    public synchronized Comment destroyComment(long commentId) throws WeiboException {
        User me = self();
        for (Comment c : COMMENTS) {
            if (c.getId() == commentId && c.getUser().getId() == me.getId()) {
                COMMENTS.remove(c);
                return c;
            }
        }
        throw new WeiboException("20201:comment does not exist");
    }
}
