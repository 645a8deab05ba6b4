/*
 * Posts a comment on a photo in the background and broadcasts the outcome. run creates a
 * CommentPost. If the status is a Byte and the response code marks an expired session, it logs in
 * again with credentials stored in shared preferences and posts the comment once more. The
 * resulting status, whether from the first or the retried post, is broadcast together with the
 * comment text.
 */
package com.go.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.go.connections.CommentPost;
import com.go.connections.LoginPost;

import java.io.Serializable;

class CommentUploadThread extends Thread {
    final String photoId, comment, commentTarget;
    final UploadService uploadService;

    CommentUploadThread(final UploadService service, final String photoId, final String comment, final String commentTarget) {
        this.uploadService = service;
        this.photoId = photoId;
        this.comment = comment;
        this.commentTarget = commentTarget;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper before the connection classes are created; loop() is
        // never called.
        Looper.prepare();

        CommentPost cp = new CommentPost(uploadService.getApplicationContext(),
                photoId, comment, commentTarget);
        Serializable status = (Serializable) cp.getStatus();
        // Both conditions must hold for a re-login; any other failure status is broadcast as it
        // is.
        if (status instanceof Byte && cp.respCode == GoPhotoUtil.SESSION_EXPIRED) {
            final SharedPreferences settings = uploadService.getSharedPreferences(
                    "com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
            String tempName = settings.getString("name", "");
            // The stored password is decrypted before login. The account type defaults to GOP when
            // "acty" is missing, and valueOf throws if the stored name matches no constant.
            String tempPsw = StringUtil.decrypt(settings.getString("psw", ""));
            String type = settings.getString("acty", GoPhotoUtil.ThirdPartyType.GOP.name());
            GoPhotoUtil.ThirdPartyType actftype = GoPhotoUtil.ThirdPartyType.valueOf(type);
            LoginPost lp = new LoginPost(
                    uploadService.getApplicationContext(),
                    tempName,
                    tempPsw,
                    actftype, settings.getString("acid", ""));
            // The login result is not checked; the comment is posted a second time regardless, and
            // only once.
            lp.getInfo(false);
            cp = new CommentPost(uploadService.getApplicationContext(),
                    photoId, comment, commentTarget);
            status = (Serializable) cp.getStatus();
        }

        final Intent intent = new Intent("android.intent.action.gophoto.upload.comment");
        final Bundle bundle = new Bundle();
        bundle.putString("upload_comment", comment);
        bundle.putInt("upload_comment_type", 1);
        // The status is stored as a Serializable, so receivers get whatever type getStatus
        // returned.
        bundle.putSerializable("upload_comment_status", status);
        intent.putExtras(bundle);
        uploadService.sendBroadcast(intent);
    }
}
