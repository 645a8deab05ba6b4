/*
 * Reloads the subscription feed from its first page on a worker thread, or posts message 3 when
 * there is no network.
 */
package com.go.GOPhoto;

import android.os.Looper;

import com.go.util.GoPhotoUtil;

/** 
 * Downloads the feed from the server
 * 
 */

class SubscribeLoadThread extends Thread {
	
	final SubscribeActivity activity;
	
	SubscribeLoadThread(SubscribeActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		Looper.prepare();
		activity.isFirstLoad = false;
		if (GoPhotoUtil.getNetworkType(activity.getApplicationContext()) == -1) {
			activity.handler.sendEmptyMessageDelayed(3, 0);
		} else {
			// Paging state is reset before loadFeed, so the load starts again from page 1 with no
			// last id.
			activity.lastId = null;
			activity.needsReload = true;
			activity.page = 1;
			activity.reachedEnd = false;
			activity.loadFeed();
		}
	}

}
