/*
 * Stand-in for the Tencent Weibo SDK's T_API (posts and comments; the SDK is not on Maven Central).
 * It reaches no server: it keeps what the app posts in memory (POSTS) and answers reads from it,
 * in the service's JSON shape ({"ret":0,"data":{...}}). Without an access token it throws.
 */
package com.tencent.weibo.api;

import com.tencent.weibo.beans.OAuth;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class T_API {
    /** Every post and comment kept: id, text, name, type (1 post, 7 comment), root, image, timestamp. */
    public static final List<JSONObject> POSTS = new ArrayList<JSONObject>();
    private static long nextId = 5000;

    public static synchronized void reset() {
        POSTS.clear();
        User_API.NAMES.clear();
        Friends_API.FANS.clear();
    }

    private static String ok(long id) throws Exception {
        return new JSONObject().put("ret", 0).put("msg", "ok")
                .put("data", new JSONObject().put("id", id).put("time", System.currentTimeMillis() / 1000)).toString();
    }

    private static synchronized String keep(OAuth oauth, String text, int type, String root, String image)
            throws Exception {
        long id = nextId++;
        POSTS.add(new JSONObject().put("id", id).put("text", text).put("name", User_API.name(oauth))
                .put("type", type).put("root", root).put("image", image)
                .put("timestamp", System.currentTimeMillis() / 1000));
        return ok(id);
    }

    public String add(OAuth oauth, String format, String content, String clientip, String jing, String wei)
            throws Exception {
        return keep(oauth, content, 1, "", "");
    }

    public String add_pic(OAuth oauth, String format, String content, String clientip, String jing, String wei,
            String picpath) throws Exception {
        return keep(oauth, content, 1, "", picpath);
    }

    public String comment(OAuth oauth, String format, String content, String clientip, String jing, String wei,
            String reid) throws Exception {
        return keep(oauth, content, 7, reid, "");
    }

    public String del(OAuth oauth, String format, String id) throws Exception {
        String name = User_API.name(oauth);
        synchronized (T_API.class) {
            for (JSONObject post : POSTS) {
                if (String.valueOf(post.getLong("id")).equals(id) && post.getString("name").equals(name)) {
                    POSTS.remove(post);
                    return ok(post.getLong("id"));
                }
            }
        }
        return "{\"ret\":4,\"msg\":\"no such post\",\"errcode\":4}";
    }

    /** The replies to rootid, all on one page (hasNext false). */
    public String re_list(OAuth oauth, String format, String rootid, String pageflag, String pagetime)
            throws Exception {
        User_API.name(oauth);
        JSONArray info = new JSONArray();
        synchronized (T_API.class) {
            for (JSONObject post : POSTS) {
                if (post.getString("root").equals(rootid)) {
                    info.put(new JSONObject(post.toString()));
                }
            }
        }
        JSONObject data = new JSONObject().put("hasNext", false).put("info", info);
        return new JSONObject().put("ret", 0).put("msg", "ok").put("data", data).toString();
    }
}
