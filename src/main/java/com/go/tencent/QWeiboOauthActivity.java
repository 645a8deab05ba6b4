/*
 * Coordinates four threads through shared fields. The start thread fetches the request token. The
 * timeout thread polls finished. The handler receives their messages. The WebView callbacks end
 * the flow. consumer and provider live as long as the activity, so the request token from the
 * first step is still there for the access-token exchange. userId comes from the launching Intent
 * and keys the saved token.
 */
package com.go.tencent;

import com.go.GOPhoto.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

/**
 * Runs the OAuth 1.0a login in a WebView. The first onStart fetches a request token on a worker
 * thread, and the handler then loads the authorize page. OauthWebViewClient catches the callback
 * and saves the access token.
 */
public class QWeiboOauthActivity extends Activity
{
	private WebView webView;
	
	/**
	 * Shared by requestOauthUrl and OauthWebViewClient.handleRedirect. After the exchange, the
	 * consumer holds the access token and secret that get saved.
	 */
	final OAuthConsumer consumer = new CommonsHttpOAuthConsumer("YOUR_APP_KEY","YOUR_APP_SECRET");
	final OAuthProvider provider = new CommonsHttpOAuthProvider(
			"https://open.t.qq.com/cgi-bin/request_token",
			"https://open.t.qq.com/cgi-bin/access_token",
			"https://open.t.qq.com/cgi-bin/authorize");
	
	private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	
	/**
	 * Written by the start thread, the timeout thread and the page-finished callback, and read by
	 * the timeout loop. It is volatile so that each thread sees the others' writes.
	 */
	volatile boolean finished = false;
	long startTime = 0L;
	
	private ProgressDialog progressDialog;
	
	/**
	 * MSG_TIMEOUT equals the literal 3 that OauthTimeoutThread sends, and MSG_OAUTH_URL is what
	 * requestOauthUrl sends.
	 */
	private final int MSG_TIMEOUT = 3;
	private final int MSG_OAUTH_URL = 4;
	
	/**
	 * When true, the timeout thread posts no timeout message.
	 */
	volatile boolean failed = false;
	
	private boolean loginStarted = false;
	
	Handler handler = new TencentOauthHandler(this);
	
	String userId;
	
	/**
	 * Runs on OauthStartThread. The callback name matches the pattern OauthWebViewClient looks
	 * for.
	 */
	final void requestOauthUrl()
	{
		Message msg = new Message();
		msg.what = MSG_OAUTH_URL;
		Bundle bundle = new Bundle();

		try
		{
			String oauthUrl = provider.retrieveRequestToken(consumer, "app:AuthorizeActivity");
			bundle.putString("oauthUrl", oauthUrl);
		}
		catch (Exception e)
		{
			// Marking both flags stops the timeout thread without a timeout message. The message
			// below is still sent, with an empty bundle that has no "oauthUrl".
			e.printStackTrace();
			failed = true;
			finished = true;
			e.printStackTrace();
		}
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	final void loadAuthPage(String oauthUrl)
	{
		webView = new WebView(this);
		webView.setLayoutParams(layoutParams);
		webView.requestFocusFromTouch();
		WebSettings webSettings = webView.getSettings(); 
		webSettings.setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		// The client is attached before loadUrl, so the first page's events already reach it.
		webView.setWebViewClient(new OauthWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		setContentView(webView);
		webView.loadUrl(oauthUrl);
	}
	
	final void createProgressDialog()
	{
		progressDialog = new TencentProgressDialog(this, this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.spinner));
		progressDialog.setMessage(getString(R.string.weibo_progress_loading));
	}
	
	final void showProgressDialog()
	{
		// Showing a dialog for an activity that is already finishing can fail, so this skips it.
		if (!isFinishing())
		{
			progressDialog.show();
		}
	}
	
	final void dismissProgressDialog()
	{
		// Can be called when no dialog exists or it is already hidden.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}
	
	final void finishWithResult()
	{
		// Every exit path returns RESULT_OK with an empty Intent. Callers learn the outcome from
		// QWeiboSessionStore.isLogin.
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        //取得当前userId
        setContentView(R.layout.tencent_oauth_layout);
        // Keys the stored token, so the caller must supply the "gophoto_userid" extra.
        userId = this.getIntent().getStringExtra("gophoto_userid");
    }

	@Override
	protected void onStart()
	{
		super.onStart();
		// The login runs once: coming back to the screen keeps the page and the dialog it shows.
		if (loginStarted)
			return;
		loginStarted = true;
		createProgressDialog();
		showProgressDialog();
		// createInstance precedes the CookieManager call. Clearing cookies stops an earlier login
		// session from signing in without the user's input.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
		new OauthStartThread(this).start();
		// The two-minute timeout is measured from here.
		startTime = System.currentTimeMillis();
		new OauthTimeoutThread(this).start();
	}
}
