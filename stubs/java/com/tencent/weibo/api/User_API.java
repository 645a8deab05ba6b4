/*
 * Stand-in for the Tencent Weibo SDK's User_API: the profile of the token's account, answered
 * without reaching any server. Accounts have a name made from the token unless NAMES holds one.
 */
package com.tencent.weibo.api;

import com.tencent.weibo.beans.OAuth;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class User_API {
    /** Account name per access token. */
    public static final Map<String, String> NAMES = new HashMap<String, String>();

    static synchronized String name(OAuth oauth) throws Exception {
        if (oauth.getOauth_token() == null || oauth.getOauth_token_secret() == null) {
            throw new Exception("check_sign_error");
        }
        String name = NAMES.get(oauth.getOauth_token());
        return name != null ? name : "t_" + (oauth.getOauth_token().hashCode() & 0x7fffffff);
    }

    public String info(OAuth oauth, String format) throws Exception {
        String name = name(oauth);
        JSONObject data = new JSONObject().put("name", name).put("nick", name).put("head", "")
                .put("sex", 1).put("introduction", "");
        return new JSONObject().put("ret", 0).put("msg", "ok").put("data", data).toString();
    }
}
