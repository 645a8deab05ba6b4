/*
 * Clears the three cache directories, marks the activity as not running in the named preferences
 * file, restarts the notify service and closes MessageActivity.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.go.util.GoPhotoUtil;
import com.go.util.NotifyHelper;
import android.content.Context;

class MessageClearCacheClickListener implements DialogInterface.OnClickListener {
    final MessageActivity messageActivity;

    MessageClearCacheClickListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    public void onClick(DialogInterface dialog, int i) {
        String cacheDir = GoPhotoUtil.getCacheDir(messageActivity);
        // The same limits as the account screen apply: 100, 50 and 20 for the root, avatar and hot
        // directories.
        GoPhotoUtil.clearCache(cacheDir, 100);
        GoPhotoUtil.clearCache(cacheDir + "/avatar", 50);
        GoPhotoUtil.clearCache(cacheDir + "/hot", 20);
        // Opens the preferences file by name.
        SharedPreferences.Editor editor = messageActivity.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isActivityRunning", false);
        editor.commit();
        NotifyHelper notifyHelper = NotifyHelper.getInstance(messageActivity);
        notifyHelper.stopNotifyService();
        // The arguments are one hour (3600000 ms) and 15 minutes (900000 ms), unlike
        // AccountClearCacheClickListener, which passes one hour for both.
        notifyHelper.startNotifyService(3600000L, 900000L);
        messageActivity.finish();
    }
}
