/*
 * Checks whether the uploading user has a saved Flickr account and broadcasts the outcome with
 * association type 5. The Flickr user id comes from the per-user "<userID>flickr-session"
 * preferences; if it is present, the service loads its account status from the shared app
 * preferences, otherwise "exception" is sent.
 */
package com.go.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

class FlickrUserThread extends Thread {
    final UploadService service;
    final Bundle bundle;

    FlickrUserThread(UploadService svc, Bundle b) {
        service = svc;
        bundle = b;
    }

    @Override
    public void run() {
        String userID = bundle.getString("upload_userid");
        SharedPreferences preferences = service.getSharedPreferences(userID
                + "flickr-session", Context.MODE_PRIVATE);
        String uid = preferences.getString(userID + "flickr.user.id", "");
        Object result;
        int successID = 5;
        if (uid == null || uid.length() == 0) {
            result = "exception";
        } else {
            result = service.loadAccountStatus(service.getSharedPreferences(
                    "com.go.photo.gophoto_preferences", Context.MODE_PRIVATE),
                    service.getApplicationContext(), successID, uid);
        }

        service.broadcastUserAssociation(result, successID);
    }

}
