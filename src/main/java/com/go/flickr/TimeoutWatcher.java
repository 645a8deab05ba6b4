/*
 * Polls done every five seconds, setting it once more than 60 seconds have passed since startTime;
 * the loop then ends after one more sleep, and unless stopped is set it posts timeout message 3.
 */
package com.go.flickr;

class TimeoutWatcher extends Thread {

	final FlickrOauthActivity activity;

	TimeoutWatcher(FlickrOauthActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			while (!activity.done) {
				if (System.currentTimeMillis() - activity.startTime > 60 * 1000) {
					activity.done = true;
				}
				Thread.sleep(5000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (!activity.stopped) {
			// timeout message
			activity.handler.sendEmptyMessage(3);
		}
	}
	
}
