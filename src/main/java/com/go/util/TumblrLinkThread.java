/*
 * Shares a link to Tumblr on a background thread: TumblrHelper posts a fixed title, link and
 * description together with the caller's message.
 */
package com.go.util;

import com.go.tumblr.TumblrHelper;

class TumblrLinkThread extends Thread {
    final UploadService service;
    final String message;

    TumblrLinkThread(UploadService svc, String str) {
        service = svc;
        message = str;
    }

    @Override
    public void run() {
        TumblrHelper.getInstance().postLink("GO图博",
                "http://www.downloads.example/detail/21726.html",
                "我正在使用GO图博与好友分享生活点滴。赶快拿起手机，用图片分享你的精彩人生吧！",
                message, service.getApplicationContext());
    }
}
