/*
 * Posts a status text to Twitter in the background. A new TwitterHelper is created, loaded for the
 * given user id, and then asked to update the status. The result is not reported back.
 */
package com.go.util;

import com.go.twitter.TwitterHelper;

class TwitterStatusUploadThread extends Thread {
    final String userId, statusText;
    final UploadService uploadService;

    TwitterStatusUploadThread(final UploadService service, final String userId, final String statusText) {
        this.uploadService = service;
        this.userId = userId;
        this.statusText = statusText;
    }

    @Override
    public void run() {
        final TwitterHelper twitterHelper = new TwitterHelper(uploadService.getApplicationContext());
        twitterHelper.loadInstance(userId);
        twitterHelper.updateStatus(statusText);
    }
}
