package com.go.twitter;

import com.go.GOPhoto.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

/**
 * OAuth 1.0a sign-in in an in-app web page, on the model of QWeiboOauthActivity: a request token is
 * fetched on a worker thread and the authorize page loaded; the callback's verifier is exchanged for
 * the access token on a worker thread, and saveToken stores it for the "gophoto_userid" extra.
 * Every exit reports RESULT_OK, so callers ask the session store whether the link worked. After
 * 120 s without a page the flow ends with a toast.
 */
public abstract class SignpostOauthActivity extends Activity {
	static final String CALLBACK = "gophoto-oauth://callback";
	OAuthConsumer consumer;
	OAuthProvider provider;
	protected String userId;
	boolean finished = false;
	private ProgressDialog progressDialog;
	private final Handler handler = new Handler();

	private final Runnable timeout = new Runnable() {
		public void run() {
			if (!finished) {
				Toast t = Toast.makeText(SignpostOauthActivity.this, R.string.connection_timeout, Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
				finishWithResult();
			}
		}
	};

	protected abstract OAuthConsumer createConsumer();

	protected abstract OAuthProvider createProvider();

	/**
	 * Runs on a worker thread once the access token is known.
	 */
	protected abstract void saveToken(String token, String tokenSecret);

	final void finishWithResult() {
		finished = true;
		handler.removeCallbacks(timeout);
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		setResult(RESULT_OK, new Intent());
		finish();
	}

	final void loadAuthPage(String url) {
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				handler.removeCallbacks(timeout);
				if (progressDialog.isShowing())
					progressDialog.dismiss();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME)
					finishWithResult();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith(CALLBACK)) {
					exchangeToken(Uri.parse(url).getQueryParameter("oauth_verifier"));
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		setContentView(webView);
		webView.loadUrl(url);
	}

	/**
	 * A callback without a verifier (access denied) just ends the flow.
	 */
	final void exchangeToken(final String verifier) {
		if (verifier == null) {
			finishWithResult();
			return;
		}
		new Thread() {
			public void run() {
				try {
					provider.retrieveAccessToken(consumer, verifier);
					saveToken(consumer.getToken(), consumer.getTokenSecret());
				} catch (Exception e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					public void run() {
						finishWithResult();
					}
				});
			}
		}.start();
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = getIntent().getStringExtra("gophoto_userid");
		consumer = createConsumer();
		provider = createProvider();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.oauth_progressdialog_loading));
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finishWithResult();
			}
		});
		progressDialog.show();
		// Clears cookies so the authorize page does not reuse an earlier login.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
		new Thread() {
			public void run() {
				String url = null;
				try {
					url = provider.retrieveRequestToken(consumer, CALLBACK);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String authUrl = url;
				runOnUiThread(new Runnable() {
					public void run() {
						if (finished)
							return;
						if (authUrl == null)
							finishWithResult();
						else
							loadAuthPage(authUrl);
					}
				});
			}
		}.start();
		handler.postDelayed(timeout, 120 * 1000);
	}
}
