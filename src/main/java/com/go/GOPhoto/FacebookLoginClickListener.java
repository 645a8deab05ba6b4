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
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, FacebookOauthActivity.class);
    localIntent.putExtra("gophoto_userid", "");
    localIntent.putExtra("facebook_login", true);
    // Request code 100 lets the result handler tell this flow from the other providers' codes 101,
    // 102 and 106.
    this.activity.startActivityForResult(localIntent, 100);
  }
}
