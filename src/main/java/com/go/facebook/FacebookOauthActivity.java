/*
 * Runs a Facebook login or logout screen and reports the outcome to the activity that started it.
 * The launching intent chooses the mode with its "facebook_login" flag and names the app user
 * whose stored session onCreate restores; the first onStart then either posts the authorize URL to
 * a LoginHandler or starts an asynchronous logout. Helper objects such as the handler, the web
 * view client, the request listener and the progress dialog receive this activity and can call its
 * package-level methods, and finishWithResult closes the screen with a result code and intent.
 */
package com.go.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.go.GOPhoto.R;

public class FacebookOauthActivity extends Activity
{
  public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
  public static final String EXPIRES = "expires_in";
  public static final String KEY_OAUTH_RESULT = "oauth_result";
  public static final String LOGIN = "facebook_login";
  /**
   * Values for the "oauth_result" extra; onBackPressed sets one of the failure codes.
   */
  public static final int OAUTH_RESULT_LOGIN_FAILD = 101;
  public static final int OAUTH_RESULT_LOGIN_OK = 100;
  public static final int OAUTH_RESULT_LOGOUT_FAILD = 103;
  public static final int OAUTH_RESULT_LOGOUT_OK = 102;
  public static final int OAUTH_RESULT_UNKNOWN = -1;
  public static final int REQUEST_CODE = 301;
  public static final String TOKEN = "access_token";
  /**
   * The web view fills the window.
   */
  static final FrameLayout.LayoutParams webLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
  Facebook facebook;
  private Handler handler = new LoginHandler(this);
  boolean loginMode = false;
  private boolean started = false;
  ProgressDialog progressDialog;
  /**
   * Permissions requested in the authorize URL that showLoginPage builds.
   */
  private final String[] permissions = { "publish_stream", "read_stream", "offline_access" };
  private WebView webView;
  String userId;

  private void initFacebook()
  {
    this.facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
    // Loads the token and expiry saved for userId, so userId must be read from the intent before
    // this runs.
    FacebookSessionStore.restore(this.facebook, this, this.userId);
  }

  private void logout()
  {
    // With no valid session there is nothing to revoke, so no logout request is made.
    if ((this.facebook != null) && (this.facebook.isSessionValid()))
    {
      showProgress();
      AsyncFacebookRunner runner = new AsyncFacebookRunner(this.facebook);
      // The listener receives the activity and is told the outcome of the logout.
      runner.logout(this, new OauthRequestListener(this));
    }
  }

  // The authorize URL is handed to the handler, which loads it into the web view
  private void showLoginPage()
  {
    showProgress();
    String url = this.facebook.getauthorizeUrl(this.permissions);
    Message msg = new Message();
    // The URL travels under the "facebook_login" key, the same text as LOGIN, with what set to 1.
    msg.what = 1;
    Bundle data = new Bundle();
    data.putString("facebook_login", url);
    msg.setData(data);
    this.handler.sendMessage(msg);
  }

  final void finishWithResult(int resultCode, Intent data)
  {
    hideProgress();
    // Dropping the dialog after hiding it makes later showProgress and hideProgress calls do
    // nothing while the activity finishes.
    this.progressDialog = null;
    setResult(resultCode, data);
    finish();
  }

  final void showProgress()
  {
    // Checking isFinishing keeps the dialog from being shown on an activity that is already
    // closing; with no dialog nothing happens.
    if ((!isFinishing()) && (this.progressDialog != null))
      this.progressDialog.show();
  }

  final void hideProgress()
  {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
      this.progressDialog.dismiss();
  }

  final void initProgressDialog()
  {
    // A spinner with the loading drawable and message is prepared once in onCreate and shown only
    // when login or logout starts.
    this.progressDialog = new LoginProgressDialog(this, this);
    this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    this.progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_spin_w));
    this.progressDialog.setMessage(getString(R.string.oauth_progressdialog_loading));
  }

  final void initWebView()
  {
    // Replaces the layout set in onCreate with a WebView that fills the window, has JavaScript
    // enabled and sends page events to OauthWebViewClient.
    this.webView = new WebView(this);
    this.webView.setLayoutParams(webLayoutParams);
    this.webView.requestFocusFromTouch();
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    this.webView.setVerticalScrollBarEnabled(true);
    this.webView.setHorizontalScrollBarEnabled(true);
    this.webView.setWebViewClient(new OauthWebViewClient(this));
    this.webView.setWebChromeClient(new WebChromeClient());
    setContentView(this.webView);
  }

  final void loadUrl(String url)
  {
    // A null URL, or a call made before initWebView has created the view, is ignored.
    if ((url == null) || (this.webView == null))
      return;
    this.webView.loadUrl(url);
  }

  @Override
  public void onBackPressed()
  {
    hideProgress();
    Intent intent = new Intent();
    // Back is reported as RESULT_OK; the extra carries 101 for an aborted login or 103 for an
    // aborted logout, so callers must read it.
    intent.putExtra("oauth_result", this.loginMode ? OAUTH_RESULT_LOGIN_FAILD : OAUTH_RESULT_LOGOUT_FAILD);
    // RESULT_OK is set so that the failure code in the extra reaches the caller.
    setResult(RESULT_OK, intent);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_oauth);
    Intent intent = getIntent();
    // A missing extra means false, so the screen defaults to logout mode.
    this.loginMode = intent.getBooleanExtra("facebook_login", false);
    this.userId = intent.getStringExtra("gophoto_userid");
    // The stored session is restored for this user, so it needs userId first.
    initFacebook();
    initProgressDialog();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  protected void onStart()
  {
    // onStart runs each time the activity becomes visible; the login page or the logout starts on
    // the first only, so returning to it keeps the login in progress.
    if (!this.started)
    {
      this.started = true;
      if (this.loginMode)
        showLoginPage();
      else
        logout();
    }
    super.onStart();
  }
}
