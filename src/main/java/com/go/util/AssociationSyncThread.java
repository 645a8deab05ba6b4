/*
 * Looks up the logged-in Sina user for the account id in the bundle, stores that user's Sina id in
 * the app preferences, and asks the service for the account status. The service then broadcasts
 * the result under association id 4. If no Sina user comes back, the string "exception" is
 * broadcast instead of a status.
 */
package com.go.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.go.sina.SinaHelper;

import weibo4android.User;

/**
 * Links the Sina account, as TwitterSyncThread does for Twitter.
 */
class AssociationSyncThread extends Thread {
    final UploadService service;
    final Bundle bundle;

    AssociationSyncThread(UploadService svc, Bundle b) {
        service = svc;
        bundle = b;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper, which Android requires before a Handler can be
        // created on it; loop() is never called here.
        Looper.prepare();
        Context context = service.getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(
                "com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
        String userID = bundle.getString("upload_userid");
        SinaHelper helper = new SinaHelper(context);
        helper.loadInstance(userID);
        User loginUser = helper.getUserSelf();
        Object result;
        // The same 4 goes both to loadAccountStatus and to the broadcast, so the two stay paired.
        int successID = 4;
        if (loginUser == null) {
            result = "exception";
        } else {
            String userId = String.valueOf(loginUser.getId());
            // sinaLike reads it back to find this user's own like comment
            SharedPreferences.Editor editor = preferences.edit();
            // The key joins the GOPhoto user id with a suffix, e.g. user "7" gives "7_sinaid";
            // commit() writes synchronously, so the value is stored before loadAccountStatus runs.
            editor.putString(userID + "_sinaid", userId);
            editor.commit();
            result = service.loadAccountStatus(preferences, context, successID, userId);
        }
        service.broadcastUserAssociation(result, successID);
    }
}
