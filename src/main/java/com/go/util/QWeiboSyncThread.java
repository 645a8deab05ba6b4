/*
 * Completes a Tencent Weibo login on a background thread with a prepared Looper. The helper's
 * current user is fetched; when there is none a failed TC login is broadcast, otherwise the name,
 * nickname, introduction, an avatar string and a gender are sent to verifyThirdPartyAccount with
 * no website.
 */
package com.go.util;

import android.content.Context;
import android.os.Looper;

import com.go.tencent.QWeiboHelper;
import com.go.tencent.User;

import java.net.MalformedURLException;
import java.net.URL;

class QWeiboSyncThread extends Thread {

    final UploadService service;

    QWeiboSyncThread(UploadService svc) {
        service = svc;
    }

    @Override
    public void run() {
        Looper.prepare();
        Context context = service.getApplicationContext();
        QWeiboHelper helper = QWeiboHelper.getInstance("", context);
        User loginUser = helper.getUserInfo();
        if (loginUser == null) {
            //调用登录失败接口
            service.broadcastThirdPartyLogin(false, GoPhotoUtil.ThirdPartyType.TC);
        } else {
            String avatar = null;
            try {
                // The avatar is loaded from the head URL with "/100" appended; a malformed URL
                // leaves avatar null and verification proceeds without it.
                avatar = service.loadBitmapString(new URL(loginUser.getHead() + "/100"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // Sex code 2 maps to "female"; any other value becomes "male".
            String sex = (loginUser.getSex() == 2) ? "female" : "male";
            //保存腾讯loginid到服务器
            service.verifyThirdPartyAccount(context, GoPhotoUtil.ThirdPartyType.TC,
                    loginUser.getName(),
                    loginUser.getNick(),
                    loginUser.getIntroduction(),
                    avatar,
                    sex,
                    null
            );
        }
    }
}
