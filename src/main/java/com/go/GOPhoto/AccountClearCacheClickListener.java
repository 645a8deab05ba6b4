/*
 * Clears three cache directories when the dialog is confirmed, marks the activity as not running
 * in prefs, restarts the notify service with one hour (3600000 ms) for both arguments, and closes
 * AccountActivity.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.go.util.GoPhotoUtil;
import com.go.util.NotifyHelper;

class AccountClearCacheClickListener implements DialogInterface.OnClickListener {
    final AccountActivity accountActivity;

    AccountClearCacheClickListener(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    public void onClick(DialogInterface dialog, int i) {
        String cacheDir = GoPhotoUtil.getCacheDir(accountActivity.getApplicationContext());
        // The root, avatar and hot directories take 100, 50 and 20 as the second argument.
        GoPhotoUtil.clearCache(cacheDir, 100);
        GoPhotoUtil.clearCache(cacheDir + "/avatar", 50);
        GoPhotoUtil.clearCache(cacheDir + "/hot", 20);
        SharedPreferences.Editor editor = accountActivity.prefs.edit();
        editor.putBoolean("isActivityRunning", false);
        editor.commit();
        NotifyHelper notifyHelper = NotifyHelper.getInstance(accountActivity);
        notifyHelper.stopNotifyService();
        notifyHelper.startNotifyService(3600000L, 3600000L);
        accountActivity.finish();
    }
}
