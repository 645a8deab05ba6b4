package com.go.GOPhoto;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of the two password fields on the registration screen. It accepts the input as
 * typed; the space and length checks are made by RegisterActivity and RegisterSubmitListener.
 */
final class CharInputFilter implements InputFilter {
  final RegisterActivity activity;

  CharInputFilter(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    return null;
  }
}
