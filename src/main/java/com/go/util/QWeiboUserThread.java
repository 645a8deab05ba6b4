/*
 * Looks up the uploading user's Tencent Weibo account and broadcasts the outcome with association
 * type 7. With a logged-in user, its name is stored under "<userID>_tencentid" in the app
 * preferences and the service loads the account status for that name; with none, "exception" is
 * broadcast.
 */
package com.go.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.go.tencent.QWeiboHelper;
import com.go.tencent.User;

class QWeiboUserThread extends Thread {
    final UploadService service;
    final Bundle bundle;

    QWeiboUserThread(UploadService svc, Bundle b) {
        service = svc;
        bundle = b;
    }

    @Override
    public void run() {
        Context context = service.getApplicationContext();
        String userID = bundle.getString("upload_userid");
        QWeiboHelper helper = QWeiboHelper.getInstance(userID, context);
        User loginUser = helper.getUserInfo();
        Object result;
        int successID = 7;
        if (loginUser == null) {
            result = "exception";
        } else {
            String name = loginUser.getName();
            SharedPreferences preferences = context.getSharedPreferences(
                    "com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
            // tencentFavorite reads it back to find this user's own like comment
            preferences.edit().putString(userID + "_tencentid", name).commit();
            // The status is loaded with the same preferences object that just received the id.
            result = service.loadAccountStatus(preferences, context, successID,
                    name);
        }
        service.broadcastUserAssociation(result, successID);
    }
}
