/*
 * Handles a dialog button click that trims the app's cache directories, marks the activity as not
 * running in its preferences, restarts the notification service on an hourly schedule and then
 * closes the activity.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.go.util.GoPhotoUtil;
import com.go.util.NotifyHelper;

class ClearCacheDialogListener2 implements DialogInterface.OnClickListener{

	final HotActivity activity;
	
	ClearCacheDialogListener2(HotActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String cacheRootDirPath = GoPhotoUtil.getCacheDir(activity);
		GoPhotoUtil.clearCache(cacheRootDirPath, 100);
		GoPhotoUtil.clearCache(cacheRootDirPath + "/avatar", 50);
		GoPhotoUtil.clearCache(cacheRootDirPath + "/hot", 20);

		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putBoolean("isActivityRunning", false);
		editor.commit();

		NotifyHelper helper = NotifyHelper.getInstance(activity);
		helper.stopNotifyService();
		// 3600000 ms is one hour, passed as both arguments.
		helper.startNotifyService(3600000L, 3600000L);
		activity.finish();
	}
}
