/*
 * A clickable span that does nothing when clicked and draws its text without an underline.
 */
package com.go.photo.Util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class UserHistorySpan extends ClickableSpan {
  final UserHistoryAdapter adapter;
  
  UserHistorySpan(UserHistoryAdapter adapter) {
    this.adapter = adapter;
  }
    
  @Override
  public void onClick(View widget) {
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // super is not called, so ClickableSpan's default link colour is not applied either.
    ds.setUnderlineText(false);
  }
}
