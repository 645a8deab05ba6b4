/*
 * Decodes an avatar image off the UI thread and hands it to the edit-profile activity, which is
 * told through message 10 on its handler.
 */
package com.go.GOPhoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.go.connections.GetImgs;

/** 
 * Decode avatar files
 * 
 */

class AvatarDecodeThread extends Thread {
	
	final EditProfileActivity activity;
	final String path;
	final BitmapFactory.Options options;
	
	AvatarDecodeThread(EditProfileActivity activity, String path, BitmapFactory.Options options){
		this.activity = activity;
		this.path = path;
		this.options = options;
	}
	
	public void run() {
		Looper.prepare();
		Bitmap bitmap = BitmapFactory.decodeFile(
				new GetImgs(activity).getDrawable1(path, 1), options);
		// A failed decode leaves the previous avatarBitmap in place, and message 10 is still
		// posted so the activity always hears back.
		if (bitmap != null) {
			activity.avatarBitmap = bitmap;
		}
		activity.handler.sendEmptyMessage(10);
	}
	
}
