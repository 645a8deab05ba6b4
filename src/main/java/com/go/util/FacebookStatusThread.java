/*
 * Posts a status message to Facebook from a background thread: a FacebookHelper is loaded for the
 * given user id, then uploadStatus sends the message with a FacebookStatusListener for the reply.
 */
package com.go.util;

import com.go.facebook.FacebookHelper;

class FacebookStatusThread extends Thread {

    final UploadService service;
    final String userId;
    final String message;

    FacebookStatusThread(UploadService svc, String id,
                         String msg) {
        service = svc;
        userId = id;
        message = msg;
    }

    @Override
    public void run() {
        FacebookHelper helper = new FacebookHelper(service.getApplicationContext());
        helper.loadInstance(userId);
        helper.uploadStatus(message, new FacebookStatusListener(this));
    }
}
