/*
 * Validates the registration form and, once every check passes, sends it through RegistPost on a
 * background thread. The isRegistering flag guards against double taps. It is set at the start and
 * cleared on each failed check, so the form can be resubmitted after a toast explains the problem.
 */
package com.go.GOPhoto;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.go.connections.RegistPost;
import com.go.util.GoPhotoUtil;
import com.go.util.StringUtil;

final class RegisterSubmitListener implements View.OnClickListener {
  final RegisterActivity activity;

  RegisterSubmitListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (this.activity.isRegistering)
      return;
    this.activity.isRegistering = true;
    String account = this.activity.accountEdit.getText().toString().trim();
    String password = this.activity.passwordEdit.getText().toString();
    String confirmPassword = this.activity.confirmPasswordEdit.getText().toString();
    String nickname = this.activity.nickNameEdit.getText().toString();
    String verifyCode = this.activity.verifyCodeEdit.getText().toString();
    String rawNickname = nickname;
    // An empty nickname falls back to the hint shown in the field
    if ((nickname == null) || (nickname.length() == 0)) {
      CharSequence hint = this.activity.nickNameEdit.getHint();
      rawNickname = nickname;
      if (hint != null) {
        rawNickname = nickname;
        if (hint.length() != 0)
          rawNickname = (String)hint;
      }
    }
    // The nickname is trimmed, passed through StringUtil.mergeSpaces and has each "<" escaped as
    // "&lt;", so the empty and length checks below see the escaped text.
    nickname = StringUtil.mergeSpaces(rawNickname.trim()).replaceAll("<", "&lt;");
    if ((account == null) || (account.length() == 0) || (!this.activity.matchPattern("^([a-zA-Z0-9_.-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,3}){1,2})$", account))) {
      Toast.makeText(this.activity, this.activity.getString(R.string.register_account_wrong), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    if ((nickname == null) || (nickname.length() == 0)) {
      Toast.makeText(this.activity, this.activity.getString(R.string.nickname_empty), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    // The limit of 14 is measured with GoPhotoUtil.getStringLen, not String.length.
    if (GoPhotoUtil.getStringLen(nickname) > 14) {
      Toast.makeText(this.activity, this.activity.getString(R.string.nick_toolong), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    if ((password == null) || (password.length() == 0)) {
      Toast.makeText(this.activity, this.activity.getString(R.string.password_empty), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    // Passwords need at least six characters and no spaces, and the confirm field must then match
    // exactly.
    if ((password != null) && (password.length() < 6)) {
      Toast.makeText(this.activity, this.activity.getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    if (password.contains(" ")) {
      Toast.makeText(this.activity, this.activity.getString(R.string.password_has_space), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    if ((confirmPassword == null) || (confirmPassword.length() == 0)) {
      Toast.makeText(this.activity, this.activity.getString(R.string.confirm_password_empty), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    if (!password.equals(confirmPassword)) {
      Toast.makeText(this.activity, this.activity.getString(R.string.password_different), Toast.LENGTH_SHORT).show();
      this.activity.isRegistering = false;
      return;
    }
    // Encodes the avatar view's current bitmap with GoPhotoUtil.bitmapToString and the argument
    // 80; the view must hold a BitmapDrawable for the cast to succeed.
    String avatar = GoPhotoUtil.bitmapToString(((BitmapDrawable)this.activity.avatarView.getDrawable()).getBitmap(), 80);
    this.activity.showLoadDialog();
    // The post is kept on the activity and runs on a new thread; its fourth argument is null, and
    // the verification code is attached before the thread starts.
    this.activity.registPost = new RegistPost(this.activity.getApplicationContext(), account, password, nickname, null, avatar);
    this.activity.registPost.setLicenseCode(verifyCode);
    new Thread(this.activity.registPost).start();
  }
}
