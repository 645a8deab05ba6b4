/*
 * Handles the activity's messages on the thread it was created on: code 4 loads the authorization
 * URL from the "oauthUrl" entry, or closes the activity if it is empty, and code 3 shows the
 * timeout toast and closes. Other codes are ignored.
 */
package com.go.flickr;

import com.go.GOPhoto.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

class OauthHandler extends Handler {

	final FlickrOauthActivity activity;

	OauthHandler(FlickrOauthActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		int msgType = msg.what;
		// 4: auth url ready, 3: timeout
		if (msgType == 4) {
			Bundle data = msg.getData();
			String remoteAuthUrl = data.getString("oauthUrl");
			// The URL is missing when fetching the request token threw.
			if (remoteAuthUrl == null || remoteAuthUrl.length() == 0) {
				activity.dismissProgressDialog();
				activity.finishWithSuccess();
			} else {
				activity.loadAuthPage(remoteAuthUrl);
			}
			return;
		} else if (msgType == 3) {
			activity.dismissProgressDialog();
			Toast t = Toast.makeText(activity, R.string.go_flickr_timeout,
					Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			activity.finishWithSuccess();
			return;
		}
	}
	
}
