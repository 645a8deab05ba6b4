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
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, SinaOauthActivity.class);
    localIntent.putExtra("gophoto_userid", "");
    localIntent.putExtra("login", true);
    // Request code 102 identifies this result; it must stay distinct from the other providers'
    // codes.
    this.activity.startActivityForResult(localIntent, 102);
  }
}
