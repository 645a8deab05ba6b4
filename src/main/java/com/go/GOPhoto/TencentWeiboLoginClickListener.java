/*
 * Starts the Tencent Weibo OAuth screen with an empty user id and no login flag; its result
 * returns to the login activity under request code 106.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

import com.go.tencent.QWeiboOauthActivity;

final class TencentWeiboLoginClickListener implements View.OnClickListener {
  final LoginActivity activity;

  TencentWeiboLoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(this.activity, QWeiboOauthActivity.class);
    intent.putExtra("gophoto_userid", "");
    this.activity.startActivityForResult(intent, 106);
  }
}
