/*
 * Starts the Sina OAuth screen for a login, with an empty user id and the login flag set; the
 * result comes back to the login activity under request code 102.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

import com.go.sina.SinaOauthActivity;

final class SinaLoginClickListener implements View.OnClickListener {
  final LoginActivity activity;

  SinaLoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(this.activity, SinaOauthActivity.class);
    intent.putExtra("gophoto_userid", "");
    intent.putExtra("login", true);
    this.activity.startActivityForResult(intent, 102);
  }
}
