/*
 * Handles the reply to a Facebook current-user request made while linking an account. A parsed
 * user's id is saved locally under "<userId>_facebookid", then the service loads the account
 * status for it; that result, or the string "exception" when parsing or the request fails, is
 * broadcast with association type 2. The stream form of onComplete does nothing, so only string
 * replies are handled.
 */
package com.go.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;
import com.go.facebook.FacebookJSonRender;
import com.go.facebook.User;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

class FacebookUserListener implements RequestListener {
    final UploadService service;
    final SharedPreferences preferences;
    final String userId;
    final Context context;

    FacebookUserListener(UploadService svc, SharedPreferences prefs, String id,
                         Context c) {
        service = svc;
        preferences = prefs;
        userId = id;
        context = c;
    }

    @Override
    public void onComplete(InputStream response, final Object state) {

    }

    @Override
    public void onComplete(String response, final Object state) {
        User fkUser = FacebookJSonRender.renderJSonUser(response);
        Object result;
        // 2 is the association type this listener reports for every outcome, including all the
        // error callbacks.
        int successID = 2;
        if (fkUser == null) {
            result = "exception";
        } else {
            String fkUserId = fkUser.id;
            // 保存facebookid到本地
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(userId + "_facebookid", fkUserId);
            // commit writes synchronously, so the id is persisted before the account status is
            // loaded.
            editor.commit();
            result = service.loadAccountStatus(preferences, context, successID,
                    fkUserId);
        }
        service.broadcastUserAssociation(result, successID);
    }

    @Override
    public void onFacebookError(FacebookError e, Object state) {
        service.broadcastUserAssociation("exception", 2);
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e, Object state) {
        service.broadcastUserAssociation("exception", 2);
    }

    @Override
    public void onIOException(IOException e, Object state) {
        service.broadcastUserAssociation("exception", 2);
    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
        service.broadcastUserAssociation("exception", 2);
    }

}
