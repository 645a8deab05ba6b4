/*
 * Stand-in for the Tencent Weibo SDK's OAuth bean (com.tencent.weibo.beans.OAuth; the SDK is not on
 * Maven Central): the app key and secret, the callback and the user's access token.
 */
package com.tencent.weibo.beans;

public class OAuth {
    private final String oauth_consumer_key;
    private final String oauth_consumer_secret;
    private final String oauth_callback;
    private String oauth_token;
    private String oauth_token_secret;

    public OAuth(String consumerKey, String consumerSecret, String callback) {
        this.oauth_consumer_key = consumerKey;
        this.oauth_consumer_secret = consumerSecret;
        this.oauth_callback = callback;
    }

    public String getOauth_consumer_key() {
        return oauth_consumer_key;
    }

    public String getOauth_callback() {
        return oauth_callback;
    }

    public String getOauth_token() {
        return oauth_token;
    }

    public void setOauth_token(String token) {
        oauth_token = token;
    }

    public String getOauth_token_secret() {
        return oauth_token_secret;
    }

    public void setOauth_token_secret(String secret) {
        oauth_token_secret = secret;
    }
}
