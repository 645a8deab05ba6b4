/*
 * Completes a Twitter login on a background thread with a prepared Looper, using a helper loaded
 * with an empty user id. No current user broadcasts a failed TW login; otherwise the profile image
 * becomes the avatar string and the id, name, description, avatar and optional profile URL are
 * registered through verifyThirdPartyAccount.
 */
package com.go.util;

import android.content.Context;
import android.os.Looper;

import com.go.twitter.TwitterHelper;

import twitter4j.User;

class TwitterUserThread extends Thread {
    final UploadService service;

    TwitterUserThread(UploadService svc) {
        service = svc;
    }

    @Override
    public void run() {
        Looper.prepare();
        Context context = service.getApplicationContext();
        TwitterHelper helper = new TwitterHelper(context);
        helper.loadInstance("");
        User loginUser = helper.getUserSelf();
        if (loginUser == null) {
            //调用登录失败接口
            service.broadcastThirdPartyLogin(false, GoPhotoUtil.ThirdPartyType.TW);
        } else {
            String avatar = service
                    .loadBitmapString(loginUser
                            .getProfileImageURL());
            //保存twitter loginid到服务器
            String uri;
            if (loginUser.getURL() != null) {
                uri = loginUser.getURL().toString();
            } else {
                uri = null;
            }
            // The gender argument is always the fixed string "female"; no gender is read from the
            // Twitter user.
            service.verifyThirdPartyAccount(context, GoPhotoUtil.ThirdPartyType.TW,
                    String.valueOf(loginUser.getId()),
                    loginUser.getName(),
                    loginUser.getDescription(),
                    avatar,
                    "female",
                    uri);
        }
    }
}
