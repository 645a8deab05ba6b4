/*
 * Stand-in for the Tencent Weibo SDK's Friends_API: the token account's fans, answered from FANS
 * without reaching any server.
 */
package com.tencent.weibo.api;

import com.tencent.weibo.beans.OAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Friends_API {
    /** Fans (who are also followed: isidol) per account name. */
    public static final Map<String, List<String>> FANS = new HashMap<String, List<String>>();

    public String fanslist(OAuth oauth, String format, String reqnum, String startindex) throws Exception {
        List<String> fans = FANS.get(User_API.name(oauth));
        if (fans == null) {
            fans = new ArrayList<String>();
        }
        int from = Math.min(fans.size(), Integer.parseInt(startindex));
        int to = Math.min(fans.size(), from + Integer.parseInt(reqnum));
        JSONArray info = new JSONArray();
        for (String fan : fans.subList(from, to)) {
            info.put(new JSONObject().put("name", fan).put("isidol", true));
        }
        JSONObject data = new JSONObject().put("hasnext", to < fans.size()).put("info", info);
        return new JSONObject().put("ret", 0).put("msg", "ok").put("data", data).toString();
    }
}
