/*
 * Posts a text through the QWeiboHelper instance for the given user id on a background thread,
 * with empty strings for the last two arguments. Nothing is reported back to the service.
 */
package com.go.util;

import android.content.Context;

import com.go.tencent.QWeiboHelper;

class QWeiboTextUploadThread extends Thread {
    final String userId, text;
    final UploadService uploadService;

    QWeiboTextUploadThread(final UploadService service, final String userId, final String text) {
        this.uploadService = service;
        this.userId = userId;
        this.text = text;
    }

    @Override
    public void run() {
        final Context context = uploadService.getApplicationContext();
        final QWeiboHelper helper = QWeiboHelper.getInstance(userId, context);
        helper.addText(context, text, "", "");
    }
}
