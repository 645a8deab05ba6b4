/*
 * Starts the Twitter OAuth screen for a login, with an empty user id and the login flag set; the
 * result comes back to the login activity under request code 101.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

import com.go.twitter.TwitterOauthActivity;

final class TwitterLoginClickListener implements View.OnClickListener {
  final LoginActivity activity;

  TwitterLoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(this.activity, TwitterOauthActivity.class);
    intent.putExtra("gophoto_userid", "");
    intent.putExtra("login", true);
    this.activity.startActivityForResult(intent, 101);
  }
}
