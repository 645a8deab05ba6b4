/*
 * Dialog handler that clears the app's cache folders, marks the activity as not running, restarts
 * the notification service and closes the subscribe page.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.go.util.GoPhotoUtil;
import com.go.util.NotifyHelper;

/** 
 * Clear cache option dialog 
 * 
 */

class ClearCacheDialogListener implements DialogInterface.OnClickListener{
	
	final SubscribeActivity activity;
	
	ClearCacheDialogListener(SubscribeActivity activity){
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) { // Clear cache
		String cachePath = GoPhotoUtil.getCacheDir(activity
				.getApplicationContext());
		GoPhotoUtil.clearCache(cachePath, 100);
		GoPhotoUtil.clearCache(cachePath + "/avatar", 50);
		GoPhotoUtil.clearCache(cachePath + "/hot", 20);
		// commit writes the flag synchronously, before finish tears the activity down.
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putBoolean("isActivityRunning", false);
		editor.commit();
		NotifyHelper nh = NotifyHelper.getInstance(activity);
		nh.stopNotifyService();
		// Both intervals are 3600000 ms, that is one hour.
		nh.startNotifyService(3600000L, 3600000L);
		activity.finish();	
	}
	
}
