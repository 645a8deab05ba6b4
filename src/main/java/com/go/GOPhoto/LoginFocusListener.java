/*
 * When the name field loses focus, restores the saved login first; on any focus change it then
 * refreshes the name hint.
 */
package com.go.GOPhoto;

import android.view.View;

final class LoginFocusListener implements View.OnFocusChangeListener {
  final LoginActivity activity;

  LoginFocusListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus)
      this.activity.restoreSavedLogin();
    this.activity.updateNameHint();
  }
}
