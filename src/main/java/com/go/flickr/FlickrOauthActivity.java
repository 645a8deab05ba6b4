/*
 * Runs a Flickr OAuth sign-in for the account given as the "gophoto_userid" extra. onStart starts
 * a worker that fetches a request token, saves its secret and posts the authorization URL to the
 * handler, which loads it in a WebView; OauthWebViewClient completes the exchange when the
 * callback URL loads. TimeoutWatcher shares done, stopped and startTime with these paths.
 */
package com.go.flickr;

import com.go.GOPhoto.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.googlecode.flickrjandroid.Flickr;
import com.googlecode.flickrjandroid.auth.Permission;
import com.googlecode.flickrjandroid.oauth.OAuthToken;

public class FlickrOauthActivity extends Activity {

	/**
	 * Flickr redirects here after approval; OauthWebViewClient matches loaded URLs against this
	 * prefix after lowercasing the URL.
	 */
	static final Uri callbackUri = Uri.parse("gophoto-oauth://oauth");
	
	private ProgressDialog progressDialog;

	private WebView webView;

	private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);

	private final String tokenParamName = "oauth_token";

	private final String verifierParamName = "oauth_verifier";

	/**
	 * Volatile because TimeoutWatcher polls these flags from its own thread: done ends its loop,
	 * and stopped suppresses the timeout message.
	 */
	volatile boolean done = false;

	/**
	 * Set in onStart just before the watcher starts; if it were still 0, the first check would see
	 * an elapsed time far over 60 seconds.
	 */
	long startTime = 0;
	
	String userId;
	
	/**
	 * These must match the literals 3 and 4 that OauthHandler and TimeoutWatcher use.
	 */
	private final int timeoutWhat = 3;

	private final int urlReadyWhat = 4;

	volatile boolean stopped = false;

	private boolean loginStarted = false;

	/**
	 * Created while the activity is constructed on the main thread, so its messages run there and
	 * may touch views.
	 */
	Handler handler = new OauthHandler(this);

	final void fetchRequestToken() {
		Message msg = new Message();
		msg.what = urlReadyWhat;
		Bundle bundle = new Bundle();
		try {
			Flickr f = FlickrHelper.getInstance().getFlickr();
			OAuthToken requestToken = f.getOAuthInterface().getRequestToken(
					callbackUri.toString());
			// The secret is stored under userId because the callback code reads it back to
			// exchange the request token for an access token.
			FlickrSessionStore.saveFlickrTokenSecret(userId, requestToken.getOauthTokenSecret(), this);
			String url = f.getOAuthInterface().buildAuthenticationUrl(
					Permission.WRITE, requestToken).toString();
			
			bundle.putString("oauthUrl", url);
			msg.setData(bundle);
			handler.sendMessageDelayed(msg, 0);
		} catch (Exception e) {
			// The message goes out without data, so OauthHandler finds no URL and closes; setting
			// stopped and done ends the watcher without a timeout toast.
			handler.sendMessageDelayed(msg, 0);
			stopped = true;
			done = true;
		}
	}

	final void loadAuthPage(String url) {
		this.webView = new WebView(this);
		webView.setLayoutParams(layoutParams);
		webView.requestFocusFromTouch();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setWebViewClient(new OauthWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		setContentView(webView);
		webView.loadUrl(url);
	}
	
	final void initProgressDialog() {
		progressDialog = new CancellableProgressDialog(this, this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.loading));
		progressDialog.setMessage(getString(R.string.go_flickr_loading));
	}

	final void showProgressDialog() {
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	final void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	final void finishWithSuccess() {
		setResult(RESULT_OK, new Intent());
		this.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finishWithSuccess();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.go_flickr_oauth_view);
		Intent intent = getIntent();
		userId = intent.getStringExtra("gophoto_userid");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopped = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs again whenever the activity returns to the foreground; this flag keeps the
		// login from restarting.
		if (loginStarted) {
			return;
		}
		loginStarted = true;
		// fetch the request token:
		initProgressDialog();
		showProgressDialog();
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		// Clearing WebView cookies makes the authorization page open with no earlier Flickr login.
		cookieManager.removeAllCookie();
		new Thread(new RequestTokenTask(this)).start();
		startTime = System.currentTimeMillis();
		new TimeoutWatcher(this).start();
	}

	
}
