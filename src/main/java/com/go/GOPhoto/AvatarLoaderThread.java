/*
 * Fetches the icon of activity.userInfo to a file through GetImgs on a background thread, decodes
 * that file, and hands the drawable to the activity's handler as message 9.
 */
package com.go.GOPhoto;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;

import com.go.connections.GetImgs;

class AvatarLoaderThread extends Thread {
    final FocusActivity activity;

    AvatarLoaderThread(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
		Looper.prepare();
		
		GetImgs imgs = new GetImgs(activity);
		String picPath = imgs.getDrawable1(activity.userInfo.getIconID(), 1);
		Drawable avator = Drawable.createFromPath(picPath);
		// A path that fails to decode sends no message, so whatever avatar is already shown stays.
		if (avator != null) {
			Message msg = new Message();
			msg.what = 9;
			msg.obj = avator;
			activity.handler.sendMessage(msg);
		}
	}

}
