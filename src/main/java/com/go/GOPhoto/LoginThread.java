/*
 * Runs a login off the UI thread: it reads the trimmed name and the password and has LoginPost
 * fetch the result into the activity. It then posts an empty message to LoginActivity's main
 * handler to report back.
 */
package com.go.GOPhoto;

import android.os.Looper;

import com.go.connections.LoginPost;

class LoginThread extends Thread {
	final LoginButtonClickListener loginHolder;

	LoginThread(LoginButtonClickListener loginHolder) {
		this.loginHolder = loginHolder;
	}

	public void run() {
		Looper.prepare();
		String name = loginHolder.activity.nameInput.getText().toString().trim();
		String password = loginHolder.activity.passwordInput.getText().toString();
		loginHolder.activity.loginPost = new LoginPost(
				loginHolder.activity.getApplicationContext(), name, password, null, null);
		loginHolder.activity.loginResult = loginHolder.activity.loginPost
				.getInfo(true);
		LoginActivity.mainHandler.sendEmptyMessageDelayed(0, 0L);
	}
}
