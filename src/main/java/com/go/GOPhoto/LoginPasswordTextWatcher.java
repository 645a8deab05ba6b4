/*
 * Passes each edit of the login password field to LoginActivity.updatePasswordHint; the before and
 * after callbacks do nothing, so the activity is asked once per change, including a full deletion
 * of the text.
 */
package com.go.GOPhoto;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the grey password hint as the user types.
 */
final class LoginPasswordTextWatcher implements TextWatcher {
  final LoginActivity activity;

  LoginPasswordTextWatcher(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    this.activity.updatePasswordHint();
  }
}
