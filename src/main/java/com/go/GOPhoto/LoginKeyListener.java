/*
 * Handles keys in the login progress dialog so the user can back out of a pending login.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.apache.http.client.HttpClient;

final class LoginKeyListener implements DialogInterface.OnKeyListener {
  final LoginActivity activity;

  LoginKeyListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    HttpClient httpClient;
    // Releasing the back key aborts the running login request
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
      httpClient = this.activity.loginPost.getHttpClient();
      // With a client in place, the request is cut off by shutting down its connection manager;
      // with none yet, only the retreat flag is set to true.
      if (httpClient != null) {
        activity.loginPost.retreat = false;
        httpClient.getConnectionManager().shutdown();
      }
      else {
        activity.loginPost.retreat = true;
      }
    }
    // Returning false leaves the key unconsumed, so the dialog's normal back handling still runs.
    return false;
  }
}
