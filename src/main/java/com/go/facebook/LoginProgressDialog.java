package com.go.facebook;

import android.app.ProgressDialog;
import android.content.Context;

class LoginProgressDialog extends ProgressDialog {

	final FacebookOauthActivity activity;

	LoginProgressDialog(FacebookOauthActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Back on the spinner ends the flow as back on the activity does.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		activity.onBackPressed();
	}
}
