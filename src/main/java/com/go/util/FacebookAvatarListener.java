/*
 * Receives the response to a Facebook avatar request and finishes a third-party login by
 * registering the user's profile with the service. The decoded image is converted with
 * GoPhotoUtil.bitmapToString(bitmap, 100) and passed as the avatar; an IOException still registers
 * the user but with no avatar, while Facebook errors, missing files and bad URLs report a failed
 * Facebook login instead.
 */
package com.go.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;
import com.go.facebook.User;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

class FacebookAvatarListener implements RequestListener {
    final UploadService service;
    final User user;

    FacebookAvatarListener(UploadService svc, User u) {
        service = svc;
        user = u;
    }

    @Override
    public void onComplete(InputStream response, final Object state) {
        // BitmapFactory.decodeStream gives null when the stream is not a decodable image, hence
        // the null check before recycle.
        Bitmap bitmap = BitmapFactory.decodeStream(response);
        String avatar = GoPhotoUtil
                .bitmapToString(bitmap, 100);
        service.verifyThirdPartyAccount(service.getApplicationContext(), GoPhotoUtil.ThirdPartyType.F,
                user.id,
                user.name,
                user.about,
                avatar,
                user.gender,
                user.website
        );
        if (bitmap != null) {
            // The bitmap is only needed for the string conversion, so its pixel memory is freed
            // right after.
            bitmap.recycle();
        }
    }

    @Override
    public void onComplete(String response, final Object state) {
    }

    @Override
    public void onFacebookError(FacebookError e, Object state) {
        service.broadcastThirdPartyLogin(false, GoPhotoUtil.ThirdPartyType.F);
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e, Object state) {
        service.broadcastThirdPartyLogin(false, GoPhotoUtil.ThirdPartyType.F);
    }

    @Override
    public void onIOException(IOException e, Object state) {
        //保存facebooklogin到服务器
        service.verifyThirdPartyAccount(service.getApplicationContext(), GoPhotoUtil.ThirdPartyType.F,
                user.id,
                user.name,
                user.about,
                null,
                user.gender,
                user.website
        );
    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
        service.broadcastThirdPartyLogin(false, GoPhotoUtil.ThirdPartyType.F);
    }

}
