/*
 * Starts the Facebook OAuth screen for a login, with an empty user id and the facebook_login flag
 * set; its result returns to the login activity's onActivityResult under request code 100.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

import com.go.facebook.FacebookOauthActivity;

final class FacebookLoginClickListener implements View.OnClickListener {
  final LoginActivity activity;

  FacebookLoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(this.activity, FacebookOauthActivity.class);
    intent.putExtra("gophoto_userid", "");
    intent.putExtra("facebook_login", true);
    this.activity.startActivityForResult(intent, 100);
  }
}
