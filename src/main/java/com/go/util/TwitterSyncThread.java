/*
 * Looks up the uploading user's Twitter account on a background thread with a prepared Looper and
 * broadcasts the outcome with association type 1. The helper is loaded for the user id from the
 * bundle; a found user's numeric id is saved under "<userID>_twitterid" and its account status
 * loaded, while no user broadcasts "exception".
 */
package com.go.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.go.twitter.TwitterHelper;

import twitter4j.User;

class TwitterSyncThread extends Thread {
    final UploadService service;
    final Bundle bundle;

    TwitterSyncThread(UploadService svc, Bundle b) {
        service = svc;
        bundle = b;
    }

    @Override
    public void run() {
        Looper.prepare();
        Context context = service.getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(
                "com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
        String userID = bundle.getString("upload_userid");
        TwitterHelper helper = new TwitterHelper(context);
        helper.loadInstance(userID);
        User loginUser = helper.getUserSelf();
        Object result;
        int successID = 1;
        if (loginUser == null) {
            result = "exception";
        } else {
            String userId = String.valueOf(loginUser.getId());
            // 保存twitterid到本地
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(userID + "_twitterid", userId);
            // commit is synchronous, so the id is persisted before the account status is loaded.
            editor.commit();
            result = service.loadAccountStatus(preferences, context, successID,
                    userId);
        }
        service.broadcastUserAssociation(result, successID);
    }

}
