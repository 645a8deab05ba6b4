package com.go.flickr;

import com.go.GOPhoto.R;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.googlecode.flickrjandroid.Flickr;
import com.googlecode.flickrjandroid.oauth.OAuth;
import com.googlecode.flickrjandroid.oauth.OAuthInterface;
import com.googlecode.flickrjandroid.oauth.OAuthToken;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

class OauthWebViewClient extends WebViewClient {

	final FlickrOauthActivity activity;

	OauthWebViewClient(FlickrOauthActivity activity) {
		this.activity = activity;
	}

	/**
	 * If the url is the callback url, exchanges its token and verifier for
	 * an access token and saves it.
	 * 
	 * @param url
	 * @return true if the url is the callback url
	 */
	private boolean handleCallbackUrl(String url) {

		String callbackUrl = FlickrOauthActivity.callbackUri.toString();

		// The lowercased copy is only used for the prefix check; the original url is parsed so
		// the token and verifier keep their case.
		String urlToCheck = url.toLowerCase();

		if (urlToCheck.startsWith(callbackUrl)) {

			Bundle values = Util.parseUrl(url);

			String token = values.getString("oauth_token");
			String tokenVerifier = values.getString("oauth_verifier");

			// This was saved by fetchRequestToken under the same userId.
			String tokenSecret = FlickrSessionStore.
					getFlickrTokenSecret(activity.userId, activity);
			
			if (tokenSecret != null && tokenVerifier != null
					&& token != null) {
				
				Flickr f = FlickrHelper.getInstance().getFlickr();
				final OAuthInterface oauthApi = f.getOAuthInterface();
				// Get Access token
				try {
					// The exchange runs on a worker thread, as the main thread may not use the
					// network, and this callback waits for it. If it throws, nothing is saved, but
					// the activity still closes.
					FutureTask<OAuth> exchange = new FutureTask<OAuth>(new Callable<OAuth>() {
						public OAuth call() throws Exception {
							return oauthApi.getAccessToken(token, tokenSecret, tokenVerifier);
						}
					});
					new Thread(exchange).start();
					OAuth accessToken = exchange.get();
					OAuthToken oauthToken = accessToken.getToken();
					if (oauthToken.getOauthToken() == null
							|| oauthToken.getOauthTokenSecret() == null) {
						Toast.makeText(activity, R.string.go_flickr_failed,
								Toast.LENGTH_SHORT).show();
					} else {
						FlickrSessionStore.saveFlickAuthToken(activity.userId, accessToken, activity);
					}
				} catch (Exception e) {
					Toast.makeText(activity, R.string.go_flickr_failed,
							Toast.LENGTH_SHORT).show();
				}
			}

			// This is true for any callback URL, even when values were missing or the exchange
			// failed, so the activity always closes on it.
			return true;
		}

		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Any finished page ends the flow, so TimeoutWatcher stops without posting a timeout.
		activity.done = true;
		activity.stopped = true;
		activity.dismissProgressDialog();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.dismissProgressDialog();
		// A fresh dialog is made each time because the previous one was dismissed.
		activity.initProgressDialog();
		activity.showProgressDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Unsupported-scheme errors are ignored; any other error closes the activity.
		if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
			activity.dismissProgressDialog();
			activity.finishWithSuccess();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The callback URL is never loaded in the page; the activity closes instead.
		if (handleCallbackUrl(url)) {
			activity.dismissProgressDialog();
			activity.finishWithSuccess();
		} else {
			view.loadUrl(url);
		}
		return false;
	}
}
