package com.go.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.android.Util;

class OauthWebViewClient extends WebViewClient {
    final FacebookOauthActivity activity;
    /**
     * Set only by handleSuccessUrl and read right after it in shouldOverrideUrlLoading; it is true
     * when the redirect carried no error parameter.
     */
    private boolean tokenSaved;

	OauthWebViewClient(FacebookOauthActivity activity) {
		this.activity = activity;
	}

	private boolean handleSuccessUrl(String url) {
		boolean handled = false;
		if (url.toLowerCase().startsWith("fbconnect://success")) {
			// Retrieve the access token for future usage.
			final Bundle values = Util.parseUrl(url);
			final String error = values.getString("error");
			tokenSaved = error == null;
			if (error == null) {
				final String token = values.getString("access_token");
				final String expires_in = values.getString("expires_in");
				activity.facebook.setAccessToken(token);
				activity.facebook.setAccessExpiresIn(expires_in);
				FacebookSessionStore.save(activity.facebook, activity, activity.userId);
			} else if (error.equals("access_denied")
					|| error.equals("OAuthAccessDeniedException")) {
			} else if (url.startsWith("fbconnect://cancel")) {

			} else {

			}
			handled = true;
		}
		return handled;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// When a page starts loading, replace any open progress dialog
		// and show the loading progress
		super.onPageStarted(view, url, favicon);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.initProgressDialog();
		activity.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideProgress();

	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		
		// Unsupported-scheme errors do not end the flow; every other error finishes the activity.
		if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
			Intent intent = new Intent();
			intent.putExtra("oauth_result", 
					(activity.loginMode ? FacebookOauthActivity.OAUTH_RESULT_LOGIN_FAILD : FacebookOauthActivity.OAUTH_RESULT_LOGOUT_FAILD));					
			activity.finishWithResult(Activity.RESULT_OK, intent);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// On the redirect URI, store the auth token and finish with the result.

		if (handleSuccessUrl(url)) {
			Intent intent = new Intent();
			intent.putExtra("oauth_result", tokenSaved ? FacebookOauthActivity.OAUTH_RESULT_LOGIN_OK : (activity.loginMode ? FacebookOauthActivity.OAUTH_RESULT_LOGIN_FAILD : FacebookOauthActivity.OAUTH_RESULT_LOGOUT_FAILD));
			activity.finishWithResult(Activity.RESULT_OK, intent);
			Util.clearCookies(activity);
		} else {
			view.loadUrl(url);
		}
		return false;
	}

}
