/*
 * Lets onStart run the activity's request-token fetch on a new thread.
 */
package com.go.flickr;

class RequestTokenTask implements Runnable {

	final FlickrOauthActivity activity;

	RequestTokenTask(FlickrOauthActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.fetchRequestToken();
	}

}
