/*
 * Reports the outcome of an asynchronous request back to the owning activity by finishing it with
 * RESULT_OK and an "oauth_result" extra. Both completion callbacks report OAUTH_RESULT_LOGOUT_OK,
 * but only the string variant first clears the stored session for the activity's userId. Every
 * error callback reports OAUTH_RESULT_LOGOUT_FAILD. Because the result code is RESULT_OK on every
 * path, callers must read the extra to tell success from failure.
 */
package com.go.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

class OauthRequestListener implements AsyncFacebookRunner.RequestListener {
    final FacebookOauthActivity activity;

	OauthRequestListener(FacebookOauthActivity activity) {
		this.activity = activity;
	}

	public void onComplete(InputStream is, Object data) {
		Intent intent = new Intent();
		intent.putExtra("oauth_result", FacebookOauthActivity.OAUTH_RESULT_LOGOUT_OK);
		activity.finishWithResult(Activity.RESULT_OK, intent);
	}

	/**
	 * Facebook errors and file, IO and URL failures all give this same failure outcome; none of
	 * them looks at the exception or the state argument.
	 */
	public void onFacebookError(FacebookError error, Object data) {
		Intent intent = new Intent();
		intent.putExtra("oauth_result", FacebookOauthActivity.OAUTH_RESULT_LOGOUT_FAILD);
		activity.finishWithResult(Activity.RESULT_OK, intent);
	}

	public void onFileNotFoundException(FileNotFoundException e, Object data) {
		Intent intent = new Intent();
		intent.putExtra("oauth_result", FacebookOauthActivity.OAUTH_RESULT_LOGOUT_FAILD);
		activity.finishWithResult(Activity.RESULT_OK, intent);
	}

	public void onIOException(IOException e, Object data) {
		Intent intent = new Intent();
		intent.putExtra("oauth_result", FacebookOauthActivity.OAUTH_RESULT_LOGOUT_FAILD);
		activity.finishWithResult(Activity.RESULT_OK, intent);
	}

	public void onMalformedURLException(MalformedURLException e, Object data) {
		Intent intent = new Intent();
		intent.putExtra("oauth_result", FacebookOauthActivity.OAUTH_RESULT_LOGOUT_FAILD);
		activity.finishWithResult(Activity.RESULT_OK, intent);
	}

	public void onComplete(String response, Object state) {
		// The session is cleared before finishing, so the stored token is already gone when the
		// caller receives the result.
		FacebookSessionStore.clear(activity, activity.userId);
		Intent intent = new Intent();
		intent.putExtra("oauth_result", FacebookOauthActivity.OAUTH_RESULT_LOGOUT_OK);
		activity.finishWithResult(Activity.RESULT_OK, intent);
	}

}
