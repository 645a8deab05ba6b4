/*
 * Spinner dialog whose back press cancels it and marks the login done and stopped, so
 * TimeoutWatcher posts no timeout, then closes the activity.
 */
package com.go.flickr;

import android.app.ProgressDialog;
import android.content.Context;

class CancellableProgressDialog extends ProgressDialog {

	final FlickrOauthActivity activity;
	
	CancellableProgressDialog(FlickrOauthActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		activity.stopped = true;
		activity.done = true;
		activity.finishWithSuccess();
	}
	
}
