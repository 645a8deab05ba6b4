/*
 * Handles message code 1 by reading the "facebook_login" URL from the message bundle, setting up
 * the activity's web view, then loading that URL into it; other codes are ignored.
 */
package com.go.facebook;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
	final FacebookOauthActivity activity;
	
	LoginHandler(FacebookOauthActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			String url = msg.getData().getString("facebook_login");
        	activity.initWebView();
        	activity.loadUrl(url);
		}
        	
	}
}
