/*
 * Background thread with the same body as RecommendLoadThread: it prepares a Looper, then calls
 * loadUsers.
 */
package com.go.GOPhoto;

import android.os.Looper;

// 下载线程

class RecommendReloadThread extends Thread {
	
	RecommendReloadThread(RecommendActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void run() {
		Looper.prepare();
		activity.loadUsers();
	}
	final RecommendActivity activity;
}
