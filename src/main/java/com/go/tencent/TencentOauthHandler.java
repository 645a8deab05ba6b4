/*
 * Turns messages from the QWeibo OAuth flow into UI steps on the thread whose looper this handler
 * is bound to. An authorize URL opens the sign-in page, while an empty URL or a timeout closes the
 * progress dialog and ends the activity.
 */
package com.go.tencent;

import com.go.GOPhoto.R;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

class TencentOauthHandler extends Handler {

	final QWeiboOauthActivity activity;

	TencentOauthHandler(QWeiboOauthActivity activity) {
		this.activity = activity;
	}

	/**
	 * 4: authorize url ready (none when the request token failed), 3: timeout.
	 */
	public void handleMessage(Message msg) {
		// Messages with any other what value are ignored.
		if (msg.what == 4) {
			String oauthUrl = msg.getData().getString("oauthUrl");
			if (oauthUrl == null || oauthUrl.length() == 0) {
				activity.dismissProgressDialog();
				activity.finishWithResult();
			} else {
				activity.loadAuthPage(oauthUrl);
			}
		} else if (msg.what == 3) {
			activity.dismissProgressDialog();
			Toast t = Toast.makeText(activity, R.string.connection_timeout, Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			activity.finishWithResult();
		}
	}
}
