/*
 * Stand-in for the old Facebook Android SDK's session class (com.facebook.android.Facebook), which
 * is not on Maven Central. It holds the access token and its expiry; it reaches no server.
 */
package com.facebook.android;

public class Facebook {
    private final String appId;
    private String accessToken;
    private long accessExpires;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public boolean isSessionValid() {
        return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public long getAccessExpires() {
        return accessExpires;
    }

    public void setAccessExpires(long time) {
        accessExpires = time;
    }

    /** Seconds from now; null or "0" means the token does not expire. */
    public void setAccessExpiresIn(String expiresIn) {
        if (expiresIn != null && !expiresIn.equals("0")) {
            setAccessExpires(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
        }
    }

    /** The login dialog's address; the dialog redirects to fbconnect://success#access_token=...&expires_in=... */
    public String getauthorizeUrl(String[] permissions) {
        StringBuilder scope = new StringBuilder();
        for (String p : permissions) {
            scope.append(scope.length() == 0 ? "" : ",").append(p);
        }
        return "https://m.facebook.com/dialog/oauth?display=touch&type=user_agent&redirect_uri=fbconnect://success"
                + "&client_id=" + appId + "&scope=" + scope;
    }
}
