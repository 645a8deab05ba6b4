/*
 * Handles the answer to the Facebook profile request. A text response is parsed into a user; if
 * that succeeds, the user and the helper go on to the service's avatar loading, and otherwise a
 * failed Facebook login is broadcast. The four error callbacks broadcast the same failure. A
 * stream response is ignored.
 */
package com.go.util;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;
import com.go.facebook.FacebookHelper;
import com.go.facebook.FacebookJSonRender;
import com.go.facebook.User;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

/**
 * Log in with Facebook: the profile goes on to the avatar request, whose listener verifies the
 * account with the server. Every failure is broadcast as a failed Facebook login.
 */
class FacebookLoginListener implements RequestListener {
    /**
     * Used only to reach the thread's service for broadcasts and the avatar load.
     */
    final FacebookUserThread thread;
    final FacebookHelper helper;

    FacebookLoginListener(FacebookUserThread th, FacebookHelper h) {
        thread = th;
        helper = h;
    }

    @Override
    public void onComplete(String response, final Object state) {
        User user = FacebookJSonRender.renderJSonUser(response);
        // A null from renderJSonUser, such as from an unparsable response, counts as a failed
        // login.
        if (user == null) {
            thread.service.broadcastThirdPartyLogin(false, GoPhotoUtil.ThirdPartyType.F);
        } else {
            thread.service.loadFacebookAvatar(user, helper);
        }
    }

    /**
     * Stream responses produce neither a success nor a failure broadcast.
     */
    @Override
    public void onComplete(InputStream response, final Object state) {
    }

    @Override
    public void onFacebookError(FacebookError e, Object state) {
        thread.service.broadcastThirdPartyLogin(false, GoPhotoUtil.ThirdPartyType.F);
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e, Object state) {
        thread.service.broadcastThirdPartyLogin(false, GoPhotoUtil.ThirdPartyType.F);
    }

    @Override
    public void onIOException(IOException e, Object state) {
        thread.service.broadcastThirdPartyLogin(false, GoPhotoUtil.ThirdPartyType.F);
    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
        thread.service.broadcastThirdPartyLogin(false, GoPhotoUtil.ThirdPartyType.F);
    }
}
