/*
 * Worker thread that saves a picture's new description through UploadPicture and, on success,
 * reports the change to the adapter's update listener. When the server reports an expired session,
 * it logs in again with the stored credentials and retries the upload once. The rename dialog
 * listener starts it, and the thread reads that listener's adapter, picture id and position.
 */
package com.go.photo.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.go.connections.LoginPost;
import com.go.connections.UploadPicture;
import com.go.util.GoPhotoUtil;
import com.go.util.GoPhotoUtil.ThirdPartyType;
import com.go.util.StringUtil;

class PicItemDescriptionUpdater extends Thread {
    final PicItemRenameDialogListener outer;
    final String description;
    
    PicItemDescriptionUpdater(PicItemRenameDialogListener outer, String description) {
        super();
        this.outer = outer;
        this.description = description;
    }
    
    @Override
    public void run() {
        Looper.prepare();
        UploadPicture picture = new UploadPicture(outer.adapter.activity, description,
                                                                null, 0.0, 0.0, null, outer.id);
        String purl = picture.getImgUrl();
        // An image URL that contains "fail" ends the thread at once, with no re-login, no retry
        // and no update.
        if (purl != null && purl.contains("fail")) {
            return;
        }
        if (picture.respCode == GoPhotoUtil.SESSION_EXPIRED) {
            // Credentials come from the app's private preferences. The stored password is
            // decrypted before use, and the account type falls back to GOP when none is saved.
            SharedPreferences settings = outer.adapter.activity.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
            LoginPost loginPost = new LoginPost(outer.adapter.activity, settings.getString("name", ""),
                    StringUtil.decrypt(settings.getString("psw", "")),
                    ThirdPartyType.valueOf(settings.getString("acty", ThirdPartyType.GOP.name())),
                    settings.getString("acid", ""));
            loginPost.getInfo(false);
            // Retry
            picture = new UploadPicture(outer.adapter.activity, description,
                                                                    null, 0.0, 0.0, null, outer.id);
            purl = picture.getImgUrl();
        }
        // Only a non-null URL without "fail" counts as success; updateDes then runs on this worker
        // thread, not the UI thread.
        if (purl != null && !purl.contains("fail")) {
            // Refresh on success
            outer.adapter.updateListener.updateDes(outer.position, description);
        }
    }   
}
