package com.go.tencent;

import android.app.ProgressDialog;
import android.content.Context;

class TencentProgressDialog extends ProgressDialog {

	final QWeiboOauthActivity activity;

	TencentProgressDialog(QWeiboOauthActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Back on the spinner cancels the whole flow; the flags stop OauthTimeoutThread quietly.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		activity.finished = true;
		activity.failed = true;
		activity.finishWithResult();
	}
}
