/*
 * Posts a Sina Weibo status on a background thread; the message is sent only if
 * SinaHelper.loadInstance succeeds for the given user id, otherwise nothing happens.
 */
package com.go.util;

import com.go.sina.SinaHelper;

class SinaStatusThread extends Thread {

    final UploadService service;
    final String userId;
    final String message;

    SinaStatusThread(UploadService svc, String id, String msg) {
        service = svc;
        userId = id;
        message = msg;
    }

    @Override
    public void run() {
        SinaHelper helper = new SinaHelper(service.getApplicationContext());
        if (helper.loadInstance(userId)) {
            helper.updateStatus(message);
        }
    }
}
