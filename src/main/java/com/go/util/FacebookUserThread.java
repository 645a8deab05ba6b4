/*
 * Starts a Facebook login on a background thread: prepares a Looper for the thread, loads a
 * FacebookHelper with an empty user id and requests the current user through a
 * FacebookLoginListener.
 */
package com.go.util;

import android.content.Context;
import android.os.Looper;

import com.go.facebook.FacebookHelper;

class FacebookUserThread extends Thread {
    final UploadService service;

    FacebookUserThread(UploadService svc) {
        service = svc;
    }

    @Override
    public void run() {
        Looper.prepare();
        Context context = service.getApplicationContext();
        final FacebookHelper helper = new FacebookHelper(context);
        helper.loadInstance("");
        helper.getUser(new FacebookLoginListener(this, helper));
    }
}
