package com.go.GOPhoto;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.go.connections.RegistPost;
import com.go.util.GoPhotoUtil;
import com.go.util.StringUtil;

/**
 * Checks the registration form in order and, only if every check passes, starts the registration
 * request on a background thread.
 */
final class RegisterSubmitListener implements View.OnClickListener {
  final RegisterActivity activity;

  RegisterSubmitListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // isRegistering blocks repeated taps; every early return below clears it so the form can be
    // submitted again, but it stays set once the request starts.
    if (this.activity.isRegistering)
      return;
    this.activity.isRegistering = true;
    String str1 = this.activity.accountEdit.getText().toString().trim();
    String str2 = this.activity.passwordEdit.getText().toString();
    String str3 = this.activity.confirmPasswordEdit.getText().toString();
    String str4 = this.activity.nickNameEdit.getText().toString();
    String str5 = this.activity.verifyCodeEdit.getText().toString();
    String str6 = str4;
    // An empty nickname falls back to the hint shown in the field
    if ((str4 == null) || (str4.length() == 0)) {
      CharSequence localCharSequence = this.activity.nickNameEdit.getHint();
      str6 = str4;
      if (localCharSequence != null) {
        str6 = str4;
        if (localCharSequence.length() != 0)
          str6 = (String)localCharSequence;
      }
    }
    // The nickname is trimmed, runs of spaces are merged and "<" is escaped before the empty and
    // length checks, so the escaped text is what is checked and sent.
    str4 = StringUtil.mergeSpaces(str6.trim()).replaceAll("<", "&lt;");
    if ((str1 == null) || (str1.length() == 0) || (!this.activity.matchPattern("^([a-zA-Z0-9_.-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,3}){1,2})$", str1))) {
      Toast.makeText(this.activity, this.activity.getString(R.string.register_account_wrong), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    if ((str4 == null) || (str4.length() == 0)) {
      Toast.makeText(this.activity, this.activity.getString(R.string.nickname_empty), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    if (GoPhotoUtil.getStringLen(str4) > 14) {
      Toast.makeText(this.activity, this.activity.getString(R.string.nick_toolong), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    if ((str2 == null) || (str2.length() == 0)) {
      Toast.makeText(this.activity, this.activity.getString(R.string.password_empty), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    // The password is not trimmed, so a leading or trailing space is caught by the space check
    // below.
    if ((str2 != null) && (str2.length() < 6)) {
      Toast.makeText(this.activity, this.activity.getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    if (str2.contains(" ")) {
      Toast.makeText(this.activity, this.activity.getString(R.string.password_has_space), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    if ((str3 == null) || (str3.length() == 0)) {
      Toast.makeText(this.activity, this.activity.getString(R.string.confirm_password_empty), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    if (!str2.equals(str3)) {
      Toast.makeText(this.activity, this.activity.getString(R.string.password_different), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    // The avatar view must hold a BitmapDrawable here or the cast throws.
    String str7 = GoPhotoUtil.bitmapToString(((BitmapDrawable)this.activity.avatarView.getDrawable()).getBitmap(), 80);
    this.activity.showLoadDialog();
    this.activity.registPost = new RegistPost(this.activity.getApplicationContext(), str1, str2, str4, null, str7);
    this.activity.registPost.setLicenseCode(str5);
    new Thread(this.activity.registPost).start();
  }
}
