/*
 * Uploads a picture file with its caption, coordinates, title and place name, then reports through
 * the service's broadcast helpers. A reply URL containing "fail" is reported at once as a network
 * failure. Otherwise, if the response code marks an expired session, it logs in again with the
 * stored credentials and uploads once more. A non-null URL without "fail" leads to
 * broadcastShareUrl with the image uid; anything else, including a null URL, leads to
 * broadcastUploadFailed.
 */
package com.go.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.go.connections.LoginPost;
import com.go.connections.UploadPicture;

import java.io.File;

class PictureUploadThread extends Thread {
    final String imagePath, caption, title, placeName;
    final double latitude, longitude;
    final UploadService uploadService;

    PictureUploadThread(final UploadService service, final String imagePath, final String caption,
                                   final double latitude, final double longitude, final String title, final String placeName) {
        this.uploadService = service;
        this.imagePath = imagePath;
        this.caption = caption;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.placeName = placeName;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper; loop() is never called.
        Looper.prepare();

        final File imgFile = new File(imagePath);
        UploadPicture up = new UploadPicture(uploadService.getApplicationContext(),
                caption, imgFile, latitude, longitude, title, placeName);
        String imgUrl = up.getImgUrl();
        // A null URL skips this branch. It then ends in broadcastUploadFailed unless the session
        // was expired and the retry succeeds.
        if (imgUrl != null && imgUrl.contains("fail")) {
            uploadService.broadcastNetworkFailure();
        } else {
            if (up.respCode == GoPhotoUtil.SESSION_EXPIRED) {
                final SharedPreferences settings = uploadService.getSharedPreferences(
                        "com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
                String tempName = settings.getString("name", "");
                // The stored password is decrypted before login. The account type defaults to GOP,
                // and an unknown stored name makes valueOf throw.
                String tempPsw = StringUtil.decrypt(settings.getString("psw", ""));
                String type = settings.getString("acty", GoPhotoUtil.ThirdPartyType.GOP.name());
                GoPhotoUtil.ThirdPartyType actftype = GoPhotoUtil.ThirdPartyType.valueOf(type);
                LoginPost lp = new LoginPost(
                        uploadService.getApplicationContext(),
                        tempName,
                        tempPsw,
                        actftype, settings.getString("acid", ""));
                // The login result is not checked; the retry uses the same file and fields.
                lp.getInfo(false);
                up = new UploadPicture(
                        uploadService.getApplicationContext(),
                        caption, imgFile, latitude, longitude, title, placeName);
                imgUrl = up.getImgUrl();
            }

            // After a retry, only the retried reply decides the outcome, so a retry reply
            // containing "fail" counts as an upload failure, not a network failure.
            if (imgUrl != null && !imgUrl.contains("fail")) {
                final String uid = up.getImguid();
                uploadService.broadcastShareUrl(imgUrl, uid);
            } else uploadService.broadcastUploadFailed();
        }
    }
}
