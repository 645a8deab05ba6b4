/*
 * On every focus change of its view, gained or lost, refreshes the password hint.
 */
package com.go.GOPhoto;

import android.view.View;

final class LoginFocusUpdateListener implements View.OnFocusChangeListener {
  final LoginActivity activity;

  LoginFocusUpdateListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    this.activity.updatePasswordHint();
  }
}
