/*
 * Watches the WebView that shows the authorize page. Each page start replaces the progress dialog.
 * A finished page sets finished and failed, which ends the timeout thread without a timeout
 * message. Load errors, SSL errors and a recognised callback dismiss the dialog and finish with
 * RESULT_OK. The callback's verifier is exchanged for an access token, which is stored under the
 * activity's userId.
 */
package com.go.tencent;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class OauthWebViewClient extends WebViewClient
{
	
	private String verifier = "";
	
	final QWeiboOauthActivity activity;
	
	OauthWebViewClient(QWeiboOauthActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Only the first matching callback runs the token exchange. Later matches fall through to the
	 * other URL check and return false.
	 */
	private int redirectCount = 0;
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		activity.finished = true;
		activity.failed = true;
		activity.dismissProgressDialog();
	}
	
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		activity.dismissProgressDialog();
		activity.createProgressDialog();
		activity.showProgressDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		// 回调地址的协议不受支持时不退出，其余错误直接退出
		if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME)
		{
			activity.dismissProgressDialog();
			activity.finishWithResult();
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		handler.cancel();
		activity.dismissProgressDialog();
		activity.finishWithResult();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (handleRedirect(url))
		{
			activity.dismissProgressDialog();
			activity.finishWithResult();
		}
		else
		{
			view.loadUrl(url);
		}
		return false;
	}

	private boolean handleRedirect(String url)
	{
		
		// For "app:AuthorizeActivity?oauth_token=ab&oauth_verifier=123456", group 1 is "123456".
		// The URL must begin with the callback name passed to retrieveRequestToken, and the
		// verifier must be digits.
		Pattern pattern = Pattern.compile("^app:AuthorizeActivity.*oauth_verifier=(\\d+)");
		Matcher matcher = pattern.matcher(url);
		boolean ret = false;
		
		if(matcher.find() && redirectCount == 0)
		{
			redirectCount++;
			ret = true;
			verifier = matcher.group(1);
			
			try
			{
				// Makes signpost send the verifier with the access-token request. On success the
				// consumer holds the access token and secret read below.
				activity.provider.setOAuth10a(true);
				activity.provider.retrieveAccessToken(activity.consumer, verifier);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// ret is already true here, so the caller still finishes the activity, with
				// nothing saved.
				return ret;
			}
			
			// Read and saved only when the exchange above succeeded.
			String token = activity.consumer.getToken();
			String tokenSecret = activity.consumer.getTokenSecret();
			
			QWeiboSessionStore.saveQWeiboAuthToken(activity.userId, token, tokenSecret, activity);
		}
		else if (url.indexOf("http://api.t.163.com/oauth/authorize") != -1 && url.indexOf("authorize=1") != -1)
		{
			activity.dismissProgressDialog();
			activity.finishWithResult();
		}
		return ret;
	}

}
