/*
 * Turns a password-login outcome stored on LoginActivity into dialog dismissal, a toast and, for
 * some status codes, a switch to MainActivity. A message with what set to 1 shows errorMessage;
 * any other message parses loginResult as "status:message".
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Main handler for LoginActivity. Holds the activity it was built with until that activity is
 * destroyed.
 */
public class LoginActivity$MainHandler extends Handler {

	LoginActivity activity;

	public LoginActivity$MainHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// LoginActivity.onDestroy clears activity, so messages that arrive after destruction are
		// dropped.
		if (activity == null) {
			return;
		}
		if (msg.what == 1) {
			if (activity.LoadDialog.isShowing()) {
				activity.LoadDialog.dismiss();
			}
			Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT).show();
		} else {
			if (activity.loginResult == null
					|| activity.loginResult.length() == 0) {
				if (activity.LoadDialog.isShowing()) {
					activity.LoadDialog.dismiss();
				}
				Toast.makeText(activity.getApplicationContext(), R.string.server_error,
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Result has the form "statusCode:message"
			String[] loginStatus = activity.loginResult.split(":");

			// Codes 0 and 400 keep the server's message, while 401, 402 and 403 replace it with a
			// local string. Any other code opens MainActivity and finishes. The toast below reads
			// loginStatus[1] in every case, so loginResult needs a colon.
			if (!loginStatus[0].equals("0") && !loginStatus[0].equals("400")) {
				if (loginStatus[0].equals("401")) {
					loginStatus[1] = activity.getString(R.string.auth_failed);
				} else if (loginStatus[0].equals("402")) {
					loginStatus[1] = activity.getString(R.string.user_frozen);
				} else if (loginStatus[0].equals("403")) {
					loginStatus[1] = activity.getString(R.string.user_not_found);
				} else {
					activity.startActivity(new Intent(activity, MainActivity.class));
					activity.finish();
				}
			}

			if (activity.LoadDialog.isShowing()) {
				activity.LoadDialog.dismiss();
			}
			Toast.makeText(activity.getApplicationContext(), loginStatus[1],
					Toast.LENGTH_LONG).show();
		}
	}
}
