/*
 * Sends a follow-state change for one user in the background. run reads the status and user id
 * from the extras and posts them with FreintManagePost. It broadcasts on the follow action only
 * when the reply contains "fail". If instead the response code shows an expired session, it logs
 * in again with stored credentials and posts once more.
 */
package com.go.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.go.connections.FreintManagePost;
import com.go.connections.LoginPost;

class FollowUploadThread extends Thread {
    final Bundle extras;
    final UploadService uploadService;

    FollowUploadThread(final UploadService service, final Bundle extras) {
        this.uploadService = service;
        this.extras = extras;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Missing keys read as 0 and null from the Bundle.
        int freint_status = extras.getInt("upload_follow_status");
        String freint = extras.getString("upload_follow_userid");
        final Context context = uploadService.getApplicationContext();

        FreintManagePost fmp = new FreintManagePost(context,
                freint_status, freint);
        // The failure text is checked before the session code, so a reply containing "fail" never
        // leads to a re-login. The broadcast carries no extras.
        if (fmp.getInfo().contains("fail")) {
            final Intent i = new Intent("android.intent.action.gophoto.upload.follow");
            uploadService.sendBroadcast(i);
        } else if (fmp.respCode == GoPhotoUtil.SESSION_EXPIRED) {
            final SharedPreferences settings = uploadService.getSharedPreferences(
                    "com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);

            String tempName = settings.getString("name", "");
            String tempPsw = StringUtil.decrypt(settings.getString("psw", ""));
            String type = settings.getString("acty", GoPhotoUtil.ThirdPartyType.GOP.name());
            // The account type defaults to GOP when none is stored; an unknown stored name makes
            // valueOf throw.
            GoPhotoUtil.ThirdPartyType actftype = GoPhotoUtil.ThirdPartyType.valueOf(type);
            LoginPost lp = new LoginPost(
                    context,
                    tempName,
                    tempPsw,
                    actftype, settings.getString("acid", ""));
            lp.getInfo(false);
            fmp = new FreintManagePost(context,
                    freint_status, freint);
            // The second reply is discarded, so no broadcast follows a retry, whether or not it
            // succeeds.
            fmp.getInfo();
        }
    }
}
