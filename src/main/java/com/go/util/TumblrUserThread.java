/*
 * Resolves the uploading user's Tumblr account id through TumblrHelper and broadcasts the outcome
 * with association type 6. A null id broadcasts "exception"; otherwise the service loads the
 * account status for that id from the app preferences. Unlike the Tencent and Twitter lookups, the
 * id is not saved locally here.
 */
package com.go.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.go.tumblr.TumblrHelper;

class TumblrUserThread extends Thread {
    final UploadService service;
    final Bundle bundle;

    TumblrUserThread(UploadService svc, Bundle b) {
        service = svc;
        bundle = b;
    }

    @Override
    public void run() {
        Context context = service.getApplicationContext();
        String userID = bundle.getString("upload_userid");
        String userId = TumblrHelper.getInstance().getUserInfo(userID, context);
        Object result;
        int successID = 6;
        if (userId == null) {
            result = "exception";
        } else {
            SharedPreferences preferences = context.getSharedPreferences(
                    "com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
            result = service.loadAccountStatus(preferences, context, successID,
                    userId);
        }
        service.broadcastUserAssociation(result, successID);
    }
}
