/*
 * Opens the registration screen and finishes the login activity, so going back from registration
 * does not return to login.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

final class RegisterNavClickListener implements View.OnClickListener {
  final LoginActivity activity;

  RegisterNavClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.activity, RegisterActivity.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
