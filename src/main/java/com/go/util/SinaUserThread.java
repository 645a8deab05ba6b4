/*
 * Completes a Sina Weibo login on a background thread with a prepared Looper. With no current user
 * a failed WB login is broadcast; otherwise the profile image is loaded as an avatar string and
 * the id, name, description, gender and optional profile URL are registered through
 * verifyThirdPartyAccount.
 */
package com.go.util;

import android.content.Context;
import android.os.Looper;

import com.go.sina.SinaHelper;

import weibo4android.User;

class SinaUserThread extends Thread {
    final UploadService service;

    SinaUserThread(UploadService svc) {
        service = svc;
    }

    @Override
    public void run() {
        Looper.prepare();
        Context context = service.getApplicationContext();
        SinaHelper helper = new SinaHelper(context);
        helper.loadInstance("");
        User loginUser = helper.getUserSelf();
        if (loginUser == null) {
            //调用登录失败接口
            service.broadcastThirdPartyLogin(false, GoPhotoUtil.ThirdPartyType.WB);
        } else {
            String avatar = service
                    .loadBitmapString(loginUser
                            .getProfileImageURL());
            //保存新浪loginid到服务器
            String uri;
            // The profile URL is optional; null is passed on when it is absent.
            if (loginUser.getURL() != null) {
                uri = loginUser.getURL().toString();
            } else {
                uri = null;
            }
            // Gender "m" becomes "male"; any other value, null included, becomes "female".
            service.verifyThirdPartyAccount(context, GoPhotoUtil.ThirdPartyType.WB,
                    String.valueOf(loginUser.getId()),
                    loginUser.getName(),
                    loginUser.getDescription(),
                    avatar,
                    "m".equals(loginUser.getGender()) ? "male" : "female",
                    uri
            );
        }
    }

}
